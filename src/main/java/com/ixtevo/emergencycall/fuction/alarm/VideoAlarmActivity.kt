/*
 * Runs the video-alarm screen for one case. The MediaInfoBean from the intent fills the centre
 * name, address and first progress tip, and supplies the topic and case ids that ChatPresenter
 * asks for. Chat goes through a bound StompService, whose binder ChatPresenter gets via
 * getStompBinder, and the send button is enabled only while the binding is up. EventBus messages
 * subscribe to the case topic on start and unsubscribe on destroy. mMessages is the one list
 * ChatAdapter shows: history is put in front, and sent and received messages are added at the end.
 */
package com.ixtevo.emergencycall.fuction.alarm

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.ixtevo.emergencycall.base.BaseActivity
import com.ixtevo.emergencycall.bean.ChatHistoryEntity
import com.ixtevo.emergencycall.bean.ChatMsgTextEntity
import com.ixtevo.emergencycall.databinding.ActivityVideoAlarmBinding
import com.ixtevo.emergencycall.module.imui.bean.AudioMsgBody
import com.ixtevo.emergencycall.module.imui.bean.ImageMsgBody
import com.ixtevo.emergencycall.module.imui.bean.Message
import com.ixtevo.emergencycall.module.imui.bean.MsgBody
import com.ixtevo.emergencycall.module.imui.bean.MsgSendStatus
import com.ixtevo.emergencycall.module.imui.bean.MsgType
import com.ixtevo.emergencycall.module.imui.bean.TextMsgBody
import com.ixtevo.emergencycall.module.imui.bean.VideoMsgBody
import com.ixtevo.emergencycall.presenter.ChatPresenter
import com.ixtevo.emergencycall.servers.StompService
import com.ixtevo.emergencycall.tools.eventbus.EventBusHelper
import com.ixtevo.emergencycall.tools.eventbus.EventBusMessage
import com.ixtevo.emergencycall.utils.SdCard
import com.ixtevo.emergencycall.utils.SpHelper
import com.ixtevo.webrtclibrary.MediaInfoBean
import java.io.File
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description 视频报警界面: the case and its centre, and the chat with the centre over STOMP.
 */
class VideoAlarmActivity : BaseActivity(), ChatPresenter.ChatView {

    lateinit var binding: ActivityVideoAlarmBinding
    private lateinit var mMediaInfoBean: MediaInfoBean
    private lateinit var mChatPresenter: ChatPresenter
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; getStompBinder's !! throws
     * NullPointerException whenever it is null.
     */
    private var mStompBinder: StompService.StompBinder? = null
    /**
     * Shared by the adapter and every add path; each change is followed by notifyDataSetChanged so
     * the list redraws.
     */
    private val mMessages = ArrayList<Message>()
    private val mChatAdapter = ChatAdapter()

    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // StompService returns its StompBinder from onBind, so this cast holds for this
            // service only.
            mStompBinder = service as StompService.StompBinder
            binding.videoAlarmMsgSendBtn.isEnabled = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mStompBinder = null
            binding.videoAlarmMsgSendBtn.isEnabled = false
        }
    }

    override fun setViewGroup(): ViewGroup {
        binding = ActivityVideoAlarmBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.videoAlarmLv.adapter = mChatAdapter
        // 与 Stomp 服务绑定后才能发送
        binding.videoAlarmMsgSendBtn.isEnabled = false
        binding.videoAlarmMsgSendBtn.setOnClickListener {
            val content = binding.videoAlarmMsgInputEt.text.toString()
            // Empty input is ignored, but text of spaces only is still sent.
            if (content.isNotEmpty()) {
                val textBody = TextMsgBody()
                textBody.message = content
                // The message is shown first, and its sentTime and uuid go along with the text to
                // the presenter.
                val msg = addMyMessage(MsgType.TEXT, textBody)
                mChatPresenter.sendChatMsg(content, msg.sentTime, msg.uuid)
                binding.videoAlarmMsgInputEt.setText("")
            }
        }
        binding.videoAlarmPicIv.setOnClickListener {
            // The chosen image comes back in onActivityResult under PICK_IMAGE.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
        binding.videoAlarmHangupIv.setOnClickListener { finish() }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The intent must carry a MediaInfoBean under VIDEO_CASE_INFO; if it is missing, the cast
        // of null throws and the screen fails to open.
        mMediaInfoBean = intent.getSerializableExtra("VIDEO_CASE_INFO") as MediaInfoBean
        binding.videoAlarmProcessCenterNameTv.text = mMediaInfoBean.alarmCenterName
        binding.videoAlarmProcessCenterLocTv.text = mMediaInfoBean.address
        // A null or empty progress list leaves the progress text empty instead of throwing.
        binding.videoAlarmProcessCenterProgressTv.text = mMediaInfoBean.list?.firstOrNull()?.tip

        mChatPresenter = ChatPresenter(this)
        // BIND_AUTO_CREATE starts the service if needed; mConnection enables sending once it
        // connects.
        bindService(Intent(this, StompService::class.java), mConnection, BIND_AUTO_CREATE)
        // Runs after mMediaInfoBean is set, since getTopicId reads it; the same topic is later
        // unsubscribed in onDestroy.
        EventBusHelper.sendEventBusMsg(EventBusHelper.SUBSCRIBE_MESSAGE_CODE, getTopicId())
        mChatPresenter.checkChatHistory(getTopicId())
    }

    override fun onDestroy() {
        // Sent before super.onDestroy, which unregisters this activity from EventBus.
        EventBusHelper.sendEventBusMsg(EventBusHelper.UNSUBSCRIBE_MESSAGE_CODE, getTopicId())
        unbindService(mConnection)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // All three must hold; a cancelled picker or an empty result does nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            // 复制到应用的图片文件夹后上传
            val file = File(SdCard.dir(SdCard.IMAGE), "${System.currentTimeMillis()}.jpg")
            // use closes both streams even if copying throws.
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            val imageBody = ImageMsgBody()
            imageBody.thumbPath = file.path
            mChatPresenter.sendImageMsg(addMyMessage(MsgType.IMAGE, imageBody))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(eventBusMessage: EventBusMessage) {
        val entity = eventBusMessage.chatMsgTextEntity
        // Keeps only received messages for this case's topic that were not sent by the stored
        // user, so the user's own messages are not shown twice.
        if (eventBusMessage.code == EventBusHelper.RECEIVE_MESSAGE_CODE && eventBusMessage.id == getTopicId()
            && entity != null && entity.from != SpHelper.getInstance().userId) {
            testNewMsgReceive(eventBusMessage.id, entity)
        }
    }

    /**
     * senderId "right" is what ChatAdapter checks to put a message on the right side.
     */
    private fun addMyMessage(type: MsgType, body: MsgBody): Message {
        val msg = Message()
        msg.msgType = type
        msg.body = body
        msg.msgName = "我"
        msg.senderId = "right"
        msg.targetId = "left"
        msg.sentTime = System.currentTimeMillis()
        msg.sentStatus = MsgSendStatus.SENT
        mMessages.add(msg)
        mChatAdapter.notifyDataSetChanged()
        return msg
    }

    override fun getChatHistorySucess(msgHistoryList: ArrayList<Message>) {
        // Inserted at index 0, so history comes before any messages sent in this session before it
        // arrived.
        mMessages.addAll(0, msgHistoryList)
        mChatAdapter.notifyDataSetChanged()
    }

    override fun testNewMsgReceive(stompId: String, chatMsgTextEntity: ChatMsgTextEntity) {
        val body = chatMsgTextEntity.body
        // Wraps the live body in a ChatHistoryEntity so incoming messages go through the same
        // conversion as history.
        mMessages.add(mChatPresenter.convertHistoryToMessage(ChatHistoryEntity(body.sender, body.name, body.msg)))
        mChatAdapter.notifyDataSetChanged()
    }

    override fun getStompBinder(): StompService.StompBinder {
        return mStompBinder!!
    }

    override fun getTopicId(): String {
        return mMediaInfoBean.topicId
    }

    override fun getCaseId(): String {
        return mMediaInfoBean.caseId
    }

    // 聊天列表: 名字和内容, 媒体消息显示文件地址; 自己的消息在右侧
    private inner class ChatAdapter : BaseAdapter() {

        override fun getCount(): Int {
            return mMessages.size
        }

        override fun getItem(position: Int): Message {
            return mMessages[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled row is reused only when it is a TextView; otherwise a new one is made.
            val itemTv = convertView as? TextView ?: TextView(this@VideoAlarmActivity)
            val msg = getItem(position)
            // For media, the remote address is shown when set, else the local path; any other body
            // type shows empty text.
            val content = when (val body = msg.body) {
                is TextMsgBody -> body.message
                is ImageMsgBody -> body.thumbUrl ?: body.thumbPath
                is VideoMsgBody -> body.remoteUrl ?: body.localPath
                is AudioMsgBody -> body.remoteUrl ?: body.localPath
                else -> ""
            }
            itemTv.gravity = if (msg.senderId == "right") Gravity.END else Gravity.START
            itemTv.setPadding(24, 12, 24, 12)
            itemTv.text = "${msg.msgName}: $content"
            return itemTv
        }
    }

    companion object {
        /**
         * Request code of the image picker started from videoAlarmPicIv.
         */
        private const val PICK_IMAGE = 1
    }
}
