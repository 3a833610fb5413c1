package com.ixtevo.emergencycall

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.ixtevo.emergencycall.fuction.register.RegisterActivity
import com.ixtevo.emergencycall.stub.StubServer
import com.ixtevo.emergencycall.utils.SpHelper
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Each test runs the app under Robolectric against one stub server, started before the app builds
 * its clients and pointed at by emergencycall.server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /** Runs the main looper, as the phone would, until condition holds. */
    fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun editTextIn(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editTextIn(group.getChildAt(it)) } }

    /** Types phone, asks for a code, and answers the captcha with the text that the server printed. */
    fun requestSmsCode(activity: RegisterActivity, phone: String) {
        activity.binding.registerActivityPhoneEt.setText(phone)
        activity.binding.registerActivitySendVerifyCodeTv.performClick()
        idleUntil("captcha") { ShadowDialog.getLatestDialog()?.let { it.isShowing && editTextIn(it.window!!.decorView) != null } == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editTextIn(dialog.window!!.decorView)!!.setText(server.lastCaptchaText())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("SMS code") { toast() == "短信验证码已发送" }
    }

    fun submit(activity: RegisterActivity, code: String, password: String, again: String = password) {
        activity.binding.registerActivityVerifyCodeEt.setText(code)
        activity.binding.registerActivityPw1stEt.setText(password)
        activity.binding.registerActivityPw2ndEt.setText(again)
        activity.binding.registerActivityUserAgreementCb.isChecked = true
        activity.binding.registerActivityOkTv.performClick()
    }

    /** Registers phone on the register screen, as a new user does, and stays signed in. */
    fun register(phone: String): RegisterActivity {
        SpHelper.getInstance().isAgreed = true
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        requestSmsCode(activity, phone)
        submit(activity, server.smsCodeFor(phone)!!, "secret1")
        idleUntil("registered") { activity.isFinishing }
        return activity
    }

    /** The app's statics outlive a test in Robolectric's shared sandbox; a new start begins without them. */
    @After
    fun resetStatics() {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        EmergencyApplication::class.java.getDeclaredField("sMapLocation").apply { isAccessible = true }.set(null, null)
    }

    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (!::server.isInitialized) {
                server = StubServer()
                System.setProperty("emergencycall.server", server.start())
            }
        }
    }
}
