/*
 * Fills a reminder dialog's Compose states from a program's base model, from an existing reminder,
 * or from both. Both blocks write the same id, logo, title, time, date, Persian date and URL
 * states, so when both are present the reminder's values win because its block runs second. Only
 * the reminder block sets the weekly, auto-play, pre-remind and content states; the base-model
 * block leaves them unchanged. Time text is formatted as two-digit hours and minutes, and the hour
 * and minute are also pushed into dateSetter.
 */
package ir.talletix.ui.main

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import ir.talletix.R
import ir.talletix.network.model.ReminderBaseModel
import ir.talletix.network.model.ReminderModel
import java.text.DecimalFormat
import java.util.Date
import saman.zamani.persiandate.PersianDate
import unnamed.ReminderTimeState

class ReminderDialogFillAction(
    val baseModel: ReminderBaseModel?,
    val reminder: ReminderModel?,
    val dateSetter: ReminderTimeState,
    val radioIdState: MutableState<String>,
    val programIdState: MutableState<String>,
    val logoState: MutableState<String>,
    val titleState: MutableState<String>,
    val timeState: MutableState<String>,
    val dateTextState: MutableState<String>,
    val persianDateState: MutableState<PersianDate>,
    val playUrlState: MutableState<String>,
    val activity: MainActivity,
    val context: Context,
    val weeklyEnabledState: MutableState<Boolean>,
    val weeklyDateState: MutableState<String>,
    val autoPlayState: MutableState<Boolean>,
    val preRemindIndexSetter: MutableIntState,
    val preRemindState: MutableLongState,
    val contentState: MutableState<String>,
    val preRemindLabelState: MutableState<String>
) {
    fun execute() {
        // Missing base-model fields become empty strings, and a null date is treated as 0 before
        // the shift.
        baseModel?.let { p ->
            radioIdState.value = p.radioId ?: ""
            programIdState.value = p.programId ?: ""
            logoState.value = p.logo ?: ""
            titleState.value = p.title ?: ""
            // program dates are shifted back by 3.5 hours
            val gratimes = (p.date ?: 0L) - 12600000
            val d = Date(gratimes)
            val df = DecimalFormat("00")
            val gratime = (p.date ?: 0L) - 12600000
            var pd = PersianDate(gratime)
            // Hours and minutes come from java.util.Date in the device's default time zone and are
            // zero-padded, so 9 and 5 become "09:05".
            timeState.value = "${df.format(d.hours)}:${df.format(d.minutes)}"
            dateTextState.value = "${pd.b}/${pd.c}/${pd.d}"
            persianDateState.value = pd
            dateSetter.setHour(pd.h)
            dateSetter.setMinute(pd.i)
            playUrlState.value = p.playUrl ?: ""
        }
        reminder?.let { r ->
            radioIdState.value = r.radioId ?: ""
            programIdState.value = r.programId ?: ""
            logoState.value = r.reminderLogo ?: ""
            titleState.value = r.title ?: ""

            // Unlike the base-model date, the reminder's remindDate is used without the 3.5-hour
            // shift.
            val gratime3 = r.remindDate ?: 0L
            val d3 = Date(gratime3)
            val df3 = DecimalFormat("00")
            val gratime2 = r.remindDate ?: 0L
            val pdd = PersianDate(gratime2)
            timeState.value = "${df3.format(d3.hours)}:${df3.format(d3.minutes)}"
            dateTextState.value = "${pdd.b}/${pdd.c}/${pdd.d}"
            playUrlState.value = r.reminderUrl ?: ""
            weeklyEnabledState.value = r.weeklyPeriodicEnable == true
            weeklyDateState.value = r.weeklyPeriodicDate ?: ""
            // A missing autoPlay defaults to true, whereas a missing weeklyPeriodicEnable becomes
            // false.
            autoPlayState.value = r.autoPlay ?: true
            // index of the pre-remind option; unknown values fall back to the first option
            val dis = when (r.preRemind) {
                0L, null -> 0
                30000L -> 1
                60000L -> 2
                300000L -> 3
                600000L -> 4
                1200000L -> 5
                3000000L -> 6
                3600000L -> 7
                else -> 0
            }
            preRemindIndexSetter.intValue = dis
            // The raw preRemind is stored even when it matched no option, so an unknown value such
            // as 45000 gives index 0 but keeps 45000 here.
            preRemindState.longValue = r.preRemind ?: 0L
            contentState.value = r.content ?: ""
            persianDateState.value = pdd
            dateSetter.setHour(pdd.h)
            dateSetter.setMinute(pdd.i)
            // This label mapping must stay in step with the index mapping above; both send null, 0
            // and unknown values to the first option.
            preRemindLabelState.value =
                when (r.preRemind) {
                    0L, null -> context.getString(R.string.txt_no)
                    30000L -> context.getString(R.string.txt_30_seconds)
                    60000L -> context.getString(R.string.txt_1_minutes)
                    300000L -> context.getString(R.string.txt_5_minutes)
                    600000L -> context.getString(R.string.txt_10_minutes)
                    1200000L -> context.getString(R.string.txt_20_minutes)
                    3000000L -> context.getString(R.string.txt_50_minutes)
                    3600000L -> context.getString(R.string.kt_one_hour)
                    else -> context.getString(R.string.txt_no)
                }
        }
    }
}
