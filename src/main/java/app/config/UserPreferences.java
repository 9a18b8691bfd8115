/*
 * Keeps the app's user and settings values in one private SharedPreferences store, reached through
 * static getters and setters. init must run before any other method, since every accessor reads
 * the static sharedPreferences field and would throw NullPointerException while it is null.
 * Setters write with apply(), so a later read sees the new value at once while the disk write
 * happens in the background. Many methods are aliases that forward to another accessor with the
 * same key and default.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {
    /**
     * Null until init runs; every accessor in the class goes through it.
     */
    public static SharedPreferences sharedPreferences;
    /** The same preferences as sharedPreferences, under the name part of the code uses. */
    public static SharedPreferences preferences;

    /**
     * Assigns both fields together, so code using either name sees the same store; synchronized
     * keeps two concurrent calls from interleaving those assignments.
     */
    public static synchronized void init(Context context) {
        sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        preferences = sharedPreferences;
    }

    public static void setUserName(String userName) {
        sharedPreferences.edit().putString("userName", userName).apply();
    }

    public static String getUserGender() {
        // Returns "-1" until a gender is stored, while the other fixed-key string getters here
        // default to an empty string.
        return sharedPreferences.getString("userGender", "-1");
    }

    public static String getUserAge() {
        return sharedPreferences.getString("userAge", "");
    }

    public static String getUserFcmToken() {
        return sharedPreferences.getString("userFcmToken", "");
    }

    public static String getUserAvatarImage() {
        return sharedPreferences.getString("userAvatarImage", "");
    }

    public static String getNotifDelaySubsCenterTags() {
        return sharedPreferences.getString("notif_delay_subs_center_tags", "");
    }

    public static boolean isLastStateFirstType() {
        // Both last-state flags read true until something stores false under their key.
        return sharedPreferences.getBoolean("lastStateFirstType", true);
    }

    public static boolean isLastStateIsRadio() {
        return sharedPreferences.getBoolean("lastStateIsRadio", true);
    }

    public static Boolean getNightModeState() {
        return sharedPreferences.getBoolean("nightModeState", false);
    }

    /**
     * Returns 0 when the key is missing; a key stored as another type makes SharedPreferences
     * throw ClassCastException, which holds for every typed getter here.
     */
    public static Long getLongValue(String key) {
        return sharedPreferences.getLong(key, 0L);
    }

    public static String getStringValue(String key) {
        return sharedPreferences.getString(key, "");
    }

    /**
     * Same key lookup and empty default as getStringValue.
     */
    public static String getStringPreference(String mykey) {
        return sharedPreferences.getString(mykey, "");
    }

    public static Boolean isFromReferrer() {
        return sharedPreferences.getBoolean("isFromReferrer", false);
    }

    public static boolean isUserLoggedIn() {
        return sharedPreferences.getBoolean("userLoginState", false);
    }

    public static void setUserAge(String userAge) {
        sharedPreferences.edit().putString("userAge", userAge).apply();
    }

    public static void setUserEmail(String userEmail) {
        sharedPreferences.edit().putString("userEmail", userEmail).apply();
    }

    public static void setUserGender(String userGender) {
        sharedPreferences.edit().putString("userGender", userGender).apply();
    }

    /**
     * The Boolean is unboxed by putBoolean, so passing null throws NullPointerException;
     * setUserAvatarId and setBooleanValue have the same rule.
     */
    public static void setAudioCommandState(Boolean state) {
        sharedPreferences.edit()
                .putBoolean("audioCommandState", state)
                .apply();
    }

    public static void setUserAvatarId(Integer userAvatarId) {
        sharedPreferences.edit()
                .putInt("userAvatarId", userAvatarId).apply();
    }

    public static void setUserAvatarImage(String imageUrl) {
        sharedPreferences.edit().putString("userAvatarImage", imageUrl).apply();
    }

    /**
     * Pairs with getLongValue, which reads the value back, or 0 when it was never set.
     */
    public static void setLongValue(String key, long value) {
        sharedPreferences.edit()
                .putLong(key, value)
                .apply();
    }

    public static void setStringValue(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static void setNightMode(boolean toState) {
        sharedPreferences.edit().putBoolean("nightModeState", toState).apply();
    }

    public static void setVoiceRecommendation(boolean state) {
        sharedPreferences.edit().putBoolean("voiceRecomState", state).apply();
    }

    /**
     * Writes the key that getNotifDelaySubsCenterTags and getSearchTags read back; saveCenterTags
     * forwards here.
     */
    public static void setNotifDelaySubsCenterTags(String value) {
        sharedPreferences.edit().putString("notif_delay_subs_center_tags", value).apply();
    }

    public static void setNotifDelaySubsProgramTags(String value) {
        sharedPreferences.edit().putString("notif_delay_subs_program_tags", value).apply();
    }

    public static void setNotifDelaySubsRadioTags(String value) {
        sharedPreferences.edit().putString("notif_delay_subs_radio_tags", value).apply();
    }


    public static Integer getIntValue(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public static Boolean getBooleanValue(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public static void setBooleanValue(String key, Boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The aliases from here on add no logic: each forwards to the named accessor and keeps its key
     * and default, e.g. getInt("x") returns 0 when "x" is unset.
     */
    public static Integer getInt(String key) {
        return getIntValue(key);
    }

    public static String getString(String key) {
        return getStringPreference(key);
    }

    public static String getSavedString(String key) {
        return getStringPreference(key);
    }

    public static Boolean getBoolean(String key) {
        return getBooleanValue(key);
    }

    public static void putBoolean(String key, Boolean value) {
        setBooleanValue(key, value);
    }

    /**
     * Unboxes the stored night-mode flag, which is false until setNightMode stores true.
     */
    public static boolean isNightMode() {
        return getNightModeState();
    }

    /** The pending topic tags kept for the centre section (the store the search tags are read from). */
    public static String getSearchTags() {
        return getNotifDelaySubsCenterTags();
    }

    public static void saveCenterTags(String value) {
        setNotifDelaySubsCenterTags(value);
    }

    public static void saveRadioTags(String value) {
        setNotifDelaySubsRadioTags(value);
    }

    public static void saveProgramTags(String value) {
        setNotifDelaySubsProgramTags(value);
    }
}
