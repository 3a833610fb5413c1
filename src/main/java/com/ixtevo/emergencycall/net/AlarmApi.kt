/*
 * Declares the Retrofit calls to the alarm server, built by ApiClient.initAlarmApi from a
 * caller-given base URL. Each call is a form-encoded POST that sends the token in the APP_TOKEN
 * header and its fields from the map, and returns an unexecuted Call parsed as BaseJson.
 */
package com.ixtevo.emergencycall.net

import com.ixtevo.emergencycall.bean.BaseJson
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface AlarmApi {

    // 获取聊天记录
    @FormUrlEncoded
    @POST("api/chat/history")
    fun getChatHistory(@Header("APP_TOKEN") token: String, @FieldMap body: MutableMap<String, String>): Call<BaseJson>

    // 应答接听电话
    @FormUrlEncoded
    @POST("alarm/client/ackPolice")
    fun replyAlarmCall(@Header("APP_TOKEN") token: String, @FieldMap body: MutableMap<String, String>): Call<BaseJson>

    // client端推送视频报警信息
    @FormUrlEncoded
    @POST("alarm/client/appCall/addVideoCase")
    fun addVideoCase(@Header("APP_TOKEN") token:String, @FieldMap body: MutableMap<String, String>): Call<BaseJson>
}
