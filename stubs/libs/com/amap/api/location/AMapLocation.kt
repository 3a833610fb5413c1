// Stand-in for the AMap location SDK (a device service that can't be had here): one fix, or the
// error code of a failed one.
package com.amap.api.location

class AMapLocation {
    var errorCode: Int = 0
    var errorInfo: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var address: String = ""
    var province: String = ""
    var city: String = ""
    var district: String = ""
    var street: String = ""
    var adCode: String = ""

    override fun toString(): String {
        return "AMapLocation(errorCode=$errorCode, latitude=$latitude, longitude=$longitude, address=$address, adCode=$adCode)"
    }
}
