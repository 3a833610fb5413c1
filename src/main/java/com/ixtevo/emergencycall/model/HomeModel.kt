/*
 * Sends the home screen's two requests, the area menu and a video alarm, each with the saved
 * token, and hands their replies to callbacks. When the API client is null, nothing is sent and
 * the callback never runs.
 */
package com.ixtevo.emergencycall.model

import com.ixtevo.emergencycall.bean.BaseJson
import com.ixtevo.emergencycall.net.ApiClient
import com.ixtevo.emergencycall.utils.SpHelper
import retrofit2.Callback

class HomeModel {

    // 查询当前区域的首页功能
    fun getHomeFunction(adCode: String, callback: Callback<BaseJson>) {
        ApiClient.hubApi?.queryHomeMenu(SpHelper.getInstance().token, adCode)?.enqueue(callback)
    }

    // 发起视频报警; 没有定位时参数为空, 由服务器拒绝
    fun createVideoCall(params: Map<String, String>?, callback: Callback<BaseJson>) {
        ApiClient.alarmApi?.addVideoCase(SpHelper.getInstance().token, params.orEmpty().toMutableMap())?.enqueue(callback)
    }
}
