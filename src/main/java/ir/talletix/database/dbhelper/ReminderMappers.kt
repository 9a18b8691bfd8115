/*
 * Converts a ReminderEntity to a ReminderModel by passing its fields by position. They must stay
 * in the order of ReminderModel's constructor parameters.
 */
package ir.talletix.database.dbhelper

import ir.talletix.database.model.ReminderEntity
import ir.talletix.network.model.ReminderModel

fun ReminderEntity.toModel() = ReminderModel(
    id, title, content, radioId, programId, remindType, notifType, preRemind, remindDate, remindTimeSet,
    periodicLastDoneRemind, weeklyPeriodicEnable, weeklyPeriodicDate, addedTime, isActive, isDone, isCustom,
    reminderLogo, autoPlay, checkWifi, checkData, reminderUrl,
)
