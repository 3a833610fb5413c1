/*
 * Base for the app's fragments: a subclass builds its view, then gets initView with that view
 * followed by initData. Loading-dialog requests are forwarded to the host activity, so a fragment
 * and its activity share one dialog. showInteractionDialog gives a confirm/cancel prompt.
 */
package com.ixtevo.emergencycall.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * initView and initData run once the fragment's view is made. Each page answers responseError
 * and requestFailure itself.
 */
abstract class BaseFragment : Fragment(), BaseView {

    /**
     * requireContext throws when the fragment is not attached, so use this only between attach and
     * detach.
     */
    override val actContext: Context
        get() = requireContext()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    abstract fun initView(v: View)

    abstract fun initData()

    /**
     * Acts only when the host implements BaseView, as BaseActivity does; with any other host, or
     * no host, nothing happens.
     */
    override fun showLoadingDialog() {
        (activity as? BaseView)?.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        (activity as? BaseView)?.dismissLoadingDialog()
    }

    fun showInteractionDialog(msg: String, listener: DialogInterface.OnClickListener) {
        // Cancel passes a null listener, so it just closes the dialog; listener runs only for 确定.
        AlertDialog.Builder(actContext)
            .setMessage(msg)
            .setPositiveButton("确定", listener)
            .setNegativeButton("取消", null)
            .show()
    }
}
