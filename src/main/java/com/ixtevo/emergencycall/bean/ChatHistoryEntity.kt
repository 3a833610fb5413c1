package com.ixtevo.emergencycall.bean

// 聊天记录中的一条消息
data class ChatHistoryEntity(
    val sender: String?,
    val name: String?,
    val msg: String?,
)
