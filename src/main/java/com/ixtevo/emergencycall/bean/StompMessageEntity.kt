package com.ixtevo.emergencycall.bean

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A STOMP message of the given address (its kind, e.g. S_UPLOAD_USER_COORDINATE), sent by user
 * from to destination, carrying body.
 */
data class StompMessageEntity @JvmOverloads constructor(
    val id: String,
    val from: String,
    val address: String,
    val destination: String = "/app/MESSAGE",
) {
    var body: JsonElement? = null

    // 在消息体中放入需要的字段
    fun getNeedBean(key: String, value: Boolean): JsonObject {
        val json = body as? JsonObject ?: JsonObject()
        json.addProperty(key, value)
        body = json
        return json
    }
}
