/*
 * Inflates fragment_mine, then in initView binds its included top bar, titles it 我的 with the back
 * icon hidden, and makes four entries each open its own screen. initData and both error callbacks
 * are empty, so this page ignores server errors.
 */
package com.ixtevo.emergencycall.fuction.main.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.ixtevo.emergencycall.R
import com.ixtevo.emergencycall.base.BaseFragment
import com.ixtevo.emergencycall.databinding.IncludeTopBarAllBinding
import com.ixtevo.emergencycall.fuction.alarm.AlarmHistoryActivity
import com.ixtevo.emergencycall.fuction.setup.AboutActivity
import com.ixtevo.emergencycall.fuction.setup.ContactSetupActivity
import com.ixtevo.emergencycall.fuction.setup.SetupActivity

/**
 * The mine page: entries to settings, emergency contacts, about and alarm history.
 */
class MineFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun initView(v: View) {
        // requireViewById throws IllegalArgumentException when the id is absent, so a layout
        // without the top bar fails here instead of giving null.
        val topBar = IncludeTopBarAllBinding.bind(ViewCompat.requireViewById(v, R.id.mine_fragment_top_bar))
        topBar.ivLeft.visibility = View.GONE
        topBar.tvCenter.text = "我的"
        // Maps each entry's view id to the screen it opens; a new entry needs only a pair here and
        // the matching id in fragment_mine.
        mapOf(
            R.id.mine_setup_tv to SetupActivity::class.java,
            R.id.mine_contact_tv to ContactSetupActivity::class.java,
            R.id.mine_about_tv to AboutActivity::class.java,
            R.id.mine_alarm_history_tv to AlarmHistoryActivity::class.java,
        ).forEach { (id, screen) ->
            ViewCompat.requireViewById<View>(v, id).setOnClickListener { startActivity(Intent(actContext, screen)) }
        }
    }

    override fun initData() {
    }

    override fun requestFailure(t: Throwable?) {
    }

    override fun responseError(code: Int, msg: String?) {
    }
}
