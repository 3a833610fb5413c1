/*
 * Base for the app's activities: a subclass supplies its root view and its setup hooks, and in
 * return gets EventBus delivery, one shared loading dialog, default handling of presenter errors,
 * permission helpers and logout. onDestroy undoes the EventBus registration and hides the dialog.
 * topBarPage builds a bare page for screens made in code. The companion holds the permission lists
 * that checkVideoCallPermission and requestPermissions both use.
 */
package com.ixtevo.emergencycall.base

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixtevo.emergencycall.databinding.IncludeTopBarAllBinding
import com.ixtevo.emergencycall.fuction.register.RegisterActivity
import com.ixtevo.emergencycall.tools.eventbus.EventBusMessage
import com.ixtevo.emergencycall.utils.Lg
import com.ixtevo.emergencycall.utils.SpHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * onCreate sets the view from setViewGroup, registers on the EventBus, then runs initView and
 * initData.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {

    /**
     * Created on the first showLoadingDialog and kept for the activity's life, so repeated calls
     * reuse one dialog; while it is still null, dismissLoadingDialog does nothing.
     */
    private var mLoadingDialog: Dialog? = null

    override val actContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setViewGroup())
        // Registered before initData, so a subclass can post EventBus messages from initData and
        // already receive replies on its handler.
        EventBus.getDefault().register(this)
        initView()
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        // Unregistered first so no event reaches an activity being destroyed; the dialog is
        // dismissed too so it does not outlive the window.
        EventBus.getDefault().unregister(this)
        dismissLoadingDialog()
        super.onDestroy()
    }

    abstract fun setViewGroup(): ViewGroup

    abstract fun initView()

    abstract fun initData(savedInstanceState: Bundle?)

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(eventBusMessage: EventBusMessage) {
    }

    /**
     * The page of a screen whose only content is its top bar: the title shown, back closing it.
     */
    fun topBarPage(title: String): LinearLayout {
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        // attachToParent is true, so the bar becomes the page's first child and callers add their
        // content below it in the vertical page.
        val topBar = IncludeTopBarAllBinding.inflate(layoutInflater, page, true)
        topBar.tvCenter.text = title
        topBar.ivLeft.setOnClickListener { finish() }
        return page
    }

    fun showShortToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showLoadingDialog() {
        if (mLoadingDialog == null) {
            // Not cancelable, so back or an outside tap cannot hide it; only dismissLoadingDialog
            // does.
            mLoadingDialog = AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(false).create()
        }
        mLoadingDialog?.show()
    }

    override fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    override fun responseError(code: Int, error: String?) {
        // Only logs; a screen that must tell the user, such as RegisterActivity, overrides this.
        Lg.e(javaClass.simpleName, "---responseError===$code $error")
    }

    override fun requestFailure(t: Throwable?) {
        Lg.e(javaClass.simpleName, "---requestFailure===${t?.message}")
        // Every failed request shows the same fixed text; the cause is only in the log.
        showShortToast("网络连接失败，请稍后重试")
    }

    // 视频呼叫需要相机和麦克风权限
    fun checkVideoCallPermission(): Boolean {
        // True only when both camera and microphone are granted; one denial is enough to make it
        // false.
        return VIDEO_CALL_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun requestPermissions() {
        // Asks for the two video permissions and the four others in one prompt; the result comes
        // back with request code 1.
        ActivityCompat.requestPermissions(this, VIDEO_CALL_PERMISSIONS + OTHER_PERMISSIONS, 1)
    }

    // 退出登录: 清除用户信息并回到注册页
    fun logout() {
        // Runs before the register screen starts, whose initData goes straight to the home screen
        // whenever the stored token is non-empty.
        SpHelper.getInstance().clearUser()
        val intent = Intent(this, RegisterActivity::class.java)
        // CLEAR_TASK with NEW_TASK finishes every activity in the current task, so back cannot
        // return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    companion object {
        /**
         * Shared by checkVideoCallPermission and requestPermissions, so both always agree on what
         * a video call needs.
         */
        private val VIDEO_CALL_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        private val OTHER_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }
}
