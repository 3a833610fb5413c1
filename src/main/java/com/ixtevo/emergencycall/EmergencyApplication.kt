/*
 * Starts app-wide services when the process launches and keeps shared process state in the
 * companion object: the app context, the latest location fix, a video-online flag and a network
 * type. onCreate stores the context before anything else, because startLoc builds its location
 * client from that context. The AMap client calls back into the companion's onLocationChanged. A
 * successful fix is stored, timestamped, saved through SpHelper and announced with a
 * LOCATION_SUCCESS event, and other code then reads it through mapLocation.
 */
package com.ixtevo.emergencycall

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.ixtevo.emergencycall.module.appDatabase.AppDatabaseHelper
import com.ixtevo.emergencycall.net.ApiClient
import com.ixtevo.emergencycall.tools.eventbus.EventBusHelper
import com.ixtevo.emergencycall.utils.Lg
import com.ixtevo.emergencycall.utils.SdCard
import com.ixtevo.emergencycall.utils.SpHelper
import com.tencent.bugly.crashreport.CrashReport

class EmergencyApplication : MultiDexApplication() {

    companion object : AMapLocationListener {

        /**
         * javaClass here is the companion's own class, so log lines carry its simple name,
         * "Companion".
         */
        private val TAG = javaClass.simpleName

        private var isVideoOnLine: Boolean = false

        var mlocationClient: AMapLocationClient? = null

        /**
         * This is lateinit. Reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sAppContext: Context

        private var sMapLocation: AMapLocation? = null

        /**
         * Wall-clock milliseconds of the last successful fix, set only in refreshLocInfo.
         */
        private var sLocRefreshTime: Long = 0

        var mLocationOption: AMapLocationClientOption? = null

        private val sNetworkType = setNetworkType()

        fun getAppContext(): Context {
            return sAppContext
        }

        /**
         * Stays null until the first successful fix or a setMapLocation call.
         */
        val mapLocation: AMapLocation? get() {
            return sMapLocation
        }

        fun setMapLocation(mapLocation: AMapLocation) {
            sMapLocation = mapLocation
        }

        fun setIsVideoOnLine(videoState: Boolean) {
            isVideoOnLine = videoState
        }

        fun isVideoOnLine(): Boolean {
            return isVideoOnLine
        }

        fun getNetworkType(): Int {
            return sNetworkType
        }


        /**
         * 启动定位, interval 为 0 时只定位一次, 否则按 interval 秒间隔持续定位
         */
        fun startLoc(interval: Int) {
            //初始化 定位
            mlocationClient = AMapLocationClient(sAppContext)
            //初始化 定位参数
            mLocationOption = AMapLocationClientOption()
            mLocationOption?.setMockEnable(true)
            // 设置定位监听
            mlocationClient?.setLocationListener(this)

            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)

            // Each call builds a new client and option and overwrites the stored ones. For
            // example, interval 5 gives setInterval(5000) for continuous updates, while 0 requests
            // a single fix.
            if (interval == 0) {
                // 单次定位
                mLocationOption?.setOnceLocation(true)
            } else {
                //设置定位间隔,单位毫秒
                mLocationOption?.setInterval((interval * 1000).toLong())
            }

            //给定位客户端对象设置定位参数
            mlocationClient?.setLocationOption(mLocationOption)
            // 启动定位
            mlocationClient?.startLocation()
        }

        /**
         * The AMap client calls this. A null location is ignored. A nonzero error code is only
         * logged and keeps the previous fix.
         */
        override fun onLocationChanged(location: AMapLocation?) {
            location?.let {
                if (it.errorCode == 0) {
                    refreshLocInfo(it)
                    Lg.i(TAG, "---AMapLocation===$sMapLocation")
                } else {
                    Lg.e("AmapError", "location Error, ErrCode:"
                        + it.errorCode + ", errInfo:"
                        + it.errorInfo)
                }
            }
        }

        /**
         * The location is stored before the event is posted, so receivers reading mapLocation
         * see this fix.
         */
        private fun refreshLocInfo(mapLocation: AMapLocation) {
            sMapLocation = mapLocation
            sLocRefreshTime = System.currentTimeMillis()
            SpHelper.getInstance().saveLocation(mapLocation)
            EventBusHelper.sendEventBusMsg(EventBusHelper.LOCATION_SUCCESS)
        }

        fun setNetworkType(): Int {
            return 4
        }
    }


    override fun onCreate() {
        super.onCreate()
        // This must come first: startLoc(0) and CrashReport below both read sAppContext.
        sAppContext = this
        MultiDex.install(this) //分包需要, 因使用直接在App的程序入口内加

        SdCard.mkdirs()
        setNetworkType()

        Lg.i(TAG, "---onCreate===")

        ApiClient.initHubApi()
        // Interval 0 asks for one fix at launch, not continuous tracking.
        startLoc(0)
        AppDatabaseHelper.getInstance()
        //bugly集成
        CrashReport.initCrashReport(sAppContext, "YOUR_BUGLY_APP_ID", false)
    }

}
