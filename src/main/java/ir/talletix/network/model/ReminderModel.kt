/*
 * Holds one reminder record that Gson maps to and from JSON, with each property bound to its JSON
 * key by @SerializedName. Every property is a nullable var that defaults to null, so any key
 * missing from the JSON leaves its property null.
 */
package ir.talletix.network.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * The JSON keys is_active and is_done differ from the property names isActive and isDone, so
 * renaming those properties keeps the JSON format only while the annotations stay unchanged.
 */
data class ReminderModel(

    @SerializedName("id") var id: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("radioId") var radioId: String? = null,
    @SerializedName("programId") var programId: String? = null,
    @SerializedName("remindType") var remindType: String? = null,
    @SerializedName("notifType") var notifType: String? = null,
    @SerializedName("preRemind") var preRemind: Long? = null,
    @SerializedName("remindDate") var remindDate: Long? = null,
    @SerializedName("remindTimeSet") var remindTimeSet: Boolean? = null,
    @SerializedName("periodicLastDoneRemind") var periodicLastDoneRemind: Long? = null,
    @SerializedName("weeklyPeriodicEnable") var weeklyPeriodicEnable: Boolean? = null,
    @SerializedName("weeklyPeriodicDate") var weeklyPeriodicDate: String? = null,
    @SerializedName("addedTime") var addedTime: Long? = null,
    @SerializedName("is_active") var isActive: Boolean? = null,
    @SerializedName("is_done") var isDone: Boolean? = null,
    @SerializedName("isCustom") var isCustom: Boolean? = null,
    @SerializedName("reminderLogo") var reminderLogo: String? = null,
    @SerializedName("autoPlay") var autoPlay: Boolean? = null,
    @SerializedName("checkWifi") var checkWifi: Boolean? = null,
    @SerializedName("checkData") var checkData: Boolean? = null,
    @SerializedName("reminderUrl") var reminderUrl: String? = null
)
