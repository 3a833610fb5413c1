/*
 * Wraps the hub API calls for sign-up and password reset: phone check, picture captcha, SMS code,
 * register and reset. None of them sends the saved token. Each call is enqueued, so its callback
 * runs later. When hubApi is null, nothing is sent and the callback never runs.
 */
package com.ixtevo.emergencycall.model

import com.ixtevo.emergencycall.bean.BaseJson
import com.ixtevo.emergencycall.net.ApiClient
import retrofit2.Callback

class RegisterModel {

    fun checkPhone(phone: String, callback: Callback<BaseJson>) {
        ApiClient.hubApi?.checkPhone(mutableMapOf("phone" to phone))?.enqueue(callback)
    }

    fun getPicCode(callback: Callback<BaseJson>) {
        ApiClient.hubApi?.getPicCode()?.enqueue(callback)
    }

    /**
     * The SMS code request carries a captcha key and the value the user typed for it, so a picture
     * code must be fetched first.
     */
    fun getAuthCode(kaptchaKey: String, kaptchaValue: String, phone: String, callback: Callback<BaseJson>) {
        ApiClient.hubApi?.getAuthCode(kaptchaKey, kaptchaValue, phone)?.enqueue(callback)
    }

    fun registUser(parameters: MutableMap<String, String>, callback: Callback<BaseJson>) {
        ApiClient.hubApi?.register(parameters)?.enqueue(callback)
    }

    fun changePassword(parameters: MutableMap<String, String>, callback: Callback<BaseJson>) {
        ApiClient.hubApi?.resetPassword(parameters)?.enqueue(callback)
    }
}
