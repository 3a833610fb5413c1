/*
 * Settings screen that shows the phone number held by SpHelper. Its taps lead to logout, to
 * OldPasswordActivity for changing the password, or to OpinionFeedbackActivity. The back icon
 * finishes this screen, and none of the started activities get extras.
 */
package com.ixtevo.emergencycall.fuction.setup

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.ixtevo.emergencycall.base.BaseActivity
import com.ixtevo.emergencycall.databinding.ActivitySetupBinding
import com.ixtevo.emergencycall.utils.SpHelper

/**
 * Description 设置界面
 */
class SetupActivity : BaseActivity() {


    lateinit var binding: ActivitySetupBinding

    private val TAG: String = "SetupActivity"

    override fun setViewGroup(): ViewGroup {

        binding = ActivitySetupBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initView() {

        binding.setupTopBar.tvCenter.text = "设置"

        binding.setupTopBar.ivLeft.setOnClickListener {
            finish()
        }

        binding.setupLogoutTv.setOnClickListener {
            clearUserInfo()
        }

        binding.setupModifyPasswordLl.setOnClickListener {

            startActivity(Intent(this, OldPasswordActivity::class.java))

        }

        binding.setupFeedbackTv.setOnClickListener {

            startActivity(Intent(this, OpinionFeedbackActivity::class.java))

        }


    }

    override fun initData(savedInstanceState: Bundle?) {

        // Reads the phone from the SpHelper singleton's current instance each time initData runs.
        binding.setupChangePhoneTv.text = SpHelper.getInstance().phone

    }


    /**
     * Only forwards to the inherited logout; the logout text view's listener is its one caller in
     * this file, and being internal, other code in the module can call it too.
     */
    internal fun clearUserInfo() {
        logout()
    }


}
