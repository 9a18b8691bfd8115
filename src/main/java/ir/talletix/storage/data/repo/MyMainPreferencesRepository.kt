/*
 * Wraps a Preferences DataStore as a typed key-value store for user details, server links, theme,
 * lists and playback positions. Reads come in two shapes. One-shot suspend getters return a Result
 * built from the first snapshot. Flow getters keep emitting as stored values change. Both paths
 * replace IOException read failures with empty preferences, so a failed read looks like missing
 * keys rather than an error, while other exceptions propagate. Writes go through DataStore.edit,
 * one transaction per call, and the companion object fixes the key names that address each stored
 * value.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import ir.talletix.network.model.ThemeMode
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Holds no state of its own; every value lives in the injected DataStore, so instances sharing one
 * store see the same data.
 */
class MyMainPreferencesRepository(
    private val preferences: DataStore<Preferences>,
) {

    /**
     * Only the first snapshot is taken, so the call returns after one read; a missing key gives
     * Result.success(null), not a failure.
     */
    suspend fun getUserDataLink(): Result<String?> = runCatching {
        // Read failures fall back to empty preferences; anything else is rethrown.
        val flow = preferences.data.catch { e ->
            if (e is IOException) {
                // Substituting empty preferences makes the lookup below yield null, the same as a
                // key never written.
                emit(emptyPreferences())
            } else {
                throw e
            }
        }
        flow.map {
            it[userDataLinkKey]
        }.first()
    }

    /**
     * Same read pattern as getUserDataLink, for the value saveLandingSettings stores from userReg.
     */
    suspend fun getUserRegLink(): Result<String?> = runCatching {
        val flow = preferences.data.catch { e ->
            if (e is IOException) {
                emit(emptyPreferences())
            } else {
                throw e
            }
        }
        flow.map {
            it[userRegLinkKey]
        }.first()
    }

    /**
     * Unlike the one-shot getters, this flow does not complete after one value and maps a missing
     * name to "", so collectors cannot tell an unset name from a saved blank one.
     */
    fun getUsernameFlow(): Flow<String> {
        val flow = preferences.data.catch { e ->
            if (e is IOException) {
                emit(emptyPreferences())
            } else {
                throw e
            }
        }.map { userPreferences ->
            userPreferences[usernameKey] ?: ""
        }
        return flow
    }

    /**
     * A getter, so each access builds a new flow over the store; read and most mapped flows below
     * start from it.
     */
    private val data: Flow<Preferences>
        get() = preferences.data.catch { if (it is IOException) emit(emptyPreferences()) else throw it }

    /**
     * A missing key gives success(null); a non-IO failure while reading becomes Result.failure.
     */
    private suspend fun <T> read(key: Preferences.Key<T>): Result<T?> = runCatching { data.first()[key] }

    /**
     * Not wrapped in runCatching, so a failed write throws to the caller instead of returning a
     * Result like the reads.
     */
    private suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        preferences.edit { it[key] = value }
    }

    /**
     * Several members here and below only forward to another member; getRegid and getResponse both
     * return the stored registration id, exactly as getRegId does.
     */
    suspend fun getDataLink() = getUserDataLink()
    suspend fun getRegLink() = getUserRegLink()
    suspend fun getRegId(): Result<String?> = read(regIdKey)
    suspend fun getRegid() = getRegId()
    suspend fun getResponse() = getRegId()
    suspend fun saveRegId(regId: String) = write(regIdKey, regId)
    suspend fun getRef(): Result<String?> = read(referrerIdKey)
    /**
     * Reads radioLinkKey, the entry saveLandingSettings fills from radioAddress.
     */
    suspend fun getSrtLink(): Result<String?> = read(radioLinkKey)
    suspend fun getAppRunCount(): Result<Int?> = read(appRunCountKey)
    suspend fun setAppRunCount(count: Int) = write(appRunCountKey, count)
    suspend fun isDatabaseChecked(): Result<Boolean?> = read(migrationSuccessKey)
    suspend fun setDatabaseChecked(checked: Boolean) = write(migrationSuccessKey, checked)
    suspend fun getVoiceActive(): Result<String?> = read(voiceActiveKey)
    suspend fun getCommentListLink(): Result<String?> = read(commentListLinkKey)
    suspend fun getSendCommentLink(): Result<String?> = read(sendCommentLinkKey)

    /** Channels are kept as one string, entries joined by ","; an empty string is no channel. */
    suspend fun saveChannels(channels: List<String>) = write(radioListKey, channels.joinToString(","))
    /**
     * Example: "a,b" gives [a, b], and "a,,b" also gives [a, b]; a missing key or "" splits to
     * [""], which the filter empties to []. A channel name containing a comma comes back as two
     * entries.
     */
    suspend fun getRadioList(): Result<List<String>> =
        read(radioListKey).map { it.orEmpty().split(",").filter { s -> s.isNotEmpty() } }

    /** Long values under keys the caller names, such as "savePlaySecond" + page id. */
    suspend fun getLongValue(key: String): Result<Long?> = read(longPreferencesKey(key))
    suspend fun getLong(key: String) = getLongValue(key)
    suspend fun readLong(key: String) = getLongValue(key)
    /**
     * A key built from the same name string addresses the same entry, so saveLong and getLongValue
     * meet only when callers pass identical strings.
     */
    suspend fun saveLong(key: String, value: Long) = write(longPreferencesKey(key), value)
    /**
     * Forwards to saveLong unchanged; the stored entry is the same long key.
     */
    suspend fun saveSecond(key: String, value: Long) = saveLong(key, value)

    /**
     * Takes the first value of the theme flow; any exception thrown while producing it becomes
     * Result.failure.
     */
    suspend fun getThemeMode(): Result<ThemeMode> = runCatching { getThemeStateFlow().first() }
    fun getThemeStateFlow(): Flow<ThemeMode> = ThemeStateMappedFlow(data)
    fun observeThemeMode() = getThemeStateFlow()
    /**
     * Stores mode.value under the string theme key, the entry the theme flow is built from.
     */
    suspend fun saveThemeState(mode: ThemeMode) = write(themeKey, mode.value)

    /**
     * Comparing with true makes both a missing key and a stored false read as unlocked.
     */
    fun getKidsLockStateFlow(): Flow<Boolean> = data.map { it[kidsLockKey] == true }
    val audioCommandEnabledFlow: Flow<Boolean> get() = AudioCommandStateFlow(data)
    /**
     * This setter and setAudioCommandActive write the same key, so the last call of either wins.
     */
    suspend fun setAudioCommandEnabled(enabled: Boolean) = write(audioCommandKey, enabled)
    suspend fun setAudioCommandActive(active: Boolean) = write(audioCommandKey, active)

    /**
     * Reads usernameKey, the same entry getName, getUsernameFlow and updateTitle use, so
     * updateTitle changes the first name seen here.
     */
    val firstNameFlow: Flow<String?> get() = data.map { it[usernameKey] }
    val lastNameFlow: Flow<String?> get() = data.map { it[lastNameKey] }
    suspend fun setLastName(name: String) = write(lastNameKey, name)
    suspend fun getName(): Result<String?> = read(usernameKey)
    suspend fun updateTitle(title: String) = write(usernameKey, title)
    fun getUserNameFlow(): Flow<String> = getUsernameFlow()
    /**
     * Emits the value saveLandingSettings stores from userSub, the same entry getUserDataLink
     * returns once.
     */
    fun getUserInfoFlow(): Flow<String?> = data.map { it[userDataLinkKey] }
    /**
     * A missing registration id is emitted as "".
     */
    fun getUserIdFlow(): Flow<String> = data.map { it[regIdKey].orEmpty() }
    suspend fun getPhoneNumber(): Result<String?> = read(phoneKey)
    suspend fun setPhoneNumber(phone: String) = write(phoneKey, phone)
    fun getUserPhoneFlow(): Flow<String> = data.map { it[phoneKey].orEmpty() }
    suspend fun getImageUrl(): Result<String?> = read(avatarKey)
    suspend fun uploadAvatar(avatar: String) = write(avatarKey, avatar)
    suspend fun loginToken(): Result<String?> = read(loginTokenKey)
    suspend fun setToken(token: String) = write(loginTokenKey, token)
    /**
     * Built over the shared data flow; setSignedIn writes loginStateKey, and loginStateFlow
     * returns this same flow.
     */
    val signedInFlow: Flow<Boolean> get() = MyMainPreferencesRepositoryGetLoginStateFlowInlinedMap1(data)
    val loginStateFlow get() = signedInFlow
    suspend fun setSignedIn(signedIn: Boolean) = write(loginStateKey, signedIn)

    /** Keeps the links and lists the landing response hands out, for the next start. */
    suspend fun saveLandingSettings(
        subscribeList: String, bookmarkList: String, favList: String, contactUs: String, contactUsUrl: String,
        radioAddress: String, landingAddress: String, aboutUsLink: String, voiceActive: String, userReg: String,
        userSub: String, userAct: String,
    ) {
        // All twelve values are set inside one edit block, so readers see either none of them or
        // all of them, and every call overwrites the previous set.
        preferences.edit {
            it[subscribeListKey] = subscribeList
            it[bookmarkListKey] = bookmarkList
            it[addNewPlaylistKey] = favList
            it[contactLinkKey] = contactUs
            it[contactUrlKey] = contactUsUrl
            it[radioLinkKey] = radioAddress
            it[landingLinkKey] = landingAddress
            it[aboutUsLinkKey] = aboutUsLink
            it[voiceActiveKey] = voiceActive
            it[userRegLinkKey] = userReg
            // userSub lands under the userDataLink key that getUserDataLink, getDataLink and
            // getUserInfoFlow read.
            it[userDataLinkKey] = userSub
            it[userActKey] = userAct
        }
    }

    /**
     * These name strings identify entries on disk, so renaming one leaves values saved under the
     * old name unreachable through this class.
     */
    companion object {
        val userDataLinkKey = stringPreferencesKey("userDataLink")
        val userRegLinkKey = stringPreferencesKey("userRegLink")
        val userActKey = stringPreferencesKey("userAct")
        val usernameKey = stringPreferencesKey("username")
        val lastNameKey = stringPreferencesKey("lastName")
        val phoneKey = stringPreferencesKey("phone")
        val aboutUsLinkKey = stringPreferencesKey("aboutUs")
        val themeKey = stringPreferencesKey("theme")
        val bookmarkListKey = stringPreferencesKey("bookmarkList")
        val contactLinkKey = stringPreferencesKey("contactLink")
        val contactUrlKey = stringPreferencesKey("contactUrl")
        val addNewPlaylistKey = stringPreferencesKey("addNewPlaylist")
        val landingLinkKey = stringPreferencesKey("landingLink")
        val loginTokenKey = stringPreferencesKey("loginToken")
        val radioLinkKey = stringPreferencesKey("radioLink")
        val radioListKey = stringPreferencesKey("radioList")
        val referrerIdKey = stringPreferencesKey("referrerId")
        val oghatCityKey = stringPreferencesKey("oghatCity")
        val regIdKey = stringPreferencesKey("regId")
        val avatarKey = stringPreferencesKey("avatar")
        val searchUrlKey = stringPreferencesKey("searchUrl")
        val subscribeListKey = stringPreferencesKey("subscribeList")
        val voiceActiveKey = stringPreferencesKey("voiceActive")
        val apiKey = stringPreferencesKey("apiKey")
        val tokenKey = stringPreferencesKey("token")
        val languageKey = stringPreferencesKey("language")
        val currentPlaylistKey = stringPreferencesKey("currentPlaylist")
        val editReminderKey = stringPreferencesKey("editReminder")
        val commentListLinkKey = stringPreferencesKey("commentListLink")
        val sendCommentLinkKey = stringPreferencesKey("sendCommentLink")
        val keyFirstParam = stringPreferencesKey("keyFirstParam")
        val keySecondParam = stringPreferencesKey("keySecondParam")
        val keyThirdParam = stringPreferencesKey("keyThirdParam")
        val keyFourthParam = stringPreferencesKey("keyFourthParam")
        val keyFifthParam = stringPreferencesKey("keyFifthParam")
        val keySixthParam = stringPreferencesKey("keySixthParam")
        /**
         * Boolean keys below are read with defaults chosen by each caller, such as the == true
         * check on kidsLock.
         */
        val audioCommandKey = booleanPreferencesKey("audioCommand")
        val kidsLockKey = booleanPreferencesKey("kidsLock")
        val loginStateKey = booleanPreferencesKey("loginState")
        val migrationSuccessKey = booleanPreferencesKey("migrationSuccess")
        /**
         * Read back as Int?, so null means the count was never written.
         */
        val appRunCountKey = intPreferencesKey("appRunCount")
        val oghatCityLatKey = floatPreferencesKey("oghatCityLat")
        val oghatCityLongKey = floatPreferencesKey("oghatCityLong")
    }
}
