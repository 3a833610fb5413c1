// Stand-in for the AMap location SDK (a device service that can't be had here): each fix is made
// from Android's last known location and its geocoder's address, on a worker thread, and handed to
// the listener on the main thread; the geocoder's postal code serves as the area code.
package com.amap.api.location

import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import java.util.Locale

class AMapLocationClient(context: Context) {

    private val mContext = context.applicationContext
    private val mHandler = Handler(Looper.getMainLooper())
    private var mListener: AMapLocationListener? = null
    private var mOption = AMapLocationClientOption()

    fun setLocationListener(listener: AMapLocationListener) {
        mListener = listener
    }

    fun setLocationOption(option: AMapLocationClientOption?) {
        mOption = option ?: AMapLocationClientOption()
    }

    fun startLocation() {
        Thread {
            val fix = locate()
            mHandler.post { mListener?.onLocationChanged(fix) }
            if (!mOption.once) {
                mHandler.postDelayed({ startLocation() }, mOption.intervalMillis)
            }
        }.start()
    }

    private fun locate(): AMapLocation {
        val fix = AMapLocation()
        val manager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        if (location == null) {
            fix.errorCode = ERROR_NO_LOCATION
            fix.errorInfo = "no location available"
            return fix
        }
        fix.latitude = location.latitude
        fix.longitude = location.longitude
        val address = try {
            Geocoder(mContext, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        if (address != null) {
            fix.address = address.getAddressLine(0) ?: ""
            fix.province = address.adminArea ?: ""
            fix.city = address.locality ?: ""
            fix.district = address.subLocality ?: ""
            fix.street = address.thoroughfare ?: ""
            fix.adCode = address.postalCode ?: ""
        }
        return fix
    }

    companion object {
        const val ERROR_NO_LOCATION = 12
    }
}
