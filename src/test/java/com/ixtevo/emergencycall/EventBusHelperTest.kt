/*
 * Tests helpers that need no screen. Each test registers an Events recorder on the default
 * EventBus; AppTest's reset replaces that bus after every test, so recorders from one test do not
 * see the next.
 */
package com.ixtevo.emergencycall

import com.ixtevo.emergencycall.bean.BaseJson
import com.ixtevo.emergencycall.servers.ServiceUtils
import com.ixtevo.emergencycall.tools.eventbus.EventBusHelper
import com.ixtevo.emergencycall.utils.Tools
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test

// The rules of EventBusHelper, ServiceUtils and the received-message kinds
class EventBusHelperTest : AppTest() {

    @Test
    fun handleBaseJsonPostsOnlyFailuresAndANullReply() {
        val events = Events()
        EventBus.getDefault().register(events)
        listOf("""{"code":0}""", """{"code":201}""", """{"code":1011,"error":"该手机号已注册"}""").forEach {
            EventBusHelper.handleBaseJson(Gson().fromJson(it, BaseJson::class.java))
        }
        EventBusHelper.handleBaseJson(null)
        assertEquals(listOf(1011 to "该手机号已注册", EventBusHelper.RESPONSE_NULL to ""), events.messages.map { it.code to it.msg })
    }

    @Test
    fun sendLocationInfoWithoutASavedFixSendsNothing() {
        val events = Events()
        EventBus.getDefault().register(events)
        // This test sets no fix, and AppTest clears sMapLocation after each test, so none is left
        // over from an earlier one.
        EventBusHelper.sendLocationInfo()
        assertEquals(emptyList<Int>(), events.codes)
    }

    @Test
    fun receivedMessageKindsAndIds() {
        // The last case mixes tags, so the backreference rejects it and it reads as text.
        val kinds = listOf("[img]42[/img]", "[video]7[/video]", "[voice]9[/voice]", "hello", "[img]1[/video]")
            .map { Tools.getReceiveMsgInfo(it).let { info -> info.type to info.id } }
        assertEquals(listOf(1 to "42", 2 to "7", 3 to "9", -1 to "", -1 to ""), kinds)
    }

    @Test
    fun stompBodiesAreReadByName() {
        // A new message has no body, and the getters answer empty strings rather than null.
        val message = EventBusHelper.createStompMessage("S_ALARM_TIPS")
        assertEquals("" to "", ServiceUtils.getTip(message) to ServiceUtils.getCaseId(message))
        // Fields are read by name, so extra fields such as alarmCenterName do not disturb tip or
        // caseId.
        message.body = JsonObject().apply {
            addProperty("tip", "请保持通话")
            addProperty("caseId", "1001")
            addProperty("alarmCenterName", "南山区应急指挥中心")
        }
        assertEquals(listOf("请保持通话", "1001", "南山区应急指挥中心"),
            listOf(ServiceUtils.getTip(message), ServiceUtils.getCaseId(message), ServiceUtils.getAlarmCenterName(message)))
    }
}
