/*
 * Shows the health-record tab page. onCreateView inflates the view binding, and initView sets up
 * the shared top bar: the title is set, the left icon is hidden and the right icon becomes an add
 * button that opens AddHealthDocActivity. The binding exists only from onCreateView until
 * onDestroyView, so every view access goes through a null check.
 */
package com.ixtevo.emergencycall.fuction.main.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixtevo.emergencycall.R
import com.ixtevo.emergencycall.base.BaseFragment
import com.ixtevo.emergencycall.databinding.FragmentHealthDocBinding
import com.ixtevo.emergencycall.fuction.healthdoc.AddHealthDocActivity

class HealthDocFragment : BaseFragment() {
    /**
     * Nullable because the view lives a shorter time than the fragment; it is set in onCreateView
     * and cleared in onDestroyView.
     */
    private var binding: FragmentHealthDocBinding? = null
    private val TAG = "HealthDocFragment"
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHealthDocBinding.inflate(inflater, container, false)
        return binding?.root;
    }

    override fun initData() {

    }

    override fun initView(v: View) {
        if (binding != null) {
            // INVISIBLE keeps the left icon's space in the layout, whereas HomeFragment uses GONE
            // for the same icon.
            binding!!.healthDocFragmentTopBar.ivLeft.visibility = View.INVISIBLE
            binding!!.healthDocFragmentTopBar.tvCenter.setText("健康档案")
            binding!!.healthDocFragmentTopBar.ivRight.setImageResource(R.mipmap.health_btn_add)
            binding!!.healthDocFragmentTopBar.ivRight.visibility = View.VISIBLE
            binding!!.healthDocFragmentTopBar.ivRight.setOnClickListener {
                startActivity(Intent(activity, AddHealthDocActivity::class.java))
            }
        }
    }

    override fun requestFailure(t: Throwable?) {
        
    }

    override fun responseError(code: Int, msg: String?) {
        
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not hold the destroyed view tree between view
        // lifecycles.
        binding = null;
    }
}
