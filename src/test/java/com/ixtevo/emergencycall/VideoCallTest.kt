/*
 * Follows the call flow from HomeActivity. After a location fix, an event with code 661 is posted,
 * the alarm server host is stored and StompService is started. A call with camera and audio
 * granted then opens VideoAlarmActivity with a MediaInfoBean case. The other tests cover the
 * permission request when those are missing, the refusal without a fix, and how answer codes 1021
 * and 1006 are handled.
 */
package com.ixtevo.emergencycall

import android.Manifest
import android.content.Intent
import android.view.View
import com.ixtevo.emergencycall.fuction.alarm.VideoAlarmActivity
import com.ixtevo.emergencycall.fuction.main.home.HomeActivity
import com.ixtevo.emergencycall.net.ApiClient
import com.ixtevo.emergencycall.servers.StompService
import com.ixtevo.emergencycall.utils.SpHelper
import com.ixtevo.webrtclibrary.MediaInfoBean
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The location fix, the area menu, and the video alarm call
class VideoCallTest : AppTest() {

    @Test
    fun fixAsksForTheMenuStartsStompAndACallOpensTheCase() {
        register("13900000101")
        // Registered before givenFix, so the codes posted on the fix are collected.
        val events = Events()
        EventBus.getDefault().register(events)
        givenFix()
        assertEquals("440305", EmergencyApplication.mapLocation!!.adCode)
        assertTrue(661 in events.codes)

        val home = startHome()
        // The stored host is the server URL plus /skynet/.
        idleUntil("area menu") { SpHelper.getInstance().alarmServersHost == System.getProperty("emergencycall.server") + "/skynet/" }
        assertEquals(StompService::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        call(home)
        var intent: Intent? = null
        idleUntil("video alarm") { nextScreen(home)?.also { intent = it } != null }
        assertEquals(VideoAlarmActivity::class.java.name, intent!!.component!!.className)
        val case = intent!!.getSerializableExtra("VIDEO_CASE_INFO") as MediaInfoBean
        assertEquals("深圳市南山区应急指挥中心", case.alarmCenterName)
        assertEquals("广东省深圳市南山区科技园路1号", case.address)
        // The topic is /topic/case/ plus the case id; for example, id 12 gives /topic/case/12.
        assertEquals("/topic/case/" + case.caseId, case.topicId)
        assertEquals("已通知深圳市南山区应急指挥中心，请保持通话", case.list!![0].tip)
    }

    @Test
    fun withoutCameraPermissionItAsksAgainAndWithoutFixTheServerRefuses() {
        register("13900000102")
        val home = startHome()
        ShadowToast.reset()
        call(home)
        // Only the first two requested permissions are compared.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            shadowOf(home).lastRequestedPermission.requestedPermissions.take(2))
        // Sleeping and then draining the looper lets any late toast appear; none may.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getLatestToast())

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        call(home)
        // Permissions are granted but no fix was given, so the call is refused with a toast.
        idleUntil("refusal") { toast() == "缺少位置信息" }
        assertNull(nextScreen(home))
    }

    @Test
    fun code1021IsSilentOtherCodesShowTheirError() {
        register("13900000103")
        val home = startHome()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val platform = MockWebServer()
        platform.enqueue(MockResponse().setBody("""{"code":1021,"error":"正在报警中"}"""))
        platform.enqueue(MockResponse().setBody("""{"code":1006,"error":"报警中心忙"}"""))
        // initAlarmApi runs with the property unset, and the property is restored straight after
        // for the rest of the run.
        val pointed = System.clearProperty("emergencycall.server")
        ApiClient.initAlarmApi(platform.url("/skynet/").toString())
        System.setProperty("emergencycall.server", pointed)

        ShadowToast.reset()
        call(home)
        // A 1021 answer must show no toast, even after the looper is drained.
        idleUntil("1021") { platform.requestCount == 1 }
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(ShadowToast.getLatestToast())
        call(home)
        // A 1006 answer shows its error text and opens no screen.
        idleUntil("error") { toast() == "报警中心忙" }
        assertNull(nextScreen(home))
        platform.shutdown()
    }
}
