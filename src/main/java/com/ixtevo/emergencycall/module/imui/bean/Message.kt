package com.ixtevo.emergencycall.module.imui.bean

import java.util.UUID

/**
 * One chat message as the chat list shows it; senderId "right" marks the user's own.
 */
class Message {
    var uuid: String = UUID.randomUUID().toString()
    var msgType: MsgType? = null
    var body: MsgBody? = null
    var sentTime: Long = 0
    var sentStatus: MsgSendStatus? = null
    var msgName: String? = null
    var senderId: String? = null
    var targetId: String? = null
}

enum class MsgType {
    TEXT, IMAGE, VIDEO, AUDIO
}

enum class MsgSendStatus {
    SENT
}
