/*
 * Runs the phone registration and password-reset flows for a RegisterView. A check call creates
 * the RegisterModel and, on its accepted code, fetches a picture captcha whose key is kept in
 * mKey. getAuthCode then sends that key with the typed captcha and phone, and submitRegistInfo or
 * changePassword submit the received verification code. Every later call goes through the nullable
 * model, so none of them runs before a check call has been made. On registration success the
 * returned login data is saved through SpHelper.
 */
package com.ixtevo.emergencycall.presenter

import com.ixtevo.emergencycall.EmergencyApplication
import com.ixtevo.emergencycall.base.BaseCallback
import com.ixtevo.emergencycall.base.BasePresenter
import com.ixtevo.emergencycall.base.BaseView
import com.ixtevo.emergencycall.bean.BaseJson
import com.ixtevo.emergencycall.bean.LoginBean
import com.ixtevo.emergencycall.model.RegisterModel
import com.ixtevo.emergencycall.utils.SpHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterPresenter(val mRegisterView: RegisterView) : BasePresenter() {

    /**
     * Recreated by each check call and null until the first one, so getPicCode, getAuthCode,
     * submitRegistInfo and changePassword do nothing before then.
     */
    private var mRegisterModel: RegisterModel? = null
    /**
     * Captcha key from the latest getPicCode success. It is empty until then and replaced on each
     * refresh, so getAuthCode pairs the typed value with the most recently shown picture.
     */
    private var mKey: String = ""

    fun checkPhoneRegisterState(phoneNumber: String) {
        mRegisterView.showLoadingDialog()
        mRegisterModel = RegisterModel()
        mRegisterModel?.checkPhone(phoneNumber, object : Callback<BaseJson> {
            override fun onResponse(call: Call<BaseJson?>, response: Response<BaseJson?>) {
                mRegisterView.dismissLoadingDialog()
                val result = response.body()
                if (result != null) {
                    if (result.code == 0) {
                        // 允许注册
                        getPicCode()
                        mRegisterView.showCorrectPhone()
                    } else {
                        // Any code other than 0 shows the server's error text, passed with code 0.
                        // A null body only dismisses the dialog.
                        mRegisterView.responseError(code = 0, error = result.error)
                    }
                }
            }

            override fun onFailure(call: Call<BaseJson?>, t: Throwable) {
                mRegisterView.dismissLoadingDialog()
                mRegisterView.requestFailure(t)
            }
        })
    }

    /**
     * Mirrors checkPhoneRegisterState, but the accepted code is 1011 instead of 0, so a 0 response
     * is reported as an error here.
     */
    fun checkPhoneResetPwState(phoneNumber: String) {
        mRegisterView.showLoadingDialog()
        mRegisterModel = RegisterModel()
        mRegisterModel?.checkPhone(phoneNumber, object : Callback<BaseJson> {
            override fun onResponse(call: Call<BaseJson?>, response: Response<BaseJson?>) {
                mRegisterView.dismissLoadingDialog()
                val result = response.body()
                if (result != null) {
                    if (result.code == 1011) {
                        // 允许修改密码
                        getPicCode()
                        mRegisterView.showCorrectPhone()
                    } else {
                        mRegisterView.responseError(code = 0, error = result.error)
                    }
                }
            }

            override fun onFailure(call: Call<BaseJson?>, t: Throwable) {
                mRegisterView.dismissLoadingDialog()
                mRegisterView.requestFailure(t)
            }
        })
    }

    fun getPicCode() {
        mRegisterModel?.getPicCode(object : BaseCallback(mRegisterView) {
            override fun responseSuccess(baseJson: BaseJson) {
                // Both picB64 and key must be present. Otherwise nothing happens, and mKey and the
                // shown picture stay unchanged.
                if (baseJson.obj.asJsonObject.has("picB64") && baseJson.obj.asJsonObject.has("key")) {
                    mKey = baseJson.obj.asJsonObject["key"].asString
                    mRegisterView.getPicCodeSuccess(baseJson.obj.asJsonObject["picB64"].asString)
                }
            }
        })
    }

    fun getAuthCode(kaptchaValue: String, phone: String) {
        // Sends the key stored by the latest captcha fetch along with the user's captcha text.
        mRegisterModel?.getAuthCode(mKey, kaptchaValue, phone, object : BaseCallback(mRegisterView) {
            override fun responseSuccess(baseJson: BaseJson?) {
                mRegisterView.sendCodeSuccess()
            }
        })
    }

    fun submitRegistInfo(phone: String, pw: String, code: String) {
        val locationInfo = EmergencyApplication.mapLocation
        val parameters: MutableMap<String, String> = HashMap()
        parameters["phone"] = phone
        parameters["password"] = pw
        parameters["verificationCode"] = code
        // Each location field is added only when the location exists and that field is non-null.
        // Without a location, only phone, password and verification code are sent.
        if (locationInfo != null) {
            // destinationCode: 行政区编码 ,
            if (locationInfo.adCode != null) {
                parameters["destinationCode"] = locationInfo.adCode
            }
            // province (string): 省 ,
            if (locationInfo.province != null) {
                parameters["province"] = locationInfo.province
            }
            // city (string): 城市 ,
            if (locationInfo.city != null) {
                parameters["city"] = locationInfo.city
            }
            // district (string): 区 ,
            if (locationInfo.district != null) {
                parameters["district"] = locationInfo.district
            }
        }

        mRegisterModel?.registUser(parameters, object : BaseCallback(mRegisterView) {
            override fun responseSuccess(baseJson: BaseJson?) {
                // obj is turned into text and parsed into a LoginBean, and it is saved before the
                // view is told that registration succeeded.
                val loginBean = mGson.fromJson(baseJson?.obj.toString(), LoginBean::class.java)
                SpHelper.getInstance().saveAll(loginBean)
                mRegisterView.registerSuccess()
            }
        })
    }

    fun changePassword(phone: String, pw: String, code: String) {
        val parameters: MutableMap<String, String> = HashMap()
        parameters["phone"] = phone
        parameters["newPassword"] = pw
        parameters["verificationCode"] = code
        // Success is reported through registerSuccess, the same callback as registration, and no
        // location fields are sent.
        mRegisterModel?.changePassword(parameters, object : BaseCallback(mRegisterView) {
            override fun responseSuccess(baseJson: BaseJson?) {
                mRegisterView.registerSuccess()
            }
        })
    }

    /**
     * Callbacks for each step: the phone check passing, the captcha image arriving as base64, the
     * SMS code being sent and the final submit succeeding.
     */
    interface RegisterView : BaseView {
        fun showCorrectPhone()
        fun getPicCodeSuccess(picB64: String?)
        fun sendCodeSuccess()
        fun registerSuccess()
    }
}
