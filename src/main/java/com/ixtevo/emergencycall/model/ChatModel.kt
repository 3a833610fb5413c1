/*
 * Asks the alarm API for one topic's chat history, sending the saved token and the topic id as a
 * map. The reply reaches the callback asynchronously; when alarmApi is null, no request is made
 * and the callback never runs.
 */
package com.ixtevo.emergencycall.model

import com.ixtevo.emergencycall.bean.BaseJson
import com.ixtevo.emergencycall.net.ApiClient
import com.ixtevo.emergencycall.utils.SpHelper
import retrofit2.Callback

class ChatModel {

    fun queryChatHistory(topicId: String, callback: Callback<BaseJson>) {
        ApiClient.alarmApi?.getChatHistory(SpHelper.getInstance().token, mutableMapOf("topicId" to topicId))?.enqueue(callback)
    }
}
