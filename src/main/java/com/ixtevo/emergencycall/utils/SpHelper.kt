/*
 * Reads and writes the single SharedPreferences file emergency_call through one shared instance.
 * The sp getter looks the file up on every access, and Android caches it, so a write from any call
 * site is seen by all. Strings read as empty when missing, so callers should test for empty, not
 * null. Writes use apply: they take effect in memory at once and reach disk later. saveAll and
 * clearUser handle the four user keys together, and clearUser leaves agreement, host and location
 * in place.
 */
package com.ixtevo.emergencycall.utils

import android.content.Context
import android.content.SharedPreferences
import com.amap.api.location.AMapLocation
import com.ixtevo.emergencycall.EmergencyApplication
import com.ixtevo.emergencycall.bean.EmergencyLocation
import com.ixtevo.emergencycall.bean.LoginBean
import com.google.gson.Gson

/**
 * The app's saved settings: the signed-in user, the alarm platform host and the last location.
 */
class SpHelper private constructor() {

    private val sp: SharedPreferences
        get() = EmergencyApplication.getAppContext().getSharedPreferences("emergency_call", Context.MODE_PRIVATE)

    var token: String
        get() = getString(TOKEN)
        set(value) = putString(TOKEN, value)

    var userId: String
        get() = getString(USER_ID)
        set(value) = putString(USER_ID, value)

    var userName: String
        get() = getString(USER_NAME)
        set(value) = putString(USER_NAME, value)

    var phone: String
        get() = getString(PHONE)
        set(value) = putString(PHONE, value)

    var alarmServersHost: String
        get() = getString(ALARM_SERVERS_HOST)
        set(value) = putString(ALARM_SERVERS_HOST, value)

    // 是否已同意用户协议
    var isAgreed: Boolean
        get() = sp.getBoolean(AGREED, false)
        set(value) = sp.edit().putBoolean(AGREED, value).apply()

    fun getString(key: String): String {
        return sp.getString(key, "") ?: ""
    }

    /**
     * A null value removes the key, as SharedPreferences.Editor does, so it then reads back as
     * empty.
     */
    private fun putString(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun saveAll(loginBean: LoginBean) {
        putString(TOKEN, loginBean.token)
        putString(USER_ID, loginBean.userId)
        putString(USER_NAME, loginBean.userName)
        putString(PHONE, loginBean.phone)
    }

    fun clearUser() {
        sp.edit().remove(TOKEN).remove(USER_ID).remove(USER_NAME).remove(PHONE).apply()
    }

    fun saveLocation(location: AMapLocation) {
        // Latitude and longitude are stored as text, so 22.54 becomes "22.54".
        putString(LOCATION, Gson().toJson(EmergencyLocation(location.latitude.toString(), location.longitude.toString(),
            location.address, location.province, location.city, location.district, location.street)))
        // The area code is kept under its own key, outside the location JSON.
        putString(AREA_CODE, location.adCode)
    }

    fun getLocation(): EmergencyLocation {
        // With nothing saved, getString gives "", which Gson reads as null, so a blank
        // EmergencyLocation comes back instead.
        return Gson().fromJson(getString(LOCATION), EmergencyLocation::class.java) ?: EmergencyLocation()
    }

    companion object {
        private const val TOKEN = "token"
        private const val USER_ID = "user_id"
        private const val USER_NAME = "user_name"
        private const val PHONE = "phone"
        private const val ALARM_SERVERS_HOST = "alarm_servers_host"
        private const val AGREED = "agreed"
        private const val LOCATION = "location"
        private const val AREA_CODE = "Amap_location_codeSC_area"

        /**
         * Built when the companion loads; every getInstance call returns this same object.
         */
        private val sInstance = SpHelper()

        @JvmStatic
        fun getInstance(): SpHelper {
            return sInstance
        }
    }
}
