/*
 * Hosts the main screen and acts as the HomeView for HomePresenter. initView builds a pager with
 * four fragment pages, which only the four radio buttons can switch, and then requests
 * permissions. initData creates the presenter and queries the current function. A LOCATION_SUCCESS
 * event repeats that query while ApiClient.alarmApi is still null. HomeFragment calls
 * startAlarmCall, the presenter creates the call, and createVideoCallSuccess opens
 * VideoAlarmActivity with the returned MediaInfoBean. mHomePresenter is lateinit and set in
 * initData, so startAlarmCall and the event handler need initData to have run first.
 */
package com.ixtevo.emergencycall.fuction.main.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixtevo.emergencycall.base.BaseActivity
import com.ixtevo.emergencycall.databinding.ActivityHomeBinding
import com.ixtevo.emergencycall.fuction.alarm.VideoAlarmActivity
import com.ixtevo.emergencycall.net.ApiClient
import com.ixtevo.emergencycall.presenter.HomePresenter
import com.ixtevo.emergencycall.presenter.HomeView
import com.ixtevo.emergencycall.tools.eventbus.EventBusHelper
import com.ixtevo.emergencycall.tools.eventbus.EventBusMessage
import com.ixtevo.emergencycall.utils.Lg
import com.ixtevo.webrtclibrary.MediaInfoBean
import org.greenrobot.eventbus.Subscribe

class HomeActivity : BaseActivity(),HomeView {
    
    private val TAG = javaClass.simpleName
    private lateinit var mHomePresenter: HomePresenter
    private lateinit var binding: ActivityHomeBinding
    /**
     * The list order fixes the page indexes used by the radio listeners: 0 home, 1 classroom, 2
     * health doc, 3 mine.
     */
    private lateinit var mFragmentList:MutableList<Fragment>
    private lateinit var mHomeFragment: HomeFragment
    private lateinit var mClassRoomFragment: ClassRoomFragment
    private lateinit var mHealthDocFragment: HealthDocFragment
    private lateinit var mMineFragment: MineFragment

    override fun setViewGroup(): ViewGroup {
        binding = ActivityHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        initTabLayout()
        requestPermissions()
    }

    override fun initData(savedInstanceState: Bundle?) {
        mHomePresenter = HomePresenter(this)
        mHomePresenter.queryCurrentFunction()
    }

    private fun initTabLayout() {
        mHomeFragment = HomeFragment()
        mClassRoomFragment = ClassRoomFragment()
        mHealthDocFragment = HealthDocFragment()
        mMineFragment = MineFragment()
        mFragmentList = mutableListOf()
        mFragmentList.add(mHomeFragment)
        mFragmentList.add(mClassRoomFragment)
        mFragmentList.add(mHealthDocFragment)
        mFragmentList.add(mMineFragment)

        binding.homeVp.adapter = HomeViewPagerAdapter(this, mFragmentList)
        // Swiping is turned off, so the page changes only when a radio button sets currentItem.
        binding.homeVp.setUserInputEnabled(false);

        // This is checked before any listener is attached, so it triggers no page change, and the
        // pager already starts on page 0.
        binding.homeRg1stRb.isChecked = true
        // Each listener acts only when its button becomes checked; the uncheck of the previously
        // selected button is ignored.
        binding.homeRg1stRb.setOnCheckedChangeListener{
            buttonView, isChecked ->
            if (isChecked) {
                binding.homeVp.currentItem = 0
            }
        }

        binding.homeRg2ndRb.setOnCheckedChangeListener{
                buttonView, isChecked ->
            if (isChecked) {
                binding.homeVp.currentItem = 1
            }
        }
        binding.homeRg3rdRb.setOnCheckedChangeListener{
                buttonView, isChecked ->
            if (isChecked) {
                binding.homeVp.currentItem = 2
            }
        }
        binding.homeRg4thRb.setOnCheckedChangeListener{
                buttonView, isChecked ->
            if (isChecked) {
                binding.homeVp.currentItem = 3
            }
        }

        // The classroom and health-doc buttons are hidden but their pages stay in the adapter, so
        // indexes 2 and 3 keep the same mapping and the mine page is still index 3.
        binding.homeRg2ndRb.visibility = View.GONE
        binding.homeRg3rdRb.visibility = View.GONE
    }

    fun startAlarmCall() {
        // Without permission it only asks for it and returns, so the user has to trigger the call
        // again after granting.
        if (!checkVideoCallPermission()) {
            requestPermissions()
            return
        }
        mHomePresenter.createVideoCall()
    }

    fun refreshInfo() {
        Lg.i(TAG, "---refreshInfo===")
    }

    @Subscribe
    override fun onEventMainThread(eventBusMessage: EventBusMessage) {
        super.onEventMainThread(eventBusMessage)

        // Once alarmApi is set, later location successes do not query again.
        if (eventBusMessage.code == EventBusHelper.LOCATION_SUCCESS && ApiClient.alarmApi == null) {
            mHomePresenter.queryCurrentFunction()
        }
    }

    override fun createVideoCallSuccess(mediaInfoBean: MediaInfoBean) {
        val intent = Intent(this, VideoAlarmActivity::class.java)
        // The extra key must match the one the receiving activity reads the MediaInfoBean from.
        intent.putExtra("VIDEO_CASE_INFO",mediaInfoBean)
        startActivity(intent)
    }

    override fun responseError(code: Int, msg: String?) {
        super.responseError(code, msg)
        // Shows the server message to the user after the base class has handled the error.
        showShortToast(msg)
    }
}
