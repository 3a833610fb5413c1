/*
 * Declares the Retrofit calls to the hub server: phone registration, login, picture and phone
 * verification codes, phone check, password reset and the home menu query. The POST calls are
 * form-encoded from a field map or a single field. The GET calls send query parameters. Each
 * returns an unexecuted Call whose body is converted to BaseJson.
 */
package com.ixtevo.emergencycall.net

import com.ixtevo.emergencycall.bean.BaseJson
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface HubApi {

    // 手机号注册
    @POST("api/reg/addbyphone")
    @FormUrlEncoded
    fun register(@FieldMap body: MutableMap<String, String>): Call<BaseJson>

    // 登录
    @POST("api/login")
    @FormUrlEncoded
    fun login(@FieldMap body: MutableMap<String, String>): Call<BaseJson>

    // 图片验证码
    @GET("api/reg/kaptcha")
    fun getPicCode(): Call<BaseJson>

    // 校验手机号
    @POST("api/reg/checkuser")
    @FormUrlEncoded
    fun checkPhone(@FieldMap body: MutableMap<String, String>): Call<BaseJson>

    // 重置密码
    @POST("api/reg/changepassword")
    @FormUrlEncoded
    fun resetPassword(@FieldMap body: MutableMap<String, String>): Call<BaseJson>

    // 获取手机验证码
    @GET("api/reg/authCode")
    fun getAuthCode(@Query("kaptchaKey")kaptchaKey:String, @Query("kaptchaValue")kaptchaValue:String, @Query("phone")phone:String): Call<BaseJson>

    // 查询主页面
    @FormUrlEncoded
    @POST("api/menu/search")
    fun queryHomeMenu(@Header("APP_TOKEN") token:String, @Field("areaCode")areaCode:String): Call<BaseJson>
}
