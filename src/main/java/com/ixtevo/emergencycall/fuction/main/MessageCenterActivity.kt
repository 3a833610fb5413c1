/*
 * Shows the message centre as a page holding only its top bar titled 消息中心; initView and initData
 * do nothing.
 */
package com.ixtevo.emergencycall.fuction.main

import android.os.Bundle
import android.view.ViewGroup
import com.ixtevo.emergencycall.base.BaseActivity

/**
 * Description 消息中心
 */
class MessageCenterActivity : BaseActivity() {

    override fun setViewGroup(): ViewGroup {
        return topBarPage("消息中心")
    }

    override fun initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
