// Stand-in for the AMap location SDK (a device service that can't be had here): the options that
// the app sets. Its fixes have one source, so the mode and the mock setting change nothing.
package com.amap.api.location

class AMapLocationClientOption {
    internal var once = false
    internal var intervalMillis = 2000L

    fun setMockEnable(enable: Boolean): AMapLocationClientOption {
        return this
    }

    fun setLocationMode(mode: AMapLocationMode): AMapLocationClientOption {
        return this
    }

    fun setOnceLocation(once: Boolean): AMapLocationClientOption {
        this.once = once
        return this
    }

    fun setInterval(interval: Long): AMapLocationClientOption {
        intervalMillis = interval
        return this
    }

    enum class AMapLocationMode {
        Hight_Accuracy
    }
}
