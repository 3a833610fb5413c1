/*
 * Drives registration and password reset through RegisterPresenter, whose results come back
 * through the RegisterView callbacks. On open, a stored token sends the user straight to
 * HomeActivity, and a user who has not agreed yet sees the agreement dialog first. The send-code
 * button first checks the phone; a picture code can then come back through getPicCodeSuccess, and
 * entering it requests the SMS code. The OK button checks its input locally before submitting.
 */
package com.ixtevo.emergencycall.fuction.register

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.ixtevo.emergencycall.base.BaseActivity
import com.ixtevo.emergencycall.databinding.ActivityRegisterBinding
import com.ixtevo.emergencycall.databinding.DialogFirstTipBinding
import com.ixtevo.emergencycall.fuction.main.NormalWebActivity
import com.ixtevo.emergencycall.fuction.main.home.HomeActivity
import com.ixtevo.emergencycall.net.ApiConstant
import com.ixtevo.emergencycall.presenter.RegisterPresenter
import com.ixtevo.emergencycall.utils.SpHelper

/**
 * Description 注册界面, 也是启动页: 已登录的用户直接进入首页。
 * With isResetPassword the same screen changes the password of a registered phone.
 */
open class RegisterActivity : BaseActivity(), RegisterPresenter.RegisterView {

    lateinit var binding: ActivityRegisterBinding

    private lateinit var mRegisterPresenter: RegisterPresenter

    /**
     * A subclass that overrides this to true gets the reset-password mode of the same screen.
     */
    open val isResetPassword: Boolean
        get() = false

    override fun setViewGroup(): ViewGroup {
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.registerActivityTopBar.tvCenter.text = if (isResetPassword) "修改密码" else "注册"
        // The back icon is shown only in reset mode.
        binding.registerActivityTopBar.ivLeft.visibility = if (isResetPassword) View.VISIBLE else View.GONE
        binding.registerActivityTopBar.ivLeft.setOnClickListener { finish() }

        binding.registerActivitySendVerifyCodeTv.setOnClickListener {
            if (isResetPassword) {
                mRegisterPresenter.checkPhoneResetPwState(getPhone())
            } else {
                mRegisterPresenter.checkPhoneRegisterState(getPhone())
            }
        }

        binding.registerActivityOkTv.setOnClickListener {
            val pw = binding.registerActivityPw1stEt.text.toString()
            val code = binding.registerActivityVerifyCodeEt.text.toString()
            // Checked in order: matching passwords first, then the agreement box; for example
            // "abc" and "abd" only show a toast and nothing is sent. Two empty passwords match and
            // pass.
            if (pw != binding.registerActivityPw2ndEt.text.toString()) {
                showShortToast("两次输入的密码不一致")
            } else if (!binding.registerActivityUserAgreementCb.isChecked) {
                showShortToast("请阅读并同意用户协议")
            } else if (isResetPassword) {
                mRegisterPresenter.changePassword(getPhone(), pw, code)
            } else {
                mRegisterPresenter.submitRegistInfo(getPhone(), pw, code)
            }
        }

        binding.registerActivityUserAgreementTv.setOnClickListener {
            NormalWebActivity.startWebActivity(this, ApiConstant.userAgreementUrl)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRegisterPresenter = RegisterPresenter(this)
        if (isResetPassword) {
            // Reset mode skips the token check, so a logged-in user changing the password is not
            // sent to the home screen.
            return
        }
        if (SpHelper.getInstance().token.isNotEmpty()) {
            startActivity(Intent(this, HomeActivity::class.java))
            // Finishing removes this screen, so back from home does not return to registration.
            finish()
        } else if (!SpHelper.getInstance().isAgreed) {
            showFirstTip()
        }
    }

    private fun getPhone(): String {
        // Trimmed so spaces around the number are not sent to the presenter.
        return binding.registerActivityPhoneEt.text.toString().trim()
    }

    // 首次启动: 用户协议提示
    private fun showFirstTip() {
        val tipBinding = DialogFirstTipBinding.inflate(layoutInflater)
        // Not cancelable, so the user must choose yes or no.
        val dialog = AlertDialog.Builder(this).setView(tipBinding.root).setCancelable(false).show()
        tipBinding.dialogUserAgreementYesTv.setOnClickListener {
            // Only yes stores the agreement; no closes the screen, so the tip is shown again on
            // the next start.
            SpHelper.getInstance().isAgreed = true
            dialog.dismiss()
        }
        tipBinding.dialogUserAgreementNoTv.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        tipBinding.dialogUserAgreementLl.setOnClickListener {
            NormalWebActivity.startWebActivity(this, ApiConstant.userAgreementUrl)
        }
    }

    override fun showCorrectPhone() {
        // 手机号校验通过, 验证码将发到这个号码
        binding.registerActivityPhoneEt.isEnabled = false
    }

    override fun getPicCodeSuccess(picB64: String?) {
        // The picture code arrives as Base64 text; its bytes are decoded to a bitmap for the
        // dialog.
        val bytes = Base64.decode(picB64, Base64.DEFAULT)
        val picIv = ImageView(this)
        picIv.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        val picCodeEt = EditText(this)
        picCodeEt.hint = "请输入图中的验证码"
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.addView(picIv)
        content.addView(picCodeEt)
        AlertDialog.Builder(this)
            .setTitle("图形验证码")
            .setView(content)
            .setPositiveButton("确定") { _, _ -> mRegisterPresenter.getAuthCode(picCodeEt.text.toString(), getPhone()) }
            .setNegativeButton("取消", null)
            .show()
    }

    override fun sendCodeSuccess() {
        showShortToast("短信验证码已发送")
    }

    override fun registerSuccess() {
        if (isResetPassword) {
            showShortToast("密码修改成功")
        } else {
            startActivity(Intent(this, HomeActivity::class.java))
        }
        // Runs in both modes, so a reset returns to the previous screen and a registration leaves
        // only HomeActivity.
        finish()
    }

    override fun responseError(code: Int, error: String?) {
        // Keeps the base logging and adds a toast with the server's error text.
        super.responseError(code, error)
        showShortToast(error)
    }
}
