/*
 * Shows the emergency-call history screen. setViewGroup inflates the layout and returns its root.
 * initView sets the top-bar title and makes the left icon close the screen. initData does nothing.
 */
package com.ixtevo.emergencycall.fuction.alarm

import android.os.Bundle
import android.view.ViewGroup
import com.ixtevo.emergencycall.base.BaseActivity
import com.ixtevo.emergencycall.databinding.ActivityAlarmHistoryBinding

class AlarmHistoryActivity : BaseActivity() {

    private val TAG: String = AlarmHistoryActivity::class.java.simpleName

    lateinit var binding: ActivityAlarmHistoryBinding

    override fun setViewGroup(): ViewGroup {
        // initView reads binding, so it relies on this assignment having run first.
        binding = ActivityAlarmHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

        binding.alarmHistoryTopBar.tvCenter.text = "呼救历史"

        binding.alarmHistoryTopBar.ivLeft.setOnClickListener {
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}
