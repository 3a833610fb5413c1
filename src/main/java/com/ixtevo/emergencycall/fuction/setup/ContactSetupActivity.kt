/*
 * Sets the emergency contact screen title and opens ContactEditActivity when the add-new row is
 * tapped. It starts the editor without extras, so the editor's fields begin empty; editContact is
 * the entry point that prefills them.
 */
package com.ixtevo.emergencycall.fuction.setup

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.ixtevo.emergencycall.base.BaseActivity
import com.ixtevo.emergencycall.databinding.ActivityContactSetupBinding

/**
 * Description 紧急联系人设置
 */
class ContactSetupActivity : BaseActivity() {

    /**
     * Assigned in setViewGroup; initView reads it, so initView must run after that.
     */
    private lateinit var binding: ActivityContactSetupBinding

    private val TAG: String = "ContactSetupActivity"

    override fun setViewGroup(): ViewGroup {

        binding = ActivityContactSetupBinding.inflate(layoutInflater)

        return binding.root

    }

    override fun initView() {

        binding.contactSetupTopBar.tvCenter.text = "紧急联系人"


        binding.contactSetupAddNewLl.setOnClickListener {
            startActivity(Intent(this, ContactEditActivity::class.java))
        }

    }

    override fun initData(savedInstanceState: Bundle?) {

    }


}
