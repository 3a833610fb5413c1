package com.ixtevo.emergencycall.bean

/**
 * A chat message as it travels over STOMP to a case topic.
 */
data class ChatMsgTextEntity(
    val from: String,
    val type: String,
    val body: BodyBean,
    val caseId: String,
) {
    var id: String? = null

    data class BodyBean(
        val sender: String,
        val msg: String,
        val name: String,
        val time: String,
    )
}
