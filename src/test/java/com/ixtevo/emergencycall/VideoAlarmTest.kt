/*
 * Runs the video alarm case screen against the STOMP broker at the emergencycall.server URL.
 * Centre acts as a second client: it subscribes to the case topic and /app/MESSAGE, posts chat
 * messages and queues the bodies it receives. openCase signs in, gets a fix, starts and binds
 * StompService by hand, places the call, replays any history and opens VideoAlarmActivity from the
 * case intent. Tests read the chat list through rows and check text, media tags, the location
 * message and failed uploads.
 */
package com.ixtevo.emergencycall

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.TextView
import com.ixtevo.emergencycall.bean.BaseJson
import com.ixtevo.emergencycall.bean.ChatMsgTextEntity
import com.ixtevo.emergencycall.fuction.alarm.VideoAlarmActivity
import com.ixtevo.emergencycall.model.ChatModel
import com.ixtevo.emergencycall.module.imui.bean.AudioMsgBody
import com.ixtevo.emergencycall.module.imui.bean.Message
import com.ixtevo.emergencycall.module.imui.bean.VideoMsgBody
import com.ixtevo.emergencycall.presenter.ChatPresenter
import com.ixtevo.emergencycall.servers.StompService
import com.ixtevo.emergencycall.tools.eventbus.EventBusHelper
import com.ixtevo.emergencycall.utils.SpHelper
import com.ixtevo.webrtclibrary.MediaInfoBean
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The video alarm screen, its chat, and StompService
class VideoAlarmTest : AppTest() {

    /** The centre's side of the chat: a second STOMP client on the stub broker. */
    class Centre(vararg topics: String) : WebSocketListener() {
        /**
         * Filled on OkHttp's reader thread and drained by next, which blocks for up to 10 seconds
         * per message.
         */
        private val received = LinkedBlockingQueue<String>()
        /**
         * Connects when Centre is built, using the server URL as the property holds it at that
         * moment.
         */
        private val socket = OkHttpClient().newWebSocket(
            Request.Builder().url(System.getProperty("emergencycall.server") + "/skynet/ws/websocket").build(), this)

        /**
         * OkHttp sends queued messages in order, so CONNECT goes out before the SUBSCRIBE frames;
         * subscription ids are the topic indexes.
         */
        init {
            frame("CONNECT\naccept-version:1.2\n")
            topics.forEachIndexed { i, topic -> frame("SUBSCRIBE\nid:$i\ndestination:$topic\n") }
        }

        /**
         * A STOMP frame is the headers, a blank line, the body and a NUL terminator.
         */
        private fun frame(head: String, body: String = "") = socket.send("$head\n$body\u0000")

        /**
         * Posts a CHAT_MESSAGE entity serialized with Gson, with sender used both as the entity's
         * and the body's sender.
         */
        fun say(topic: String, sender: String, text: String) = frame("SEND\ndestination:$topic\n",
            Gson().toJson(ChatMsgTextEntity(sender, "CHAT_MESSAGE", ChatMsgTextEntity.BodyBean(sender, text, "指挥中心", ""), "")))

        fun next(): String = received.poll(10, TimeUnit.SECONDS) ?: error("no message reached the centre")

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Keeps only MESSAGE frames, as the text after the header block with the trailing NUL
            // removed; CONNECTED and other frames are dropped.
            if (text.startsWith("MESSAGE")) received += text.substringAfter("\n\n").trimEnd('\u0000')
        }
    }

    private lateinit var case: MediaInfoBean
    private lateinit var centre: Centre
    private lateinit var service: StompService

    /**
     * Builds each row view through the adapter, which assumes every row is a TextView. A row with
     * END gravity is marked ">" and any other "<", so a row set to RIGHT rather than END also
     * reads as "<".
     */
    private fun rows(screen: VideoAlarmActivity): List<String> {
        val list = screen.binding.videoAlarmLv
        return (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).let { row ->
            row.text.toString() + if (row.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == Gravity.END) " >" else " <" } }
    }

    /** A signed-in user with a fix calls; the centre has spoken on the case topic before the screen opens. */
    private fun openCase(phone: String, vararg history: Pair<String, String>): VideoAlarmActivity {
        register(phone)
        givenFix()
        val home = startHome()
        val app = RuntimeEnvironment.getApplication()
        // Waits until the app has asked to start StompService after home opens.
        idleUntil("stomp service") { shadowOf(app).peekNextStartedService() != null }
        // Robolectric runs no service by itself: here the host starts it and hands out its binder.
        service = Robolectric.buildService(StompService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        // From here on, binding to StompService returns this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, StompService::class.java), service.onBind(null))

        // Camera and audio permissions must be granted before the call, or the screen asks for
        // them instead.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        call(home)
        var intent: Intent? = null
        // Keeps the first started intent that idleUntil sees.
        idleUntil("video alarm") { nextScreen(home)?.also { intent = it } != null }
        case = intent!!.getSerializableExtra("VIDEO_CASE_INFO") as MediaInfoBean
        centre = Centre(case.topicId, "/app/MESSAGE")
        // A "me" sender becomes the user's id, so that history row shows as the user's own.
        history.forEach { (sender, text) -> centre.say(case.topicId, sender.replace("me", SpHelper.getInstance().userId), text) }
        // The centre also receives what it posts to the case topic, so the history echoes are
        // drained; later next calls then see only the app's messages.
        history.forEach { centre.next() }

        val screen = Robolectric.buildActivity(VideoAlarmActivity::class.java, intent).setup().get()
        // The send button is enabled only once the screen is bound to StompService.
        idleUntil("bound to StompService") { screen.binding.videoAlarmMsgSendBtn.isEnabled }
        return screen
    }

    @Test
    fun theCaseChatShowsHistorySendsAndReceivesOverStomp() {
        val screen = openCase("13900000201", "c1" to "请描述现场情况", "me" to "有人受伤", "c1" to "[img]55[/img]")
        assertEquals("应急119正在后台运行", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(case.alarmCenterName, screen.binding.videoAlarmProcessCenterNameTv.text.toString())
        assertEquals(case.list!![0].tip, screen.binding.videoAlarmProcessCenterProgressTv.text.toString())
        idleUntil("history") { rows(screen).size == 3 }
        // An [img]55[/img] tag is shown as the server URL plus /skynet/web/file/55.
        assertEquals(listOf("指挥中心: 请描述现场情况 <", "我: 有人受伤 >",
            "指挥中心: ${System.getProperty("emergencycall.server")}/skynet/web/file/55 <"), rows(screen))

        // A click with empty input sends nothing: the next message the centre gets is hello.
        screen.binding.videoAlarmMsgSendBtn.performClick()
        screen.binding.videoAlarmMsgInputEt.setText("hello")
        screen.binding.videoAlarmMsgSendBtn.performClick()
        assertTrue(centre.next().contains("\"msg\":\"hello\""))
        assertEquals("我: hello >", rows(screen).last())
        var history: BaseJson? = null
        // The server's stored history must end with hello, sent as this user.
        ChatModel().queryChatHistory(case.topicId, object : Callback<BaseJson> {
            override fun onResponse(call: Call<BaseJson>, response: Response<BaseJson>) { history = response.body() }
            override fun onFailure(call: Call<BaseJson>, t: Throwable) {}
        })
        idleUntil("history") { history != null }
        val saved = history!!.list.last().asJsonObject
        assertEquals("hello" to SpHelper.getInstance().userId, saved["msg"].asString to saved["sender"].asString)

        centre.say(case.topicId, "c1", "收到，请保持通话")
        // Five rows: the three history rows, hello, and the centre's reply.
        idleUntil("centre message") { rows(screen).size == 5 }
        assertEquals("指挥中心: 收到，请保持通话 <", rows(screen).last())

        screen.binding.videoAlarmHangupIv.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun mediaIsUploadedAndSentAsItsTagAndTheFixGoesOut() {
        val screen = openCase("13900000202")
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.jpg")
        file.writeBytes(byteArrayOf(1, 2, 3))
        screen.binding.videoAlarmPicIv.performClick()
        // The picked file is uploaded and its numeric id is sent as an [img] tag.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(Regex("\\[img]\\d+\\[/img]").containsMatchIn(centre.next()))

        // The voice and video messages may arrive in either order, so their tags are compared as a
        // set.
        val presenter = ChatPresenter(screen)
        presenter.sendVoiceMsg(Message().apply { body = AudioMsgBody().apply { localPath = file.path } })
        presenter.sendVideoMsg(Message().apply { body = VideoMsgBody().apply { localPath = file.path } })
        // The backreference makes the closing tag match the opening one, so a message like
        // [voice]12[/video] finds nothing and fails.
        val tags = listOf(centre.next(), centre.next()).map { Regex("\\[(voice|video)]\\d+\\[/\\1]").find(it)!!.groupValues[1] }
        assertEquals(setOf("voice", "video"), tags.toSet())

        EventBusHelper.sendLocationInfo()
        val location = centre.next()
        // The coordinate message must carry latitude 22.54 and the 440305 code.
        assertTrue(location.contains("S_UPLOAD_USER_COORDINATE") && location.contains("\"lat\":\"22.54\"") && location.contains("440305"))
    }

    @Test
    fun anUploadNotAnswered201SendsNothing() {
        val screen = openCase("13900000203")
        // Any existing file serves as the payload; the path is relative to the working directory.
        val voice = Message().apply { body = AudioMsgBody().apply { localPath = File("build/android.sh").absolutePath } }
        // A gateway's error pages: an empty body, then one that is not JSON; neither may crash the app.
        val gateway = MockWebServer().apply { enqueue(MockResponse().setResponseCode(502)); enqueue(MockResponse().setBody("<html>502</html>")) }
        val server = System.getProperty("emergencycall.server")
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects exceptions that no thread handles, so a crash on a callback thread shows up in
        // the assertion below.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Changing the property redirects both uploads to the gateway; finally restores the
            // URL and the handler and shuts the gateway down even when a step throws.
            System.setProperty("emergencycall.server", gateway.url("/").toString())
            // takeRequest blocks until each upload reaches the gateway, so both error answers are
            // used up.
            repeat(2) { ChatPresenter(screen).sendVoiceMsg(voice); gateway.takeRequest() }
            Thread.sleep(500)
        } finally {
            System.setProperty("emergencycall.server", server)
            Thread.setDefaultUncaughtExceptionHandler(handler)
            gateway.shutdown()
        }
        assertEquals(listOf<Throwable>(), crashes)
        SpHelper.getInstance().token = "expired"
        // With an expired token the upload must send nothing: the marker, posted afterwards, is
        // the next message the centre receives.
        ChatPresenter(screen).sendVoiceMsg(voice)
        Thread.sleep(500)
        centre.say(case.topicId, "c1", "marker")
        assertTrue(centre.next().contains("marker"))
    }
}
