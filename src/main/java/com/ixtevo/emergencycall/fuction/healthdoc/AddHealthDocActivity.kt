/*
 * Shows the screen for adding a health document. setViewGroup inflates the layout. initView shows
 * the top bar's right icon and "保存" text, titles the bar and makes the left icon finish the
 * activity. Pressing save only writes a log line.
 */
package com.ixtevo.emergencycall.fuction.healthdoc

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ixtevo.emergencycall.base.BaseActivity
import com.ixtevo.emergencycall.databinding.ActivityAddHealthDocBinding
import com.ixtevo.emergencycall.utils.Lg

class AddHealthDocActivity : BaseActivity() {

    private val TAG: String = AddHealthDocActivity::class.java.simpleName
    private lateinit var binding: ActivityAddHealthDocBinding


    override fun setViewGroup(): ViewGroup {
        binding = ActivityAddHealthDocBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

        binding.addHealthDocTopBar.ivRight.visibility = View.VISIBLE
        binding.addHealthDocTopBar.tvCenter.text = "添加健康档案"
        binding.addHealthDocTopBar.tvRight.text = "保存"
        binding.addHealthDocTopBar.tvRight.visibility = View.VISIBLE

        binding.addHealthDocTopBar.ivLeft.setOnClickListener { finish() }
        binding.addHealthDocTopBar.tvRight.setOnClickListener { Lg.i(TAG, "---") }

        // checkSelfPermission exists only from API 23, hence the guard. The result is
        // PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). It is only logged, and no permission
        // is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val result = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            Lg.i(TAG, "---result===$result")
        }

    }

    /**
     * Only logs that it ran; no data is loaded.
     */
    override fun initData(savedInstanceState: Bundle?) {

        Lg.i(TAG, "---initData===")
    }
}
