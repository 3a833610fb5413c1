package com.ixtevo.emergencycall

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.ixtevo.emergencycall.fuction.main.home.HomeActivity
import com.ixtevo.emergencycall.fuction.register.RegisterActivity
import com.ixtevo.emergencycall.stub.StubServer
import com.ixtevo.emergencycall.utils.SpHelper
import com.ixtevo.emergencycall.tools.eventbus.EventBusMessage
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Each test runs the app under Robolectric against one stub server, started before the app builds
 * its clients and pointed at by emergencycall.server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppTest.DeviceGeocoder::class])
abstract class AppTest {

    /** Records the events posted on the app's EventBus. */
    class Events {
        val messages = mutableListOf<EventBusMessage>()
        val codes get() = messages.map { it.code }

        @Subscribe
        fun on(message: EventBusMessage) {
            messages += message
        }
    }

    /** The device's geocoder: it answers the addresses that a test sets. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses.take(maxResults)

        companion object {
            var addresses = listOf<Address>()
        }
    }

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

    /** The next screen that activity started, permission requests passed over. */
    fun nextScreen(activity: Activity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }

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
        ShadowToast.reset()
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

    /** Registers phone on the register screen, as a new user does, and stays signed in; answers the screen it opened. */
    fun register(phone: String): Intent {
        SpHelper.getInstance().isAgreed = true
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        requestSmsCode(activity, phone)
        submit(activity, server.smsCodeFor(phone)!!, "secret1")
        idleUntil("registered") { activity.isFinishing }
        return nextScreen(activity)!!
    }

    fun startHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil("home page") { home.findViewById<View>(R.id.home_call_with_myself_cl) != null }
        return home
    }

    fun call(home: HomeActivity) {
        home.requireViewById<View>(R.id.home_call_with_myself_cl).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** A last known location and its address on the device, then the app's location start. */
    fun givenFix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = 22.54
        location.longitude = 113.95
        location.time = System.currentTimeMillis()
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        val address = Address(Locale.CHINA)
        address.setAddressLine(0, "广东省深圳市南山区科技园路1号")
        address.adminArea = "广东省"
        address.locality = "深圳市"
        address.subLocality = "南山区"
        address.thoroughfare = "科技园路"
        address.postalCode = "440305"
        DeviceGeocoder.addresses = listOf(address)
        EmergencyApplication.startLoc(0)
        idleUntil("fix") { EmergencyApplication.mapLocation != null }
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
