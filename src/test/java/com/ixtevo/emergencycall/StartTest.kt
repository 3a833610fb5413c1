/*
 * Checks the launcher's first-start agreement dialog. Answering yes hides it, keeps the activity
 * and stores isAgreed, so the next launch shows no dialog. Answering no finishes the activity and
 * leaves isAgreed false. The agreement line opens NormalWebActivity with the agreement URL in its
 * url extra.
 */
package com.ixtevo.emergencycall

import android.app.Dialog
import android.view.View
import com.ixtevo.emergencycall.fuction.main.NormalWebActivity
import com.ixtevo.emergencycall.fuction.register.RegisterActivity
import com.ixtevo.emergencycall.net.ApiClient
import com.ixtevo.emergencycall.net.ApiConstant
import com.ixtevo.emergencycall.utils.SdCard
import com.ixtevo.emergencycall.utils.SpHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The start and the first-start agreement dialog
class StartTest : AppTest() {

    /**
     * Returns the launched RegisterActivity and the latest dialog, which is null when the launch
     * showed none.
     */
    private fun startLauncher(): Pair<RegisterActivity, Dialog?> {
        // Without this reset, a dialog from an earlier launch in the same test would be returned.
        ShadowDialog.reset()
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        return activity to ShadowDialog.getLatestDialog()
    }

    private fun Dialog.click(id: Int) = requireViewById<View>(id).performClick()

    @Test
    fun firstStartAsksForAgreementOnceAndYesIsRemembered() {
        // App start must already have created the image directory and the hub API client.
        assertTrue(SdCard.dir(SdCard.IMAGE).isDirectory)
        assertNotNull(ApiClient.hubApi)

        val (activity, dialog) = startLauncher()
        assertTrue(dialog!!.isShowing)
        dialog.click(R.id.dialog_user_agreement_yes_tv)
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        assertTrue(SpHelper.getInstance().isAgreed)

        assertEquals(null, startLauncher().second)
    }

    @Test
    fun noClosesTheAppAndTheAgreementLineOpensTheAgreement() {
        val (activity, dialog) = startLauncher()
        dialog!!.click(R.id.dialog_user_agreement_ll)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(NormalWebActivity::class.java.name, web.component!!.className)
        assertEquals(ApiConstant.userAgreementUrl, web.getStringExtra("url"))

        dialog.click(R.id.dialog_user_agreement_no_tv)
        assertTrue(activity.isFinishing)
        assertFalse(SpHelper.getInstance().isAgreed)
    }
}
