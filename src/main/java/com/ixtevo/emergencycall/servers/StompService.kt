/*
 * onCreate opens the socket and writes CONNECT with the saved token at once. Subscriptions and
 * sends, whether from onStartCommand, the binder or EventBus, all pass through sendFrame, which
 * writes one STOMP text frame ending in NUL. Incoming text may hold several frames; each goes to
 * receive, which passes on only MESSAGE frames and uses the JSON type field to choose between a
 * chat entity and a general entity. mSubscriptions maps each topic to its subscription id, so a
 * topic is subscribed once and can be unsubscribed by name. The service runs in the foreground and
 * is restarted sticky.
 */
package com.ixtevo.emergencycall.servers

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.ixtevo.emergencycall.bean.ChatMsgTextEntity
import com.ixtevo.emergencycall.bean.StompMessageEntity
import com.ixtevo.emergencycall.net.ApiClient
import com.ixtevo.emergencycall.net.ApiConstant
import com.ixtevo.emergencycall.tools.eventbus.EventBusHelper
import com.ixtevo.emergencycall.tools.eventbus.EventBusMessage
import com.ixtevo.emergencycall.utils.Lg
import com.ixtevo.emergencycall.utils.SpHelper
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Keeps the STOMP 1.2 connection to the alarm platform over a WebSocket: subscribes to the topics it
 * is asked for, sends what its binder or an event 670 hands it, and posts each message that
 * arrives as event 671. Frames sent before the socket opens are queued by OkHttp in order.
 */
class StompService : Service() {

    private val TAG = "StompService"
    private val mGson = Gson()
    private val mBinder = StompBinder()
    /**
     * Set in onCreate before any frame is written; sendFrame writes nothing while it is null.
     */
    private var mWebSocket: WebSocket? = null
    /**
     * Maps a topic to its subscription id, which is the value an UNSUBSCRIBE frame needs.
     */
    private val mSubscriptions = HashMap<String, String>()
    /**
     * Feeds the ids: the first subscription gets sub-0 and the next sub-1. Ids are not reused
     * after an unsubscribe.
     */
    private var mSubscriptionCount = 0

    /**
     * Lets a bound client send the same way as a SEND event, without going through EventBus.
     */
    inner class StompBinder : Binder() {
        fun sendMessageToStomp(message: EventBusMessage) {
            send(message)
        }
    }

    override fun onCreate() {
        super.onCreate()
        ServiceUtils.AddMainNotification(this)
        // EventBus holds this service until the unregister in onDestroy.
        EventBus.getDefault().register(this)
        val request = Request.Builder().url(ApiConstant.getStompServers()).build()
        mWebSocket = ApiClient.newOkHttpClient().newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                text.split('\u0000').filter { it.isNotBlank() }.forEach { receive(it.trimStart('\n')) }
            }
        })
        // The host header comes from the STOMP server URL, and APP_TOKEN is the saved token, which
        // is empty when nobody is signed in.
        sendFrame("CONNECT", mapOf("accept-version" to "1.2", "host" to request.url().host(), "APP_TOKEN" to SpHelper.getInstance().token))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing or empty topic extra only keeps the service running. START_STICKY has the
        // system recreate the service after a kill, and then the intent is null.
        intent?.getStringExtra(TOPIC)?.takeIf { it.isNotEmpty() }?.let { subscribe(it) }
        return START_STICKY
    }

    /**
     * Every bind returns the same binder, which shares this service's socket.
     */
    override fun onBind(intent: Intent?): IBinder {
        return mBinder
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // 1000 is the normal-closure code, and no reason text is sent.
        mWebSocket?.close(1000, null)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(message: EventBusMessage) {
        // Codes other than these three are ignored. Unsubscribing from a topic that was never
        // subscribed removes nothing and sends no frame.
        when (message.code) {
            EventBusHelper.SEND_MESSAGE_CODE -> send(message)
            EventBusHelper.SUBSCRIBE_MESSAGE_CODE -> subscribe(message.msg)
            EventBusHelper.UNSUBSCRIBE_MESSAGE_CODE -> mSubscriptions.remove(message.msg)?.let { sendFrame("UNSUBSCRIBE", mapOf("id" to it)) }
        }
    }

    /**
     * A second subscribe to the same topic does nothing, so each topic gets one SUBSCRIBE and one
     * id.
     */
    private fun subscribe(topic: String) {
        if (!mSubscriptions.containsKey(topic)) {
            val id = "sub-${mSubscriptionCount++}"
            mSubscriptions[topic] = id
            sendFrame("SUBSCRIBE", mapOf("id" to id, "destination" to topic))
        }
    }

    // 聊天消息发往其 topic, 其他 Stomp 消息发往其 destination
    private fun send(message: EventBusMessage) {
        // A chat entity goes to message.id, or to friendId when id is null, with the entity as its
        // JSON body.
        message.chatMsgTextEntity?.let { sendFrame("SEND", mapOf("destination" to (message.id ?: message.friendId)), mGson.toJson(it)) }
        message.stompMessageEntity?.let { sendFrame("SEND", mapOf("destination" to it.destination), mGson.toJson(it)) }
    }

    private fun sendFrame(command: String, headers: Map<String, String?>, body: String = "") {
        val frame = StringBuilder(command).append('\n')
        headers.forEach { (key, value) -> frame.append(key).append(':').append(value).append('\n') }
        if (body.isNotEmpty()) {
            frame.append("content-type:application/json\n")
        }
        mWebSocket?.send(frame.append('\n').append(body).append('\u0000').toString())
    }

    private fun receive(frame: String) {
        // Headers end at the first blank line, so head holds the command line and the header
        // lines.
        val head = frame.substringBefore("\n\n")
        val lines = head.split('\n')
        Lg.i(TAG, "---receive===${lines[0]}")
        // CONNECTED, RECEIPT, ERROR and any other frame are only logged.
        if (lines[0] != "MESSAGE") {
            return
        }
        // "destination:/topic/1" gives "/topic/1"; the value is null when the frame has no such
        // header.
        val destination = lines.firstOrNull { it.startsWith("destination:") }?.substringAfter(':')
        val body = frame.substringAfter("\n\n", "")
        val json = JsonParser.parseString(body).asJsonObject
        // A missing type counts as a general message. Only chat messages are passed on together
        // with the destination they arrived on.
        if (json.get("type")?.asString == "CHAT_MESSAGE") {
            EventBusHelper.receiveStompMsg(destination, mGson.fromJson(json, ChatMsgTextEntity::class.java))
        } else {
            EventBusHelper.receiveStompMsg(mGson.fromJson(json, StompMessageEntity::class.java))
        }
    }

    companion object {
        private const val TOPIC = "topic"

        // 启动 Stomp 服务, topic 不为空时订阅它
        @JvmStatic
        fun startStompService(context: Context, topic: String) {
            val intent = Intent(context, StompService::class.java)
            intent.putExtra(TOPIC, topic)
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
