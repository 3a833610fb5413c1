/*
 * Builds the classroom tab in code: a full-size vertical page whose only child is the shared top
 * bar, titled 课堂 with the back icon hidden. The setup hooks are empty, and server errors and
 * request failures are ignored.
 */
package com.ixtevo.emergencycall.fuction.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixtevo.emergencycall.base.BaseFragment
import com.ixtevo.emergencycall.databinding.IncludeTopBarAllBinding

/**
 * The classroom page: its top bar only.
 */
class ClassRoomFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val page = LinearLayout(inflater.context)
        page.orientation = LinearLayout.VERTICAL
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val topBar = IncludeTopBarAllBinding.inflate(inflater, page, true)
        // GONE also takes the icon out of layout, so nothing on this tab can finish the host
        // activity.
        topBar.ivLeft.visibility = View.GONE
        topBar.tvCenter.text = "课堂"
        return page
    }

    override fun initView(v: View) {
    }

    override fun initData() {
    }

    override fun requestFailure(t: Throwable?) {
    }

    override fun responseError(code: Int, msg: String?) {
    }
}
