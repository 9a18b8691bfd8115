/*
 * Plain mutable holder for a reminder's title, radio and program IDs, play URL, logo, date and
 * type.
 */
package ir.talletix.network.model

data class ReminderBaseModel(
    var title: String? = null,
    var radioId: String? = null,
    var programId: String? = null,
    var playUrl: String? = null,
    var logo: String? = null,
    var date: Long? = null,
    var type: String? = null
) {
}
