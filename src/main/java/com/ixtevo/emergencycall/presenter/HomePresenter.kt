/*
 * Drives the home screen over the location held in EmergencyApplication.mapLocation.
 * queryCurrentFunction applies a fixed alarm host, then uses the location's adCode to ask
 * HomeModel for a host, which on success is saved in SpHelper and applied to ApiClient before
 * StompService starts. createVideoCall sends parameters built from the same location and hands a
 * parsed MediaInfoBean to the HomeView. Server errors and network failures reach the view through
 * responseError and requestFailure.
 */
package com.ixtevo.emergencycall.presenter

import com.amap.api.location.AMapLocation
import com.ixtevo.emergencycall.EmergencyApplication
import com.ixtevo.emergencycall.base.BaseCallback
import com.ixtevo.emergencycall.base.BasePresenter
import com.ixtevo.emergencycall.bean.BaseJson
import com.ixtevo.emergencycall.bean.HomeFunctionBean
import com.ixtevo.emergencycall.model.HomeModel
import com.ixtevo.emergencycall.net.ApiClient
import com.ixtevo.emergencycall.servers.StompService
import com.ixtevo.emergencycall.utils.Lg
import com.ixtevo.emergencycall.utils.SpHelper
import com.ixtevo.webrtclibrary.MediaInfoBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomePresenter(homeView: HomeView) : BasePresenter() {

    private val TAG = "HomePresenter"
    val mHomeModel = HomeModel()
    val mHomeView: HomeView = homeView

    fun queryCurrentFunction() {
        // The fixed host is stored and applied on every call, so a host saved by an earlier
        // getHomeFunction success is overwritten here until the next success replaces it.
        SpHelper.getInstance().alarmServersHost = "https://alarm.example:8000/skynet/"
        ApiClient.initAlarmApi(SpHelper.getInstance().alarmServersHost)

        // Without a location fix this only logs; with one it asks the hub for the area's menu.
        if (EmergencyApplication.mapLocation == null) {
            Lg.i(TAG, "---noLocInfo===")
        } else {
            Lg.i(TAG, "---locInfo===${EmergencyApplication.mapLocation?.adCode}")
            getHomeFunction(EmergencyApplication.mapLocation!!.adCode)
        }
    }

    private fun getHomeFunction(adCode: String) {
        mHomeModel.getHomeFunction(adCode, object : BaseCallback(mHomeView) {
            override fun responseSuccess(baseJson: BaseJson?) {
                // The returned url is saved, then applied, and only after both is StompService
                // started.
                val homeFunctionBean: HomeFunctionBean = mGson.fromJson(baseJson?.obj, HomeFunctionBean::class.java)
                Lg.i(TAG, "---homeFunctionBean===${homeFunctionBean.url}")
                SpHelper.getInstance().alarmServersHost = homeFunctionBean.url
                ApiClient.initAlarmApi(homeFunctionBean.url)
                StompService.startStompService(mHomeView.actContext, "")
            }
        })
    }

    fun createVideoCall() {
        // The string "100" ends up in the "type" field. Without a location the parameter map is
        // null.
        mHomeModel.createVideoCall(combinationCallParams("100"), object : Callback<BaseJson> {
            override fun onResponse(call: Call<BaseJson?>, response: Response<BaseJson?>) {
                val result = response.body()
                if (result != null) {
                    // Code 0 is parsed into media info. Code 1021 is dropped without telling the
                    // view, and any other code goes to responseError. For example, a body with
                    // code 1021 shows nothing, and a null body does nothing at all.
                    if (result.code == 0) {
                        createVideoCallResult(result)
                    } else if (result.code != 1021) {
                        mHomeView.responseError(result.code, result.error)
                    }
                }
            }

            override fun onFailure(call: Call<BaseJson?>, t: Throwable) {
                mHomeView.requestFailure(t)
            }
        })
    }

    /**
     * Returns null when there is no location; otherwise the LinkedHashMap keeps keys in insertion
     * order. Province, city, district and adCode are sent twice, under the case-prefixed keys and
     * the plain keys.
     */
    private fun combinationCallParams(callType: String): Map<String, String>? {
        val locInfo: AMapLocation? = EmergencyApplication.mapLocation
        if (locInfo != null) {
            val params = LinkedHashMap<String, String>()
            params["latitude"] = locInfo.latitude.toString()
            params["longitude"] = locInfo.longitude.toString()
            params["address"] = locInfo.address
            params["caseProvince"] = locInfo.province
            params["caseCity"] = locInfo.city
            params["caseDistrict"] = locInfo.district
            params["caseAreaCode"] = locInfo.adCode

            params["province"] = locInfo.province
            params["city"] = locInfo.city
            params["district"] = locInfo.district
            params["areaCode"] = locInfo.adCode

            params["description"] = "实时报警"
            params["type"] = callType

            params["clientMac"] = "android"
            params["show"] = "true"

            return params
        }
        return null
    }

    /**
     * Only the first element of baseJson.list is used: it is turned back into text and parsed as
     * an AlarmHintInfo, so a list of three hints becomes a one-element list. When the list is null
     * or empty, mediaInfoBean.list keeps whatever parsing obj produced.
     */
    private fun createVideoCallResult(baseJson: BaseJson) {
        val mediaInfoBean = mGson.fromJson(baseJson.obj, MediaInfoBean::class.java)
        if (baseJson.list != null && baseJson.list.isNotEmpty()) {
            val alarmHintInfo = baseJson.list[0]
            val alarmHintInfoList: List<MediaInfoBean.AlarmHintInfo> =
                listOf(mGson.fromJson(alarmHintInfo.toString(), MediaInfoBean.AlarmHintInfo::class.java))
            mediaInfoBean.list = alarmHintInfoList
        }
        mHomeView.createVideoCallSuccess(mediaInfoBean)
    }
}
