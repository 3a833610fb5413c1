/*
 * Shows a fixed "about us" screen: it sets the title and version label, finishes on the back icon,
 * and opens the user agreement URL in NormalWebActivity. The binding made in setViewGroup must
 * exist before initView touches its views.
 */
package com.ixtevo.emergencycall.fuction.setup

import android.os.Bundle
import android.view.ViewGroup
import com.ixtevo.emergencycall.base.BaseActivity
import com.ixtevo.emergencycall.databinding.ActivityAboutBinding
import com.ixtevo.emergencycall.fuction.main.NormalWebActivity
import com.ixtevo.emergencycall.net.ApiConstant

/**
 * Description 关于我们界面
 */
class AboutActivity : BaseActivity() {

    /**
     * Assigned only in setViewGroup; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAboutBinding

    private val TAG : String = "AboutActivity"


    override fun setViewGroup(): ViewGroup {

        binding = ActivityAboutBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initView() {

        binding.aboutMeTopBar.tvCenter.text = "关于我们"
        binding.aboutMeVersionTv.text = "当前版本 V1.0"

        binding.aboutMeTopBar.ivLeft.setOnClickListener {
            finish()
        }

        binding.aboutActivityUserAgreementTv.setOnClickListener {
            NormalWebActivity.startWebActivity(this, ApiConstant.userAgreementUrl)
        }

    }

    override fun initData(savedInstanceState: Bundle?) {

    }


}
