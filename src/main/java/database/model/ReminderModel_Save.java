/*
 * Holds one reminder as a single object that ORMLite stores as a row of the Reminder table and
 * Gson reads or writes as JSON. Each persisted field uses the same string for its column name and
 * its JSON key. The static constants supply those column names, so queries can name columns
 * without repeating literals. Fields without a DatabaseField annotation are not stored as columns,
 * and they start from their initial values on every new instance, including each one ORMLite
 * loads. The accessors only read or assign fields and apply no checks.
 */
package database.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Maps the class to the table named Reminder. Because it is Serializable, standard Java
 * serialization writes every field, including the fields that are not columns.
 */
@DatabaseTable(tableName = "Reminder")
public class ReminderModel_Save implements Serializable {

    /**
     * Primary key generated by the database on insert. With allowGeneratedIdInsert set, an object
     * whose id is already set, for example one read from JSON, is inserted with that id instead of
     * getting a new one.
     */
    @SerializedName("id")
    @DatabaseField(columnName = ID, generatedId = true, allowGeneratedIdInsert = true, canBeNull = false )
    public Integer id;
    @SerializedName("addedTime")
    @DatabaseField(columnName = ADDED_TIME)
    public Long addedTime;
    @SerializedName("content")
    @DatabaseField(columnName = CONTENT)
    public String content;
    /**
     * New instances default to custom reminders. Gson builds objects through the no-argument
     * constructor, so a JSON object without the isCustom key keeps true.
     */
    @SerializedName("isCustom")
    @DatabaseField(columnName = IS_CUSTOM)
    public Boolean isCustom = true;
    /**
     * Starts at 0 so code reading it right after construction gets a value instead of null. The
     * other initialized Long and Boolean fields work the same way.
     */
    @SerializedName("preRemind")
    @DatabaseField(columnName = PRE_REMIND)
    public Long preRemind = 0L;
    /**
     * The Java name differs from its key: both the column and the JSON key are
     * periodicLastDoneRemind, so queries must use PERIODIC_LAST_DONE_REMIND and not the field
     * name.
     */
    @SerializedName("periodicLastDoneRemind")
    @DatabaseField(columnName = PERIODIC_LAST_DONE_REMIND)
    public Long periodicLastDone = 0L;
    @SerializedName("programId")
    @DatabaseField(columnName = PROGRAM_ID)
    public String programId;
    @SerializedName("radioId")
    @DatabaseField(columnName = RADIO_ID)
    public String radioId;
    @SerializedName("reminderLogo")
    @DatabaseField(columnName = REMINDER_LOGO)
    public String reminderLogo;
    @SerializedName("reminderUrl")
    @DatabaseField(columnName = REMINDER_URL)
    public String reminderUrl;
    @SerializedName("title")
    @DatabaseField(columnName = TITLE)
    public String title;
    /**
     * Has no initializer, so it stays null until assigned or loaded, and unboxing it straight into
     * a long would throw NullPointerException. addedTime behaves the same.
     */
    @SerializedName("remindDate")
    @DatabaseField(columnName = REMIND_DATE)
    public Long remindDate;
    @SerializedName("remindTimeSet")
    @DatabaseField(columnName = REMIND_TIME_SET)
    public Boolean remindTimeSet = false;
    @SerializedName("remindType")
    @DatabaseField(columnName = REMIND_TYPE)
    public String remindType;
    @SerializedName("notifType")
    @DatabaseField(columnName = NOTIF_TYPE)
    public String notifType;
    @SerializedName("autoPlay")
    @DatabaseField(columnName = AUTO_PLAY)
    public Boolean autoPlay = false;
    @SerializedName("checkWifi")
    @DatabaseField(columnName = CHECK_WIFI)
    public Boolean checkWifi = false;
    @SerializedName("checkData")
    @DatabaseField(columnName = CHECK_DATA)
    public Boolean checkData = false;
    @SerializedName("weeklyPeriodicDate")
    @DatabaseField(columnName = WEEKLY_PERIODIC_DATE)
    public String weeklyPeriodicDate;
    @SerializedName("weeklyPeriodicEnable")
    @DatabaseField(columnName = WEEKLY_PERIODIC_ENABLE)
    public Boolean weeklyPeriodicEnable = false;
    /**
     * Starts active and not done. Its column and JSON key keep the underscore, matching IS_ACTIVE,
     * and is_done below matches IS_DONE.
     */
    @SerializedName("is_active")
    @DatabaseField(columnName = IS_ACTIVE)
    public Boolean is_active = true;
    @SerializedName("is_done")
    @DatabaseField(columnName = IS_DONE)
    public Boolean is_done = false;

    /**
     * The fields from here through monthlyText have no DatabaseField annotation, so ORMLite
     * neither stores nor loads them. Gson serializes non-transient fields by default, so it still
     * writes them under their Java names.
     */
    public int itemPosition = 0;
    public boolean itemClicked = false;
    public boolean isPeriodPassed = false;

    public long lastPeriod = 0L;
    public String lastPeriodText = "";
    public String lastDoneText = "";
    public long prePeriod=0L;
    public String monthlyText="";

    /**
     * Column-name constants. The annotations above can take them as values only because they are
     * compile-time constant strings. Renaming one changes the database column and the query key,
     * but not the JSON key, which comes from the SerializedName literal.
     */
    public static final String ADDED_TIME = "addedTime";
    public static final String AUTO_PLAY = "autoPlay";
    public static final String CHECK_DATA = "checkData";
    public static final String CHECK_WIFI = "checkWifi";
    public static final String CONTENT = "content";
    public static final String IS_CUSTOM = "isCustom";
    public static final String ID = "id";
    public static final String IS_ACTIVE = "is_active";
    public static final String IS_DONE = "is_done";
    public static final String NOTIF_TYPE = "notifType";
    public static final String PERIODIC_LAST_DONE_REMIND = "periodicLastDoneRemind";
    public static final String PRE_REMIND = "preRemind";
    public static final String PROGRAM_ID = "programId";
    public static final String RADIO_ID = "radioId";
    public static final String REMINDER_LOGO = "reminderLogo";
    public static final String REMINDER_URL = "reminderUrl";
    public static final String TITLE = "title";
    public static final String REMIND_DATE = "remindDate";
    public static final String REMIND_TYPE = "remindType";
    public static final String REMIND_TIME_SET = "remindTimeSet";
    public static final String WEEKLY_PERIODIC_DATE = "weeklyPeriodicDate";
    public static final String WEEKLY_PERIODIC_ENABLE = "weeklyPeriodicEnable";

    /**
     * ORMLite needs this no-argument constructor to create an object for each row it loads. Gson
     * also uses it, so the field initializers run before any value is filled in.
     */
    public ReminderModel_Save() {
    }

    public Long getAddedTime() {
        return addedTime;
    }

    public Boolean getAutoPlay() {
        return autoPlay;
    }

    public Boolean getCheckData() {
        return checkData;
    }

    public Boolean getCheckWifi() {
        return checkWifi;
    }

    public String getContent() {
        return content;
    }

    /**
     * The accessors for isCustom drop the is prefix and are named getCustom and setCustom.
     */
    public Boolean getCustom() {
        return isCustom;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIs_active() {
        return is_active;
    }

    public Boolean getIs_done() {
        return is_done;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getLastDoneText() {
        return lastDoneText;
    }

    public long getLastPeriod() {
        return lastPeriod;
    }

    public String getLastPeriodText() {
        return lastPeriodText;
    }

    public String getMonthlyText() {
        return monthlyText;
    }

    public String getNotifType() {
        return notifType;
    }

    public Long getPeriodicLastDone() {
        return periodicLastDone;
    }

    public long getPrePeriod() {
        return prePeriod;
    }

    public Long getPreRemind() {
        return preRemind;
    }

    public String getProgramId() {
        return programId;
    }

    public String getRadioId() {
        return radioId;
    }

    public Long getRemindDate() {
        return remindDate;
    }

    public Boolean getRemindTimeSet() {
        return remindTimeSet;
    }

    public String getRemindType() {
        return remindType;
    }

    public String getReminderLogo() {
        return reminderLogo;
    }

    public String getReminderUrl() {
        return reminderUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWeeklyPeriodicDate() {
        return weeklyPeriodicDate;
    }

    public Boolean getWeeklyPeriodicEnable() {
        return weeklyPeriodicEnable;
    }

    public boolean isItemClicked() {
        return itemClicked;
    }

    public boolean isPeriodPassed() {
        return isPeriodPassed;
    }

    public void setAddedTime(Long addedTime) {
        this.addedTime = addedTime;
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCheckData(Boolean checkData) {
        this.checkData = checkData;
    }

    public void setCheckWifi(Boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustom(Boolean custom) {
        isCustom = custom;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIs_active(Boolean is_active) {
        this.is_active = is_active;
    }

    public void setIs_done(Boolean is_done) {
        this.is_done = is_done;
    }

    public void setItemClicked(boolean itemClicked) {
        this.itemClicked = itemClicked;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setLastDoneText(String lastDoneText) {
        this.lastDoneText = lastDoneText;
    }

    public void setLastPeriod(long lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    public void setLastPeriodText(String lastPeriodText) {
        this.lastPeriodText = lastPeriodText;
    }

    public void setMonthlyText(String monthlyText) {
        this.monthlyText = monthlyText;
    }

    public void setNotifType(String notifType) {
        this.notifType = notifType;
    }

    /**
     * Sets isPeriodPassed. Like the other non-column fields, its value is lost when the object is
     * reloaded from the table.
     */
    public void setPeriodPassed(boolean periodPassed) {
        isPeriodPassed = periodPassed;
    }

    public void setPeriodicLastDone(Long periodicLastDone) {
        this.periodicLastDone = periodicLastDone;
    }

    public void setPrePeriod(long prePeriod) {
        this.prePeriod = prePeriod;
    }

    public void setPreRemind(Long preRemind) {
        this.preRemind = preRemind;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setRemindDate(Long remindDate) {
        this.remindDate = remindDate;
    }

    public void setRemindTimeSet(Boolean remindTimeSet) {
        this.remindTimeSet = remindTimeSet;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public void setReminderLogo(String reminderLogo) {
        this.reminderLogo = reminderLogo;
    }

    public void setReminderUrl(String reminderUrl) {
        this.reminderUrl = reminderUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeeklyPeriodicDate(String weeklyPeriodicDate) {
        this.weeklyPeriodicDate = weeklyPeriodicDate;
    }

    public void setWeeklyPeriodicEnable(Boolean weeklyPeriodicEnable) {
        this.weeklyPeriodicEnable = weeklyPeriodicEnable;
    }
}
