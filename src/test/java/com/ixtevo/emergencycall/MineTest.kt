/*
 * Drives the mine tab, settings, contact editing, the about page, the message centre bell and the
 * health record form. Each check asserts which screen a click starts and what that screen then
 * shows. A started screen is read with nextScreen and, where its content matters, built from that
 * intent with Robolectric. DeviceContacts is registered under the contacts authority so that a
 * contact pick can be replayed with receiveResult. Each pick first sets the phone number it will
 * return in the companion field.
 */
package com.ixtevo.emergencycall

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.ixtevo.emergencycall.fuction.alarm.AlarmHistoryActivity
import com.ixtevo.emergencycall.fuction.healthdoc.AddHealthDocActivity
import com.ixtevo.emergencycall.fuction.main.MessageCenterActivity
import com.ixtevo.emergencycall.fuction.main.NormalWebActivity
import com.ixtevo.emergencycall.fuction.main.home.HealthDocFragment
import com.ixtevo.emergencycall.fuction.main.home.HomeActivity
import com.ixtevo.emergencycall.fuction.main.home.HomeFragment
import com.ixtevo.emergencycall.fuction.setup.AboutActivity
import com.ixtevo.emergencycall.fuction.setup.ContactEditActivity
import com.ixtevo.emergencycall.fuction.setup.ContactSetupActivity
import com.ixtevo.emergencycall.fuction.setup.OpinionFeedbackActivity
import com.ixtevo.emergencycall.fuction.setup.SetupActivity
import com.ixtevo.emergencycall.net.ApiConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// The mine page and its screens, the message centre, the health record
class MineTest : AppTest() {

    /** The device's contacts: one, named 张三, with the number a test gives it. */
    class DeviceContacts : ContentProvider() {
        /**
         * The field is static so that the provider instance Robolectric creates and the test read
         * the same number. A null number makes phone queries return no row.
         */
        companion object {
            var number: String? = null
        }

        /**
         * A query under the Phone URI returns the number as a single column, or an empty cursor
         * when number is null. Any other URI gets contact id 7 and its name. MatrixCursor.addRow
         * needs exactly as many values as the projection has columns, so callers must ask for one
         * phone column and two contact columns.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) number?.let { cursor.addRow(arrayOf(it)) } else cursor.addRow(arrayOf("7", "张三"))
            return cursor
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Returns the class name of the intent's component. It throws a NullPointerException if no
     * intent was started or the intent has no explicit component.
     */
    private fun screenOf(intent: Intent?) = intent!!.component!!.className

    /**
     * Reads the title from the top bar's centre TextView, the same view id on every screen.
     */
    private fun topBarTitle(activity: Activity) = activity.requireViewById<TextView>(R.id.tv_center).text.toString()

    @Test
    fun mineEntriesOpenTheirScreensAndSettingsOpensFeedback() {
        register("13900000301")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.requireViewById<View>(R.id.home_rg_4th_rb).performClick()
        // The mine page views exist only once the pager has moved to it, so the test waits before
        // clicking them.
        idleUntil("mine page") { home.findViewById<View>(R.id.mine_setup_tv) != null }
        // nextScreen is read right after each click, so each entry's intent pairs with its own
        // click, in list order.
        val opened = listOf(R.id.mine_setup_tv, R.id.mine_contact_tv, R.id.mine_about_tv, R.id.mine_alarm_history_tv).map {
            home.requireViewById<View>(it).performClick()
            screenOf(nextScreen(home))
        }
        assertEquals(listOf(SetupActivity::class.java, ContactSetupActivity::class.java, AboutActivity::class.java,
            AlarmHistoryActivity::class.java).map { it.name }, opened)

        // SetupActivity is built fresh here, not from the intent above, so that its binding can be
        // reached.
        val setup = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        setup.binding.setupFeedbackTv.performClick()
        val feedback = Robolectric.buildActivity(OpinionFeedbackActivity::class.java, nextScreen(setup)).setup().get()
        assertEquals("意见反馈", topBarTitle(feedback))
        // The back arrow must finish the feedback screen.
        feedback.requireViewById<View>(R.id.iv_left).performClick()
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun aPickedContactFillsNameAndDigitsAndAnIncompleteOneIsRefused() {
        val contacts = Robolectric.buildActivity(ContactSetupActivity::class.java).setup().get()
        contacts.requireViewById<View>(R.id.contact_setup_add_new_ll).performClick()
        val edit = Robolectric.buildActivity(ContactEditActivity::class.java, nextScreen(contacts)).setup().get()
        // Builds the contact URI for id 7, the id DeviceContacts returns in its contact row.
        val contact = Uri.withAppendedPath(Contacts.CONTENT_URI, "7")
        // The provider is registered before the first pick so that the edit screen's contact
        // queries reach DeviceContacts.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        // Sets the number and clicks the phone icon. It then checks that an ACTION_PICK on
        // Contacts.CONTENT_URI was started and answers it with RESULT_OK and the contact URI.
        fun pick(number: String?) {
            DeviceContacts.number = number
            edit.binding.contactEditPhoneIv.performClick()
            val request = shadowOf(edit).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK to Contacts.CONTENT_URI, request.action to request.data)
            shadowOf(edit).receiveResult(request, Activity.RESULT_OK, Intent().setData(contact))
        }
        // Only digits reach the phone field: 138-0013 8000 comes back as 13800138000, and the name
        // comes from the contact row.
        pick("138-0013 8000")
        assertEquals("张三" to "13800138000", edit.binding.contactEditNameEt.text.toString() to edit.binding.contactEditPhoneEt.text.toString())
        // With no phone row, the screen shows a toast instead of filling the fields.
        pick(null)
        assertEquals("联系人内容不全", toast())

        // The static starter puts the name and number into the started intent, and a screen built
        // from that intent shows them in its fields.
        ContactEditActivity.editContact(contacts, "李四", "13900001111")
        val filled = Robolectric.buildActivity(ContactEditActivity::class.java, nextScreen(contacts)).setup().get()
        assertEquals("李四" to "13900001111", filled.binding.contactEditNameEt.text.toString() to filled.binding.contactEditPhoneEt.text.toString())
    }

    @Test
    fun aboutsAgreementOpensTheWebPage() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("当前版本 V1.0", about.binding.aboutMeVersionTv.text.toString())
        about.binding.aboutActivityUserAgreementTv.performClick()
        val web = Robolectric.buildActivity(NormalWebActivity::class.java, nextScreen(about)).setup().get()
        // The web screen's layout is the first child of the content view, and its WebView is that
        // layout's child at index 1. Reordering the layout breaks this lookup.
        val page = web.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // ShadowWebView records the last URL the WebView loaded.
        assertEquals(ApiConstant.userAgreementUrl, shadowOf(page.getChildAt(1) as WebView).lastLoadedUrl)
    }

    @Test
    fun theBellOpensTheMessageCentreAndTheHealthPageItsForm() {
        register("13900000302")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Each page fragment has its own iv_right, so the bell is looked up inside HomeFragment's
        // view, once that view exists.
        idleUntil("home page") { home.supportFragmentManager.fragments.any { it is HomeFragment && it.view != null } }
        home.supportFragmentManager.fragments.first { it is HomeFragment }.requireView().requireViewById<View>(R.id.iv_right).performClick()
        assertEquals(MessageCenterActivity::class.java.name, screenOf(nextScreen(home)))

        // Setting currentItem selects the health page at index 2 without using the radio buttons.
        home.requireViewById<ViewPager2>(R.id.home_vp).currentItem = 2
        idleUntil("health page") { home.supportFragmentManager.fragments.any { it is HealthDocFragment && it.view != null } }
        home.supportFragmentManager.fragments.first { it is HealthDocFragment }.requireView().requireViewById<View>(R.id.iv_right).performClick()
        val form = Robolectric.buildActivity(AddHealthDocActivity::class.java, nextScreen(home)).setup().get()
        assertEquals("添加健康档案", topBarTitle(form))
        form.requireViewById<View>(R.id.tv_right).performClick()
        // The right-hand action is checked only through the line it logs under the activity's tag.
        assertTrue(ShadowLog.getLogsForTag("AddHealthDocActivity").any { it.msg == "---" })
    }
}
