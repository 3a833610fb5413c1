/*
 * Shows the home tab. initView sets up the top bar: the title is set, the left icon is removed and
 * the right icon opens MessageCenterActivity. It also wires three call cards that all open the
 * same confirmation dialog. Confirming dismisses the dialog and passes control to
 * HomeActivity.startAlarmCall, which checks permissions and starts the video call through the
 * presenter. The binding is valid only between onCreateView and onDestroyView.
 */
package com.ixtevo.emergencycall.fuction.main.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtevo.emergencycall.R
import com.ixtevo.emergencycall.base.BaseFragment
import com.ixtevo.emergencycall.databinding.FragmentHomeBinding
import com.ixtevo.emergencycall.fuction.main.MessageCenterActivity

class HomeFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so initView's null check guards every use.
     */
    private var binding: FragmentHomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun initData() {

    }

    override fun initView(v: View) {
        if (binding != null) {
            // GONE removes the left icon's space entirely, unlike the INVISIBLE used on the
            // health-doc page.
            binding!!.homeFragmentTopBar.ivLeft.visibility = View.GONE
            binding!!.homeFragmentTopBar.tvCenter.setText("应急119")
            binding!!.homeFragmentTopBar.ivRight.setImageResource(R.mipmap.home_btn_notice)
            binding!!.homeFragmentTopBar.ivRight.visibility = View.VISIBLE
            // All three cards trigger the same flow; which card was tapped does not change the
            // call that is made.
            binding!!.homeCallWithMyselfCl.setOnClickListener{
                showVideoCallDialog()
            }
            binding!!.homeCallWithFamilyCl.setOnClickListener{
                showVideoCallDialog()
            }
            binding!!.homeCallWithOtherCl.setOnClickListener{
                showVideoCallDialog()
            }
            binding!!.homeFragmentTopBar.ivRight.setOnClickListener{
                startActivity(Intent(actContext, MessageCenterActivity::class.java))
            }
        }
    }

    private fun showVideoCallDialog() {
        // The lambda dismisses the dialog first and then hands off to the activity, which may only
        // request permissions instead of calling.
        showInteractionDialog("是否视频呼叫119?"){
            dialog, which ->
            dialog?.dismiss()
            getHomeActivity().startAlarmCall()
        }
    }

    private fun getHomeActivity(): HomeActivity {
        // The cast throws if the fragment is detached or hosted by another activity, so this
        // fragment assumes HomeActivity is its host.
        return activity as HomeActivity
    }

    override fun requestFailure(t: Throwable?) {
        
    }

    override fun responseError(code: Int, msg: String?) {
        
    }

}
