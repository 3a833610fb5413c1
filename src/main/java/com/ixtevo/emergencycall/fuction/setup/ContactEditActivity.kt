/*
 * Edits one emergency contact. The name and phone fields start from the "name" and "phone" extras
 * that editContact puts in the intent. Tapping the phone icon opens the system contact picker, and
 * the pick comes back through onActivityResult. There, Tools.getPhoneContacts reads it and both
 * fields are overwritten with its name and a phone number stripped of dashes and spaces.
 */
package com.ixtevo.emergencycall.fuction.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import com.ixtevo.emergencycall.base.BaseActivity
import com.ixtevo.emergencycall.databinding.ActivityContactEditBinding
import com.ixtevo.emergencycall.utils.Lg
import com.ixtevo.emergencycall.utils.Tools

/**
 * Description 紧急联系人编辑页面
 */
class ContactEditActivity : BaseActivity() {

    lateinit var binding: ActivityContactEditBinding

    private val TAG = "ContactEditActivity"

    override fun setViewGroup(): ViewGroup {

        binding = ActivityContactEditBinding.inflate(layoutInflater)

        return binding.root

    }

    override fun initView() {

        binding.contactEditTopBar.tvCenter.text = "紧急联系人"
        binding.contactEditTopBar.tvRight.text = "保存"
        binding.contactEditTopBar.tvRight.visibility = View.VISIBLE


        binding.contactEditPhoneIv.setOnClickListener {
            // Request code 3 is the value onActivityResult checks to recognise this pick.
            startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 3)
        }


    }

    override fun initData(savedInstanceState: Bundle?) {

        // Null when the screen opens without extras, as ContactSetupActivity opens it;
        // setText(null) then leaves the field empty.
        var name = intent.getStringExtra("name")

        var phone = intent.getStringExtra("phone")

        binding.contactEditNameEt.setText(name)
        binding.contactEditPhoneEt.setText(phone)

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {

            if (requestCode == 3 && data != null) {

                val phoneContacts = Tools.getPhoneContacts(this, data.data)
                // A null result only shows a toast, and both fields keep their current text.
                if (phoneContacts == null) {
                    showShortToast("联系人内容不全")
                    return
                }

                val name = phoneContacts[0]
                // Index 0 is used as the name and index 1 as the number, so "12-34 56" becomes
                // "123456".
                val phone = phoneContacts[1].replace("-", "").replace(" ", "")

                Lg.i(TAG, "---name===$name")
                Lg.i(TAG, "---phone===$phone")
                binding.contactEditNameEt.setText(name)
                binding.contactEditPhoneEt.setText(phone)

            }
        }
    }


    companion object {
        fun editContact(context: Context, name: String, phone: String) {
            var intent = Intent(context, ContactEditActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("phone", phone)
            context.startActivity(intent)
        }
    }

}
