/*
 * Wraps the injected PreferenceUtils store in typed getters and setters, each pair sharing one
 * string key. Plain values and objects go in through saveData and come back through
 * ConvertType<T>().convert(key, class), while lists are turned into JSON text with Gson and parsed
 * back with a TypeToken. Several readers treat a missing or unreadable value as a broken session:
 * they wipe user data, sometimes keeping the firebase instance id, and return an empty value.
 * Language uses a separate saveLanguageData/getSavedLanguageData path on "change_language_key",
 * shared by selectedLanguage, oppositeLanguage, setLanguage and changeApplicationLanguage.
 */
package com.garnolio.fenrilin.manager.local

import app.util.AnalyticsTracker
import app.util.SingleLiveEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnolio.fenrilin.domain.authentication.Shortcuts
import com.garnolio.fenrilin.domain.authentication.SignedInUser
import com.garnolio.fenrilin.domain.common.CommunityItem
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.common.ScheduleDate
import com.garnolio.fenrilin.utils.Language
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

/**
 * Helper class for managing preferences. It provides methods to save and retrieve various preference values.
 */
class PreferenceHelper @Inject constructor(private val preferenceUtils: PreferenceUtils) {

    val isNotificationHasValue = SingleLiveEvent<Boolean>()

    fun changeApplicationLanguage() {
        // Flips the saved language. If the current language is Arabic it writes "en"; for any
        // other saved value, including none, it writes "ar". The next read of selectedLanguage
        // reflects the change.
        val language = if (selectedLanguage.code == "ar") {
            AnalyticsTracker.log("AppDebug", "Selected New Language To Arabic")
            "en"
        } else {
            AnalyticsTracker.log("AppDebug", "Selected New Language To English")
            "ar"
        }
        preferenceUtils.saveLanguageData("change_language_key", language)
    }

    fun migrateToEnc() {
        preferenceUtils.migrateToEncryptedSharedPreferences()
    }

    fun saveCommunityName(v: String?) {
        preferenceUtils.saveData("community_name", v)
    }

    /**
     * When no community name is stored, this getter treats the session as broken. It reads the
     * instance id before the wipe and writes it back afterwards, so the id is kept whatever
     * clearUserData removes. Reading it after the wipe could lose it.
     */
    val communityName get() =
        preferenceUtils.ConvertType<String>().convert("community_name", String::class.java)
            ?: run {
                val fcm = firebaseInstanceID
                preferenceUtils.clearUserData()
                setFirebaseInstanceID(fcm)
                ""
            }

    fun saveCommunityLogo(v: String?) {
        preferenceUtils.saveData("community_logo", v)
    }

    fun getCommunityLogo() = "https://" +
        preferenceUtils.ConvertType<String>()
            .convert("community_logo", String::class.java)

    fun saveSelectedCommunityId(v: String?) {
        preferenceUtils.saveData("community_selected_id", v)
    }

    fun getSelectedCommunityId() =
        preferenceUtils.ConvertType<String>()
            .convert("community_selected_id", String::class.java)

    fun saveCommunityDistrict(v: String?) {
        preferenceUtils.saveData("community_district", v)
    }

    fun getCommunityDistrict() =
        preferenceUtils.ConvertType<String>()
            .convert("community_district", String::class.java)

    fun saveCommunitySettings(v: Long?) {
        preferenceUtils.saveData("community_settings", v)
    }

    fun getCommunitySettings() =
        preferenceUtils.ConvertType<Long>()
            .convert("community_settings", Long::class.java)

    fun getCommunityId() =
        preferenceUtils.ConvertType<String>()
            .convert("community_id", String::class.java)

    fun saveCommunityId(v: String?) {
        preferenceUtils.saveData("community_id", v)
    }

    fun saveOwnerProperties(propertyItems: List<PropertyItem>) {
        // The list is stored as one JSON string. ownerProperties parses it back with the same
        // PropertyItem list type.
        val propertiesJson = Gson().toJson(propertyItems)
        preferenceUtils.saveData("ownerProperties", propertiesJson)
    }

    /**
     * Any exception while reading or parsing this value wipes all user data and yields an empty
     * list. Unlike myProperties, there is no separate check for a missing key.
     */
    val ownerProperties: List<PropertyItem> get() = try {
        val propertiesJson =
            preferenceUtils.ConvertType<String>()
                .convert("ownerProperties", String::class.java)
        // An anonymous TypeToken subclass keeps the generic List<PropertyItem> type, which a plain
        // class literal would lose to erasure, so Gson can build PropertyItem elements.
        val type = object : TypeToken<List<PropertyItem>>() {}.type
        Gson().fromJson(propertiesJson.toString(), type)
    } catch (e: Exception) {
        preferenceUtils.clearUserData()
        emptyList()
    }

    fun saveMyProperties(propertyItems: List<PropertyItem>) {
        val propertiesJson = Gson().toJson(propertyItems)
        preferenceUtils.saveData("myPropertyObject", propertiesJson)
    }

    val myProperties: List<PropertyItem> get() = try {
        val gson = Gson()
        val propertiesJson =
            preferenceUtils.ConvertType<String>()
                .convert("myPropertyObject", String::class.java)
        val type = object : TypeToken<List<PropertyItem>>() {}.type
        // A missing key arrives as null, whose toString() is the text "null", so it yields an
        // empty list without a wipe. The !! turns JSON that parses to null into an exception,
        // which then takes the wiping catch path.
        if (propertiesJson.toString() != "null")
            gson.fromJson<List<PropertyItem>>(propertiesJson.toString(), type)!!
        else
            ArrayList()
    } catch (e: Exception) {
        preferenceUtils.clearUserData()
        emptyList()
    }

    fun saveMyActiveProperties(propertyItems: List<PropertyItem>) {
        val propertiesJson = Gson().toJson(propertyItems)
        preferenceUtils.saveData("propertyObject", propertiesJson)
    }

    /**
     * A missing key reads as "null" and returns an empty list without wiping anything. A parse
     * failure still wipes all user data before returning an empty list.
     */
    fun getMyActiveProperties(): List<PropertyItem> = try {
        val gson = Gson()
        val propertiesJson =
            preferenceUtils.ConvertType<String>()
                .convert("propertyObject", String::class.java)
        val type = object : TypeToken<List<PropertyItem>>() {}.type
        if (propertiesJson.toString() != "null")
            gson.fromJson<List<PropertyItem>>(propertiesJson.toString(), type)!!
        else
            ArrayList()
    } catch (e: Exception) {
        preferenceUtils.clearUserData()
        emptyList()
    }

    /**
     * Holds a raw string under "communities_list", separate from the Gson list of CommunityItem
     * kept under "communityObject".
     */
    fun getCommunities() =
        preferenceUtils.ConvertType<String>()
            .convert("communities_list", String::class.java)

    fun saveCommunities(s: String?) {
        preferenceUtils.saveData("communities_list", s)
    }

    /**
     * Reads "communityObject", which saveMyCommunities writes, not "communities_list". It uses the
     * same missing-key and wipe rules as myProperties.
     */
    val myCommunities: List<CommunityItem> get() = try {
        val gson = Gson()
        val propertiesJson = preferenceUtils.ConvertType<String>().convert(
            "communityObject",
            String::class.java
        )
        val type = object : TypeToken<List<CommunityItem>>() {}.type
        if (propertiesJson.toString() != "null") {gson.fromJson<List<CommunityItem>>(propertiesJson.toString(), type)!!
        }else{
             ArrayList()
        }
    } catch (e: Exception) {
        preferenceUtils.clearUserData()
        emptyList()
    }


    fun saveMyCommunities(communities: List<CommunityItem>) {
        val propertiesJson = Gson().toJson(communities)
        preferenceUtils.saveData("communityObject", propertiesJson)
    }

    /**
     * Returns the "communities_list_ids" string as stored. Its format is decided by whoever calls
     * saveCommunitiesIds.
     */
    fun getCommunitiesIds() =
        preferenceUtils.ConvertType<String>()
            .convert("communities_list_ids", String::class.java)

    fun saveCommunitiesIds(s: String?) {
        preferenceUtils.saveData("communities_list_ids", s)
    }

    /**
     * The latitude is stored as text and parsed here, so "30.05" gives 30.05, while a missing or
     * non-numeric value such as "abc" gives null. Only an exception thrown by the store read gives
     * 0.0.
     */
    fun getLocationLat(): Double? = try {
        preferenceUtils.ConvertType<String>().convert("location_lat", String::class.java)
            ?.let { it.toDoubleOrNull() }
    } catch (e: Exception) {
        e.printStackTrace()
        0.0
    }
    fun saveLocationLat(s: String?) {
        preferenceUtils.saveData("location_lat", s)
    }

    /**
     * Same rules as getLocationLat: a value that is not a number gives null, and an exception
     * gives 0.0.
     */
    fun getLocationLong(): Double? = try {
        preferenceUtils.ConvertType<String>().convert("location_long", String::class.java)
            ?.let { it.toDoubleOrNull() }
    } catch (e: Exception) {
        e.printStackTrace()
        0.0
    }

    fun saveLocationLong(s: String?) {
        preferenceUtils.saveData("location_long", s)
    }

    /**
     * The radius is returned as the raw stored string, with no number parsing.
     */
    fun getLocationRadius() =
        preferenceUtils.ConvertType<String>()
            .convert("location_radius", String::class.java)
    fun saveLocationRadius(s: String?) {
        preferenceUtils.saveData("location_radius", s)
    }

    /**
     * Unlike getLocationLat, there is no text parsing here. The key is converted with
     * Double::class.java, and any exception prints its stack trace and returns 0.0.
     */
    fun getComplainTempLocationLat(): Double? = try {
        preferenceUtils.ConvertType<Double>().convert("location_lat_comp_temp", Double::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        0.0
    }
    fun saveComplainTempLocationLat(s: String?) {
        preferenceUtils.saveData("location_lat_comp_temp", s)
    }

    /**
     * Mirrors getComplainTempLocationLat for "location_long_comp_temp", with 0.0 on any exception.
     */
    fun getComplainTempLocationLong(): Double? = try {
        preferenceUtils.ConvertType<Double>().convert("location_long_comp_temp", Double::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        0.0
    }

    fun saveComplainTempLocationLong(s: String?) {
        preferenceUtils.saveData("location_long_comp_temp", s)
    }

    /**
     * Each saver in this run writes one value under its own key, and its getter further down must
     * use the same key string. For example, saveUsername writes "name" and userName reads "name".
     */
    fun saveUserMobileNumber(mobile: String?) {
        preferenceUtils.saveData("user_mobile", mobile)
    }
    fun saveUsername(userName: String?) {
        preferenceUtils.saveData("name", userName)
    }
    fun saveUserPassword(userPassword: String?) {
        preferenceUtils.saveData("user_password", userPassword)
    }
    fun saveDateOfBirth(dateOfBirth: String?) {
        preferenceUtils.saveData("dob", dateOfBirth)
    }
    fun saveUserEmail(userEmail: String?) {
        preferenceUtils.saveData("user_email", userEmail)
    }
    fun saveUserId(userId: String?) {
        preferenceUtils.saveData("user_id", userId)
    }
    fun saveUserGender(userGender: String?) {
        preferenceUtils.saveData("user_gender", userGender)
    }
    fun saveUserProperty(userProperty: String?) {
        preferenceUtils.saveData("property", userProperty)
    }
    fun saveUserPropertyId(userPropertyId: String?) {
        preferenceUtils.saveData("property_id", userPropertyId)
    }
    /**
     * The PropertyItem object goes to saveData directly rather than as Gson JSON text.
     * getUserDefaultProperty reads it back by class.
     */
    fun saveUserDefaultProperty(userPropertyId: PropertyItem?) {
        preferenceUtils.saveData("default_property", userPropertyId)
    }
    fun saveUserType(userType: String?) {
        preferenceUtils.saveData("user_type", userType)
    }
    fun saveUserVerified(verified: Boolean?) {
        preferenceUtils.saveData("verified", verified)
    }
    /**
     * Goes through PreferenceUtils.setNotificationCounter instead of saveData. Calling it with no
     * argument writes "0".
     */
    fun setNotificationCounter(counter: String = "0") {
        preferenceUtils.setNotificationCounter("notification_counter", counter)
    }
    fun saveUserSocialStatus(socialStatus: Int?) {
        preferenceUtils.saveData("user_social_status", socialStatus)
    }
    fun saveResizedProfileImage(profileImageResized: String?) {
        preferenceUtils.saveData("R_profile", profileImageResized)
    }
    fun saveOriginalProfileImage(profileImageOriginal: String?) {
        preferenceUtils.saveData("O_profile", profileImageOriginal)
    }
    fun setLoggedIn(isLogged: Boolean) {
        preferenceUtils.saveData("is_logged_in", isLogged)
    }
    fun saveRefreshToken(refreshToken: String?) {
        preferenceUtils.saveData("refresh_token", refreshToken)
    }
    fun saveAccessToken(accessToken: String?) {
        preferenceUtils.saveData("access_token", accessToken)
    }
    fun saveProfileAbout(profileAbout: String?) {
        preferenceUtils.saveData("profile_about", profileAbout)
    }

    val userMobileNumber: String? get() =  preferenceUtils.ConvertType<String>().convert("user_mobile", String::class.java)
    /**
     * A missing name triggers the same keep-instance-id wipe as communityName and returns "".
     */
    val userName: String get() = preferenceUtils.ConvertType<String>().convert("name", String::class.java) ?: kotlin.run {
        val fcm = firebaseInstanceID
        preferenceUtils.clearUserData()
        setFirebaseInstanceID(fcm)
        ""
    }
    fun getUserPassword(): String? =
        preferenceUtils.ConvertType<String>()
            .convert("user_password", String::class.java)
    /**
     * A missing email takes the same wipe path as userName, keeping the instance id, and returns
     * "".
     */
    val userEmail: String get() =preferenceUtils.ConvertType<String>().convert(
        "user_email",
        String::class.java
    ) ?: kotlin.run {
        val fcm = firebaseInstanceID
        preferenceUtils.clearUserData()
        setFirebaseInstanceID(fcm)
        ""
    }
    fun getUserProperty(): String? =
        preferenceUtils.ConvertType<String>().convert("property", String::class.java)
    fun getUserPropertyId(): String? =
        preferenceUtils.ConvertType<String>().convert("property_id", String::class.java)
    fun getUserDefaultProperty(): PropertyItem? =
        preferenceUtils.ConvertType<PropertyItem>().convert("default_property",
            PropertyItem::class.java)
    fun getUserGender(): String? =
        preferenceUtils.ConvertType<String>().convert("user_gender", String::class.java)
    fun getUserType(): String? =
        preferenceUtils.ConvertType<String>().convert("user_type", String::class.java)
    fun getUserVerified(): Boolean? =
        preferenceUtils.ConvertType<Boolean>().convert("verified", Boolean::class.java)
    /**
     * Callers always get a string: a missing value becomes "0", and so does any exception during
     * the read.
     */
    val notificationCounter: String get() = try {
        preferenceUtils.ConvertType<String>().convert("notification_counter", String::class.java) ?: "0"
    } catch (e: Exception) {
        e.printStackTrace()
        "0"
    }

    fun getDateOfBirth(): String? =
        preferenceUtils.ConvertType<String>().convert("dob", String::class.java)
    val userId: String? get() =
        preferenceUtils.ConvertType<String>().convert("user_id", String::class.java)

    fun getRefreshToken(): String? =
            preferenceUtils.ConvertType<String>().convert("refresh_token", String::class.java)
    fun getAccessToken(): String? =
        preferenceUtils.ConvertType<String>().convert("access_token", String::class.java)
    fun getUserSocialStatus(): Int? =
        preferenceUtils.ConvertType<Int>().convert("user_social_status", Int::class.java)
    fun getOriginalProfileImage(): String? = preferenceUtils.ConvertType<String>().convert("O_profile", String::class.java)
    fun getResizedProfileImage(): String? = preferenceUtils.ConvertType<String>().convert("R_profile", String::class.java)
    fun getProfileAbout(): String? = preferenceUtils.ConvertType<String>().convert("profile_about", String::class.java)
    /**
     * A missing flag reads as false, so a fresh install counts as logged out.
     */
    fun isLoggedIn(): Boolean =
            preferenceUtils.ConvertType<Boolean>().convert("is_logged_in", Boolean::class.java)?: false

    /**
     * Missing means false, so account setup counts as not done until setAccountSetup(true) is
     * saved.
     */
    val accountSetup: Boolean get() = preferenceUtils.ConvertType<Boolean>().convert("complex_account_setup", Boolean::class.java)?: false

    fun setAccountSetup(bool: Boolean?) {
        preferenceUtils.saveData("complex_account_setup", bool)
    }

    fun setFirstLogin(firstLogin: Boolean?) {
        preferenceUtils.saveData("first_login", firstLogin)
    }

    fun getLimitedProfile(): Boolean? =
        preferenceUtils.ConvertType<Boolean>()
            .convert("limited_profile", Boolean::class.java)
    fun saveLimitedProfile(isLimited: Boolean?) {
        preferenceUtils.saveData("limited_profile", isLimited)
    }

    /**
     * A missing URL becomes "", so callers never receive null.
     */
    fun getIxraNexUrl(): String =
        preferenceUtils.ConvertType<String>()
            .convert("public_area_url", String::class.java) ?: ""
    fun saveIxraNexUrl(url: String) {
        preferenceUtils.saveData("public_area_url", url)
    }

    //GatePass data
    fun getGateMaxDays(): Int? =
        preferenceUtils.ConvertType<Int>()
            .convert("gp_maxDays", Int::class.java)
    fun saveGateMaxDays(gateDays: Int?) {
        preferenceUtils.saveData("gp_maxDays", gateDays)
    }

    /**
     * A missing key yields an empty schedule. Any other failure wipes all user data and yields an
     * empty schedule.
     */
    fun getGatePassSchedule(): List<ScheduleDate>? = try {
        // The saved schedule comes from saveGatePassSchedule as Gson JSON and is parsed back as a
        // ScheduleDate list through the TypeToken below.
        val gson = Gson()
        val propertiesJson =
            preferenceUtils.ConvertType<String>()
                .convert("gate_passSchedule", String::class.java)
        val type = object : TypeToken<List<ScheduleDate>>() {}.type
        // A missing key reads as the text "null" and gives an empty schedule without a wipe.
        if (propertiesJson.toString() != "null")
            // The !! makes JSON that parses to null throw, so it ends in the wipe branch rather
            // than returning null.
            gson.fromJson<List<ScheduleDate>>(propertiesJson.toString(), type)!!
        else
            ArrayList()
    } catch (e: Exception) {
        preferenceUtils.clearUserData()
        emptyList<ScheduleDate>()
    }
    fun saveGatePassSchedule(gateScheduleDate: List<ScheduleDate>) {
        // The JSON written here is the text that getGatePassSchedule parses. Both sides use
        // "gate_passSchedule".
        val schedule = Gson().toJson(gateScheduleDate)
        preferenceUtils.saveData("gate_passSchedule", schedule)
    }

    //ValtaTo data
    fun getBeachMaxDays(): Int? =
        preferenceUtils.ConvertType<Int>()
            .convert("bp_maxDays", Int::class.java)
    /**
     * The ValtaTo getters use the "bp_maxDays" and "beach_passSchedule" keys, so their setters
     * must write those same keys.
     */
    fun saveBeachMaxDays(beachDays: Int?) {
        preferenceUtils.saveData("bp_maxDays", beachDays)
    }
    /**
     * Same rule as the gate pass schedule: a missing key yields an empty list, any other failure
     * wipes user data and returns an empty list.
     */
    fun getValtaToSchedule(): List<ScheduleDate>? = try {
        val gson = Gson()
        val propertiesJson =
            preferenceUtils.ConvertType<String>()
                .convert("beach_passSchedule", String::class.java)
        val type = object : TypeToken<List<ScheduleDate>>() {}.type
        if (propertiesJson.toString() != "null")
            gson.fromJson<List<ScheduleDate>>(propertiesJson.toString(), type)!!
        else
            ArrayList()
    } catch (e: Exception) {
        preferenceUtils.clearUserData()
        emptyList<ScheduleDate>()
    }


    fun saveValtaToSchedule(beachScheduleDate: List<ScheduleDate>) {
        // Writes the JSON list that getValtaToSchedule parses, under "beach_passSchedule".
        val schedule = Gson().toJson(beachScheduleDate)
        preferenceUtils.saveData("beach_passSchedule", schedule)
    }

    /**
     * communityName, userName and userEmail read this before wiping and restore it with
     * setFirebaseInstanceID afterwards.
     */
    val firebaseInstanceID: String? get() =
        preferenceUtils.ConvertType<String>()
            .convert("firebase_instance_id", String::class.java)

    fun setFirebaseInstanceID(fcmId: String?) {
        preferenceUtils.saveData("firebase_instance_id", fcmId)
    }

    /**
     * This installation id lives under its own key and is not read or restored by the wipe paths
     * in this class.
     */
    fun getFirebaseInstallationID() = preferenceUtils.ConvertType<String>()
        .convert("firebase_installation_id", String::class.java)

    fun setFirebaseInstallationID(firebaseInstallationID : String?){
        preferenceUtils.saveData("firebase_installation_id" , firebaseInstallationID)
    }

    /**
     * Writes "first_launch", which isFirstLaunch reads.
     */
    fun setFirstLunch(firstLunch: Boolean) {
        preferenceUtils.saveData("first_launch", firstLunch)
    }

    /**
     * No default is applied to these two flags, unlike isLoggedIn, so a missing value is passed
     * through as convert returns it.
     */
    val isFirstLaunch get() = preferenceUtils.ConvertType<Boolean>().convert("first_launch", Boolean::class.java)
    val isFirstLogin get() = preferenceUtils.ConvertType<Boolean>().convert("first_login", Boolean::class.java)
    /**
     * Missing means false.
     */
    fun getCommunityFirstLogin() = preferenceUtils.ConvertType<Boolean>().convert(
        "brisavan_first_login", Boolean::class.java) ?: false
    fun setCommunityFirstLogin(bool: Boolean) {
        preferenceUtils.saveData("brisavan_first_login", bool)
    }

    /**
     * Paired with setOrClearRequestData, which owns this key. An exception while reading returns
     * "".
     */
    fun getClearRequestData(): String? = try {
        preferenceUtils.ConvertType<String>().convert(
            "clear_request_data",
            String::class.java
        )
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    fun clearSavedData(deleteAll: Boolean = true) {
        // The logged-in flag is written false before the wipe. isLoggedIn then reads false whether
        // clearUserData removes that key (default false) or keeps it (stored false).
        setLoggedIn(false)
        preferenceUtils.clearUserData(deleteAll)
    }

    // Retrieves the device's default language
    fun getDefaultLanguage(): Language {
        // Follows the device locale, not the saved choice. "ar" gives ARABIC, and any other
        // language, such as "fr", gives ENGLISH.
        return if (Locale.getDefault().language == "ar") {
            Language.ARABIC
        } else {
            Language.ENGLISH
        }
    }

    // Retrieves the current language of the application based on saved preference
    val selectedLanguage: Language
        get() {
            val selectedLanguage = preferenceUtils.getSavedLanguageData("change_language_key")
            // The match is exact and case-sensitive, so only "ar" selects Arabic. "AR", "en" or no
            // saved value all give ENGLISH.
            return if (selectedLanguage.equals("ar", ignoreCase = false)) {
                Language.ARABIC
            } else {
                Language.ENGLISH
            }
        }

    // Retrieves the language opposite to the saved one
    val oppositeLanguage: Language
        get() {
            val selectedLanguage = preferenceUtils.getSavedLanguageData("change_language_key")
            // Uses the same "ar" test as selectedLanguage with the results swapped, so the two
            // properties always return different languages.
            return if (selectedLanguage.equals("ar", ignoreCase = false)) {
                Language.ENGLISH
            } else Language.ARABIC
        }


    // Sets the language of the application
    fun setLanguage(language: String = "en") {
        // Any string is stored as given. Only "ar" later reads as Arabic, and calling with no
        // argument stores "en".
        preferenceUtils.saveLanguageData("change_language_key", language)
    }

    /**
     * "CS_1" is a separate Long from the one stored under "community_settings".
     */
    fun getCommunitySettings1() = preferenceUtils.ConvertType<Long>().convert("CS_1", Long::class.java)

    fun saveCommunitySettings1(v: Long?) {
        preferenceUtils.saveData("CS_1", v)
    }



    fun getLimitedProfileSettings()  = preferenceUtils.ConvertType<Long>().convert("limited_profile_settings", Long::class.java)

    fun saveLimitedProfileSettings(v: Long?) {
        preferenceUtils.saveData("limited_profile_settings", v)
    }
    fun setOrClearRequestData(isSave: Boolean, data: String? = null) {
        // When isSave is true, data is stored, defaulting to null. When it is false, the key is
        // removed and data is ignored.
        if (isSave) {
            preferenceUtils.saveClearRequestData("clear_request_data", data)
        } else {
            preferenceUtils.clearRequestData("clear_request_data")
        }
    }

    /**
     * Read back as a Long under "financial_block_flags", the same key saveFinancialSettings
     * writes.
     */
    fun getFinancialSettings() = preferenceUtils.ConvertType<Long>().convert("financial_block_flags", Long::class.java)

    fun saveFinancialSettings(v: Long?) {
        preferenceUtils.saveData("financial_block_flags", v)
    }

    fun setUser(response: SignedInUser) {
        // The SignedInUser object goes to saveData directly, and getUser reads it back by class
        // under the same "user" key.
        preferenceUtils.saveData("user", response)
    }
    fun getUser() = preferenceUtils.ConvertType<SignedInUser>().convert("user", SignedInUser::class.java)
    fun saveShortcuts(shortcuts: Shortcuts) {
        // Shortcuts are stored as an object under "shortcuts" and read back by class in
        // getShortcuts.
        preferenceUtils.saveData("shortcuts", shortcuts)
    }
    fun getShortcuts() = preferenceUtils.ConvertType<Shortcuts>().convert("shortcuts", Shortcuts::class.java)
    fun getToken(): String {
        // Builds the authorization header value from the stored access token, so "abc" becomes
        // "Bearer abc".
        return "Bearer " + getAccessToken()
    }
    /**
     * used to store the user switched community
     * */
    val isCommunitySwitched get() = preferenceUtils.ConvertType<Boolean>().convert("community_switched", Boolean::class.java) ?: false

    /**
     * Missing means false, so the brokerage onboarding counts as not done until it is saved true.
     */
    fun getBrokerageOnboarding() = preferenceUtils.ConvertType<Boolean>().convert("brokerage_onBoarding", Boolean::class.java) ?: false

    /**
     * used to save the brokerage onBoarding flag
     * */
    fun setBrokerageOnboarding(bool: Boolean?) {
        preferenceUtils.saveData("brokerage_onBoarding", bool)
    }

    /**
     * Writes the key behind isCommunitySwitched, which reads a missing value as false.
     */
    fun setCommunitySwitched(bool: Boolean) {
       preferenceUtils.saveData("community_switched", bool)
    }

    /**
     * When no number has been saved, a fixed fallback number is returned instead of null.
     */
    fun getBrokerageSupportNumber() = preferenceUtils.ConvertType<String>()
        .convert("brokerage_support_number", String::class.java) ?: "01200000000"


    /**
     * save brokerage support number
     * */
    fun setBrokerageSupportNumber(number: String?) {
        preferenceUtils.saveData("brokerage_support_number", number)
    }

    /**
     * The guest flag is separate from "is_logged_in". clearSavedData explicitly resets only the
     * latter before the wipe.
     */
    fun isGuestUserLoggIn() = preferenceUtils.ConvertType<Boolean>()
        .convert("guest_loggedIn", Boolean::class.java) ?: false
    fun setGuestUserLoggIn(isLoggedAsGuest: Boolean) {
        preferenceUtils.saveData("guest_loggedIn", isLoggedAsGuest)
    }


}
