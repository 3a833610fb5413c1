/*
 * Shows a screen whose whole view is the top-bar page that topBarPage builds from the title 意见反馈.
 */
package com.ixtevo.emergencycall.fuction.setup

import android.os.Bundle
import android.view.ViewGroup
import com.ixtevo.emergencycall.base.BaseActivity

/**
 * Description 意见反馈
 */
class OpinionFeedbackActivity : BaseActivity() {

    override fun setViewGroup(): ViewGroup {
        return topBarPage("意见反馈")
    }

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
