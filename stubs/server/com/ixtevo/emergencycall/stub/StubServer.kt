// Stand-in for the hub and alarm platform servers, which can't be had: a small working replacement on 127.0.0.1
// (MockWebServer): hub API at .../hub/, alarm platform and its STOMP broker at /skynet/, state in memory.
package com.ixtevo.emergencycall.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.*
import okio.Buffer
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO

class StubServer {
    private class User(val phone: String, var password: String, val userId: Long, val area: Map<String, String>) {
        val userName = "用户" + phone.takeLast(4)
    }
    private class Sub(val ws: WebSocket, val id: String, val destination: String)

    private val gson = GsonBuilder().serializeNulls().create()
    private val random = SecureRandom()
    private val lock = Any()
    private var lastId = 1000L
    private fun nextId() = ++lastId
    private val users = HashMap<String, User>()
    private val tokens = HashMap<String, User>()
    private val captchas = HashMap<String, String>()
    private val smsCodes = HashMap<String, String>()
    private val files = HashMap<String, ByteArray>()
    private val cases = HashMap<Long, Map<String, Any>>()
    private val history = HashMap<String, MutableList<Map<String, Any?>>>()
    private val subs = ArrayList<Sub>()
    private val server = MockWebServer()
    private var baseUrl = ""
    private var lastCaptcha: String? = null

    fun start(port: Int = 0): String {
        System.setProperty("java.awt.headless", "true")
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(lock) { handle(request) }
        })
        server.start(InetAddress.getByName("127.0.0.1"), port)
        baseUrl = "http://127.0.0.1:${server.port}"
        return baseUrl
    }

    fun shutdown() = server.shutdown()

    fun smsCodeFor(phone: String): String? = synchronized(lock) { smsCodes[phone] }
    fun lastCaptchaText(): String? = synchronized(lock) { lastCaptcha }
    fun passwordOf(phone: String): String? = synchronized(lock) { users[phone]?.password }

    private fun answer(code: Int, obj: Any? = null, list: List<Any?>? = null, error: String? = null) =
        MockResponse().setResponseCode(if (code == 404) 404 else 200).setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(gson.toJson(mapOf("code" to code, "error" to error, "obj" to obj, "list" to list)))

    private val errors = mapOf(401 to "登录已失效，请重新登录", 1001 to "手机号不能为空", 1002 to "图形验证码错误",
        1003 to "短信验证码错误", 1004 to "该手机号未注册", 1005 to "缺少位置信息", 1011 to "该手机号已注册", 400 to "缺少文件", 404 to "未找到")
    private fun fail(code: Int) = answer(code, error = errors[code])

    private fun parseForm(text: String?) = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun handle(req: RecordedRequest): MockResponse {
        val path = req.requestUrl?.encodedPath() ?: req.path.orEmpty().substringBefore('?')
        val at = { suffix: String -> path.endsWith(suffix) }
        if (at("ws/websocket")) return MockResponse().withWebSocketUpgrade(Broker())
        val bytes = req.body.readByteArray()
        val type = req.getHeader("Content-Type").orEmpty()
        val fields = parseForm(req.requestUrl?.encodedQuery()) + if ("urlencoded" in type) parseForm(String(bytes)) else emptyMap()
        val f = { name: String -> fields[name].orEmpty() }
        val phone = f("phone")
        val user = tokens[req.getHeader("APP_TOKEN").orEmpty()]
        val smsBad = f("verificationCode").let { it.isEmpty() || smsCodes[phone] != it }
        return when {
            user == null && listOf("menu/search", "addVideoCase", "chat/history", "uploadFile").any(at) -> fail(401)
            at("api/reg/checkuser") -> if (phone.isEmpty()) fail(1001) else if (phone in users) fail(1011) else answer(0, error = errors[1004])
            at("api/reg/kaptcha") -> newCaptcha()
            at("api/reg/authCode") -> when {
                phone.isEmpty() -> fail(1001)
                !captchas[f("kaptchaKey")].equals(f("kaptchaValue"), ignoreCase = true) -> fail(1002)
                else -> {
                    captchas.remove(f("kaptchaKey"))
                    smsCodes[phone] = "%06d".format(random.nextInt(1_000_000))
                    println("SMS code for $phone: ${smsCodes[phone]}")
                    answer(0)
                }
            }
            at("api/reg/addbyphone") -> when {
                smsBad -> fail(1003)
                phone in users -> fail(1011)
                else -> {
                    smsCodes.remove(phone)
                    val u = User(phone, f("password"), nextId(), listOf("destinationCode", "province", "city", "district").associateWith(f))
                    val token = UUID.randomUUID().toString()
                    users[phone] = u
                    tokens[token] = u
                    answer(0, mapOf("token" to token, "userId" to u.userId, "userName" to u.userName, "phone" to phone))
                }
            }
            at("api/reg/changepassword") -> when {
                smsBad -> fail(1003)
                phone !in users -> fail(1004)
                else -> { smsCodes.remove(phone); users.getValue(phone).password = f("newPassword"); answer(0) }
            }
            at("api/menu/search") -> answer(0, mapOf("url" to "$baseUrl/skynet/", "areaCode" to f("areaCode")))
            at("addVideoCase") -> if (f("latitude").isEmpty() || f("longitude").isEmpty()) fail(1005) else {
                val id = nextId()
                val city = f("caseCity").ifEmpty { f("city") }
                val district = f("caseDistrict").ifEmpty { f("district") }
                val center = "$city${district}应急指挥中心"
                val address = f("address").ifEmpty { f("caseProvince").ifEmpty { f("province") } + city + district }
                val case = mapOf("caseId" to id, "topicId" to "/topic/case/$id", "alarmCenterName" to center, "address" to address,
                    "latitude" to f("latitude"), "longitude" to f("longitude"), "userId" to user!!.userId)
                cases[id] = case
                answer(0, case, listOf(mapOf("tip" to "已通知$center，请保持通话")))
            }
            at("api/chat/history") -> answer(0, list = history[f("topicId")].orEmpty())
            at("api/uploadFile") -> upload(type, bytes)
            path.contains("/web/file/") -> files[path.substringAfterLast('/')]?.let { MockResponse().setBody(Buffer().write(it)) } ?: fail(404)
            else -> fail(404)
        }
    }

    private fun newCaptcha(): MockResponse {
        val key = UUID.randomUUID().toString()
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val text = (1..4).map { chars[random.nextInt(chars.length)] }.joinToString("")
        captchas[key] = text
        lastCaptcha = text
        println("captcha $key: $text")
        val img = BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(235, 240, 250); g.fillRect(0, 0, 120, 44)
        g.color = Color(30, 40, 120); g.font = Font(Font.SANS_SERIF, Font.BOLD, 28)
        text.forEachIndexed { i, c -> g.drawString("$c", 10 + i * 27, 33) }
        g.dispose()
        val png = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        return answer(0, mapOf("key" to key, "picB64" to Base64.getEncoder().encodeToString(png)))
    }

    // multipart: bytes map 1:1 to ISO-8859-1 chars, so binary data survives the split
    private fun upload(type: String, body: ByteArray): MockResponse {
        val boundary = type.substringAfter("boundary=").substringBefore(';').trim('"')
        val out = String(body, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val id = nextId().toString()
            files[id] = part.substring(head.length + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            mapOf("id" to id, "name" to String(name.toByteArray(Charsets.ISO_8859_1)))
        }
        return if (out.isEmpty()) fail(400) else answer(201, list = out)
    }

    // STOMP 1.2 broker over WebSocket
    private inner class Broker : WebSocketListener() {
        override fun onMessage(ws: WebSocket, text: String) = synchronized(lock) {
            // Frames are split at every NUL and no content-length header is read. STOMP 1.2
            // differs: there a frame's content-length, when present, decides where its body ends.
            // A body that holds a NUL is therefore cut short here.
            text.split('\u0000').map { it.trimStart('\r', '\n') }.filter { it.isNotEmpty() }.forEach { frame(ws, it) }
        }
        override fun onClosing(ws: WebSocket, code: Int, reason: String) { drop(ws); ws.close(code, null) }
        override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) = drop(ws)
    }

    private fun drop(ws: WebSocket) = synchronized(lock) { subs.removeAll { it.ws == ws }; Unit }

    private fun send(ws: WebSocket, command: String, vararg headers: Pair<String, String>, body: String = "") =
        ws.send(command + "\n" + headers.joinToString("") { "${it.first}:${it.second}\n" } + "\n" + body + "\u0000")

    private fun frame(ws: WebSocket, raw: String) {
        val sep = Regex("\r?\n\r?\n").find(raw)
        val lines = raw.substring(0, sep?.range?.first ?: raw.length).lines()
        val body = sep?.let { raw.substring(it.range.last + 1) }.orEmpty()
        // Header values are kept raw. STOMP 1.2 differs: it unescapes \c, \n, \r and \\ in the
        // headers of frames other than CONNECT and CONNECTED.
        val h = lines.drop(1).reversed().filter { ':' in it }.associate { it.substringBefore(':') to it.substringAfter(':') } // first wins
        when (lines[0]) {
            "CONNECT", "STOMP" -> send(ws, "CONNECTED", "version" to "1.2")
            "SUBSCRIBE" -> subs += Sub(ws, h["id"].orEmpty(), h["destination"].orEmpty())
            "UNSUBSCRIBE" -> subs.removeAll { it.ws == ws && it.id == h["id"] }
            "SEND" -> publish(h["destination"].orEmpty(), body)
            "DISCONNECT" -> subs.removeAll { it.ws == ws }
            else -> {} // ACK, NACK, transactions: not needed here
        }
        h["receipt"]?.let { send(ws, "RECEIPT", "receipt-id" to it) }
        if (lines[0] == "DISCONNECT") ws.close(1000, null)
    }

    // a CHAT_MESSAGE's body {sender, name, msg, time} also goes into the topic's history
    private fun publish(destination: String, body: String) {
        runCatching { // anything else is just relayed
            val msg = JsonParser.parseString(body).asJsonObject
            if (msg["type"].asString == "CHAT_MESSAGE") {
                val b = msg["body"].asJsonObject
                history.getOrPut(destination) { ArrayList() } += listOf("sender", "name", "msg").associateWith { b[it] }
            }
        }
        for (s in subs.filter { it.destination == destination }) send(s.ws, "MESSAGE", "destination" to destination,
            "subscription" to s.id, "message-id" to "${nextId()}", "content-type" to "application/json", body = body)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val url = StubServer().start(args.getOrNull(0)?.toIntOrNull() ?: 8080)
            println("StubServer running at $url")
            Thread.currentThread().join()
        }
    }
}
