/*
 * Holds one reminder record as a data class whose properties are all non-null vars, so callers can
 * edit an instance in place.
 */
package ir.talletix.database.model

/**
 * equals, hashCode and copy cover all twenty-two properties, id included, so changing any field
 * also changes the hash.
 */
data class ReminderEntity(
    var id: Int,
    var title: String,
    var content: String,
    var radioId: String,
    var programId: String,
    var remindType: String,
    var notifType: String,
    var preRemind: Long,
    var remindDate: Long,
    var remindTimeSet: Boolean,
    var periodicLastDoneRemind: Long,
    var weeklyPeriodicEnable: Boolean,
    var weeklyPeriodicDate: String,
    var addedTime: Long,
    var isActive: Boolean,
    var isDone: Boolean,
    var isCustom: Boolean,
    var reminderLogo: String,
    var autoPlay: Boolean,
    var checkWifi: Boolean,
    var checkData: Boolean,
    var reminderUrl: String
)
