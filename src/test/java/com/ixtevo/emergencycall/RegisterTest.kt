/*
 * Covers registration, the password reset screen and logout, using the server object that reports
 * the SMS code it issued and the password it stores for each phone. Each test uses its own phone
 * number. Results are read from SpHelper's token and phone, the toasts shown, and the next started
 * screen. register, requestSmsCode and submit are AppTest helpers, and refusals are awaited with
 * idleUntil because the answers arrive asynchronously.
 */
package com.ixtevo.emergencycall

import android.content.Intent
import com.ixtevo.emergencycall.fuction.main.home.HomeActivity
import com.ixtevo.emergencycall.fuction.register.RegisterActivity
import com.ixtevo.emergencycall.fuction.setup.OldPasswordActivity
import com.ixtevo.emergencycall.fuction.setup.SetupActivity
import com.ixtevo.emergencycall.utils.SpHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Registration, password change, logout
class RegisterTest : AppTest() {

    @Test
    fun newPhoneRegistersLandsHomeAndNextStartSkipsRegister() {
        // register returns the intent it ends on. A saved phone and a non-empty token show that
        // the sign-in was stored.
        assertEquals(HomeActivity::class.java.name, register("13900000001").component!!.className)
        assertEquals("13900000001", SpHelper.getInstance().phone)
        assertTrue(SpHelper.getInstance().token.isNotEmpty())

        // A second launch with a stored user finishes at once and starts HomeActivity.
        val next = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        assertTrue(next.isFinishing)
        assertEquals(HomeActivity::class.java.name, nextScreen(next)!!.component!!.className)
    }

    @Test
    fun registeredPhoneEmptyPhoneAndWrongCodeAreRefused() {
        register("13900000002")
        // Clears only the local user, so the form stays open while the phone is still registered
        // on the server.
        SpHelper.getInstance().clearUser()
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // The reset makes getLatestDialog see only dialogs from this screen, and after the refusal
        // the latest dialog must not be showing.
        ShadowDialog.reset()
        activity.binding.registerActivityPhoneEt.setText("13900000002")
        activity.binding.registerActivitySendVerifyCodeTv.performClick()
        idleUntil("refusal") { toast() == "该手机号已注册" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        activity.binding.registerActivityPhoneEt.setText("")
        activity.binding.registerActivitySendVerifyCodeTv.performClick()
        idleUntil("refusal") { toast() == "手机号不能为空" }

        requestSmsCode(activity, "13900000003")
        // Picks a code that differs from the one issued: 000000, unless that was issued, in which
        // case 111111.
        submit(activity, "000000".takeIf { it != server.smsCodeFor("13900000003") } ?: "111111", "secret1")
        idleUntil("refusal") { toast() == "短信验证码错误" }
        assertFalse(activity.isFinishing)
        // An empty token means nothing was stored after the refused code.
        assertEquals("", SpHelper.getInstance().token)
    }

    @Test
    fun mismatchedPasswordsOrUntickedAgreementSendNothing() {
        // isAgreed is set before launch, so no first-start agreement dialog is shown.
        SpHelper.getInstance().isAgreed = true
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        requestSmsCode(activity, "13900000004")
        submit(activity, server.smsCodeFor("13900000004")!!, "secret1", "secret2")
        // Both refusals are checked without waiting, so they are shown synchronously before any
        // request.
        assertEquals("两次输入的密码不一致", toast())
        activity.binding.registerActivityPw2ndEt.setText("secret1")
        activity.binding.registerActivityUserAgreementCb.isChecked = false
        activity.binding.registerActivityOkTv.performClick()
        assertEquals("请阅读并同意用户协议", toast())
        // Sleeping and then draining the main looper gives any request that was sent time to land;
        // the server must still hold no password for this phone.
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(server.passwordOf("13900000004"))
    }

    @Test
    fun modifyPasswordChangesItOnTheServer() {
        register("13900000005")
        val setup = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        setup.binding.setupModifyPasswordLl.performClick()
        val intent = nextScreen(setup)!!
        assertEquals(OldPasswordActivity::class.java.name, intent.component!!.className)

        val reset = Robolectric.buildActivity(OldPasswordActivity::class.java, intent).setup().get()
        requestSmsCode(reset, "13900000005")
        submit(reset, server.smsCodeFor("13900000005")!!, "newSecret")
        // Finishing marks success; the server must then hold the new password.
        idleUntil("changed") { reset.isFinishing }
        assertEquals("密码修改成功", toast())
        assertEquals("newSecret", server.passwordOf("13900000005"))
    }

    @Test
    fun resetRefusesAnUnregisteredPhone() {
        val reset = Robolectric.buildActivity(OldPasswordActivity::class.java).setup().get()
        ShadowDialog.reset()
        reset.binding.registerActivityPhoneEt.setText("13900000006")
        reset.binding.registerActivitySendVerifyCodeTv.performClick()
        idleUntil("refusal") { toast() == "该手机号未注册" }
        // Passes when there is no dialog, the dialog is hidden, or it holds no EditText; it fails
        // only for a showing dialog with an input field.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && editTextIn(it.window!!.decorView) != null })
    }

    @Test
    fun logoutClearsTheUserAndShowsRegister() {
        register("13900000007")
        val setup = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        assertEquals("13900000007", setup.binding.setupChangePhoneTv.text.toString())
        setup.binding.setupLogoutTv.performClick()
        assertEquals("", SpHelper.getInstance().token)
        assertEquals("", SpHelper.getInstance().phone)
        val intent = nextScreen(setup)!!
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)
        // Logout must start RegisterActivity with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
