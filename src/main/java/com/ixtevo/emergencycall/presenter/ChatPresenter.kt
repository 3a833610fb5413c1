/*
 * Drives a chat screen. Text is sent through the bound STOMP service. Image, voice and video files
 * are uploaded first, and then a tagged text holding the uploaded file id is sent. A case's
 * history is loaded and converted into display messages. Outgoing messages take their topic id,
 * case id and binder from ChatView, and every media path ends in sendChatMsg. History goes through
 * ChatModel, created on first query, and results return through ChatView.getChatHistorySucess.
 */
package com.ixtevo.emergencycall.presenter

import com.ixtevo.emergencycall.base.BaseCallback
import com.ixtevo.emergencycall.base.BasePresenter
import com.ixtevo.emergencycall.base.BaseView
import com.ixtevo.emergencycall.bean.BaseJson
import com.ixtevo.emergencycall.bean.ChatHistoryEntity
import com.ixtevo.emergencycall.bean.ChatMsgTextEntity
import com.ixtevo.emergencycall.model.ChatModel
import com.ixtevo.emergencycall.module.imui.bean.AudioMsgBody
import com.ixtevo.emergencycall.module.imui.bean.ImageMsgBody
import com.ixtevo.emergencycall.module.imui.bean.Message
import com.ixtevo.emergencycall.module.imui.bean.MsgSendStatus
import com.ixtevo.emergencycall.module.imui.bean.MsgType
import com.ixtevo.emergencycall.module.imui.bean.TextMsgBody
import com.ixtevo.emergencycall.module.imui.bean.VideoMsgBody
import com.ixtevo.emergencycall.net.ApiConstant
import com.ixtevo.emergencycall.servers.StompService
import com.ixtevo.emergencycall.tools.eventbus.EventBusHelper
import com.ixtevo.emergencycall.tools.eventbus.EventBusMessage
import com.ixtevo.emergencycall.utils.AlarmUtil
import com.ixtevo.emergencycall.utils.Lg
import com.ixtevo.emergencycall.utils.SpHelper
import com.ixtevo.emergencycall.utils.Tools
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.util.ArrayList
import okhttp3.Callback
import okhttp3.Response

class ChatPresenter(val chatView: ChatPresenter.ChatView) : BasePresenter() {

    val TAG = ChatPresenter::class.java.simpleName

    /**
     * Created on the first checkChatHistory call and reused afterwards.
     */
    var mChatModel: ChatModel? = null

    interface ChatView : BaseView {
        // 聊天记录获取成功
        fun getChatHistorySucess(msgHistoryList: ArrayList<Message>)
        // 刷新外面的消息
        fun testNewMsgReceive(stompId: String, chatMsgTextEntity: ChatMsgTextEntity)
        // 获取服务绑定
        fun getStompBinder(): StompService.StompBinder
        fun getTopicId(): String
        fun getCaseId(): String
    }

    /**
     * Wraps the text in a CHAT_MESSAGE entity built from the stored user id and name, with
     * sentTime formatted by Tools.timeToDate. It then hands the entity to the STOMP binder under
     * the view's topic id.
     */
    fun sendChatMsg(content: String, sentTime: Long, uuid: String) {
        Lg.i(TAG, "---content===${content}")

        val bodyBean = ChatMsgTextEntity.BodyBean(SpHelper.getInstance().userId, content, SpHelper.getInstance().userName,
            Tools.timeToDate(sentTime))
        var sendText = ChatMsgTextEntity(SpHelper.getInstance().userId, "CHAT_MESSAGE", bodyBean, chatView.getCaseId())

        // The caller's uuid becomes the entity id, so the sent entity carries the same id as the
        // local Message.
        sendText.id = uuid

        var chatMessageMsg = EventBusMessage<ChatMsgTextEntity>(EventBusHelper.SEND_MESSAGE_CODE, chatView.getTopicId(), sendText)
        // The binder is fetched on every send, so the view must already hold a bound service
        // whenever a message goes out.
        chatView.getStompBinder().sendMessageToStomp(chatMessageMsg)
    }

    // 发送图片
    fun sendImageMsg(msg: Message) {
        // The cast throws ClassCastException for a non-image body. The file at thumbPath is the
        // one uploaded.
        var imageMsgBody = msg.body as ImageMsgBody
        AlarmUtil.uploadFile(15, "7", File(imageMsgBody.thumbPath), ApiConstant.getUploadImageUrl(), object : Callback{
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                Lg.i(TAG, "onFailureS: ${e.message}")
            }

            // Runs on an OkHttp background thread, not the main thread. A failed upload, or a reply
            // that is empty or not JSON, is only logged or dropped and sends no chat message.
            override fun onResponse(call: okhttp3.Call, response: Response) {
                val resultJsonStr = response.body()?.string()
                val baseJsonPic = try { mGson.fromJson(resultJsonStr, BaseJson::class.java) } catch (e: JsonParseException) { null }
                when (baseJsonPic?.code) {
                    201 -> {
                        // Only a body code of 201 reaches here. The first list element's id field
                        // names the uploaded file, so an id of 42 is sent as the text
                        // [img]42[/img].
                        val picData = baseJsonPic.list[0]
                        val dataId = picData.asJsonObject.get("id").asString
                        // The original sentTime and uuid are passed on, so the sent text keeps the
                        // local message's time and id.
                        sendChatMsg("[img]${dataId}[/img]", msg.sentTime, msg.uuid)
                    }
                }
            }
        })
    }

    //发送语音
    fun sendVoiceMsg(msg: Message) {
        // Follows the same upload-then-send flow as sendImageMsg. Here the file at localPath is
        // uploaded and the id is wrapped in voice tags.
        var audioMsgBody = msg.body as AudioMsgBody
        AlarmUtil.uploadFile(28, "7", File(audioMsgBody.localPath), ApiConstant.getUploadImageUrl(), object : Callback{
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                Lg.i(TAG, "onFailureS: ${e.message}")
            }

            override fun onResponse(call: okhttp3.Call, response: Response) {
                val resultJsonStr = response.body()?.string()
                val baseJsonPic = try { mGson.fromJson(resultJsonStr, BaseJson::class.java) } catch (e: JsonParseException) { null }
                // Any code other than 201, or a body Gson cannot parse, sends nothing and reports
                // nothing to the view.
                when (baseJsonPic?.code) {
                    201 -> {
                        val picData = baseJsonPic.list[0]
                        val dataId = picData.asJsonObject.get("id").asString
                        sendChatMsg("[voice]${dataId}[/voice]", msg.sentTime, msg.uuid)
                    }
                }
            }
        })
    }

    // 发送视频
    fun sendVideoMsg(msg: Message) {
        // Follows the same flow as the image and voice senders, with the resulting id wrapped as
        // [video]id[/video].
        var chatMsgBody = msg.body as VideoMsgBody
        Lg.i(TAG, "---sendVideoMsg===${chatMsgBody.toString()}")
        AlarmUtil.uploadFile(14, "7", File(chatMsgBody.localPath), ApiConstant.getUploadImageUrl(), object : Callback{
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                Lg.i(TAG, "onFailureS: ${e.message}")
            }

            override fun onResponse(call: okhttp3.Call, response: Response) {
                val resultJsonStr = response.body()?.string()
                val baseJsonPic = try { mGson.fromJson(resultJsonStr, BaseJson::class.java) } catch (e: JsonParseException) { null }
                when (baseJsonPic?.code) {
                    201 -> {
                        val picData = baseJsonPic.list[0]
                        val dataId = picData.asJsonObject.get("id").asString
                        sendChatMsg("[video]${dataId}[/video]", msg.sentTime, msg.uuid)
                    }
                }
            }
        })
    }

    // 查询一个 case 的聊天记录
    fun checkChatHistory(stompTopicId: String) {
        if (mChatModel == null) {
            mChatModel = ChatModel()
        }
        mChatModel?.queryChatHistory(stompTopicId, object : BaseCallback(chatView) {
            override fun responseSuccess(baseJson: BaseJson) {
                // A missing list ends the query without calling the view, and so does an empty
                // parsed list below.
                if (baseJson.list == null) {
                    return
                }
                val type = object : TypeToken<List<ChatHistoryEntity>>(){}.type
                // The JSON list is turned back into text and parsed again with a TypeToken, so
                // Gson can build the generic List of ChatHistoryEntity.
                var chatHistoryList = mGson.fromJson<List<ChatHistoryEntity>>(baseJson.list.toString(), type)
                if (chatHistoryList == null || chatHistoryList.size == 0) {
                    return
                }
                var historyMsgList = ArrayList<Message>()
                // Messages keep the order of the server's list.
                chatHistoryList.forEach {
                    val historyMsg = convertHistoryToMessage(it)
                    Lg.i(TAG, "---historyMsg===${historyMsg}")
                    historyMsgList.add(historyMsg)
                }
                chatView.getChatHistorySucess(historyMsgList)
            }
        })
    }

    // 历史记录转换展用对象
    fun convertHistoryToMessage(chatHistoryBean: ChatHistoryEntity): Message {
        var msg = Message()
        // A record counts as the user's own when its sender equals the stored user id.
        val isMySend = SpHelper.getInstance().userId.equals(chatHistoryBean.sender)

        var historyMsgStr = chatHistoryBean.msg
        if (historyMsgStr != null) {
            // The raw text is classified by its type. Type -1 keeps the whole string as text.
            // Types 1, 2 and 3 become image, video and audio and use only the parsed id, appended
            // to the file URL prefix. Any other type, or a null msg, leaves msgType and body
            // unset.
            var receiveMsgInfo = Tools.getReceiveMsgInfo(historyMsgStr)
            when (receiveMsgInfo.type) {
                -1 -> {
                    msg.msgType = MsgType.TEXT
                    val txtBody = TextMsgBody()
                    txtBody.message = historyMsgStr
                    msg.body = txtBody
                }
                1 -> {
                    msg.msgType = MsgType.IMAGE
                    val imageBody = ImageMsgBody()
                    imageBody.thumbUrl = ApiConstant.getUploadFileUrl() + receiveMsgInfo.id
                    msg.body = imageBody
                }
                2 -> {
                    msg.msgType = MsgType.VIDEO
                    var videoBody = VideoMsgBody()
                    videoBody.remoteUrl = ApiConstant.getUploadFileUrl() + receiveMsgInfo.id
                    msg.body = videoBody
                }
                3 -> {
                    msg.msgType = MsgType.AUDIO
                    val audioBody = AudioMsgBody()
                    // Both the local and remote paths are set to the same server URL.
                    audioBody.localPath = ApiConstant.getUploadFileUrl() + receiveMsgInfo.id
                    audioBody.remoteUrl = ApiConstant.getUploadFileUrl() + receiveMsgInfo.id
                    msg.body = audioBody
                }
            }
        }

        // The display side is encoded as strings. Own messages are named 我 and use right as sender
        // and left as target; other messages take the record's name and the reverse sides.
        if (isMySend) {
            msg.msgName = "我"
            msg.senderId = "right"
            msg.targetId = "left"
        } else {
            //如果发送者ID不是自身ID，则显示在左侧
            msg.msgName = chatHistoryBean.name
            msg.senderId = "left"
            msg.targetId = "right"
        }
        // Every history message gets sentTime 0 and SENT status, whatever the record holds.
        msg.sentTime = 0
        msg.sentStatus = MsgSendStatus.SENT
        return msg
    }
}
