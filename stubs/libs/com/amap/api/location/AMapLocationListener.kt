// Stand-in for the AMap location SDK (a device service that can't be had here).
package com.amap.api.location

interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}
