/*
 * Carries app-wide events over the default greenrobot EventBus as EventBusMessage objects, with an
 * int code telling subscribers what each event means. The send and receive helpers only wrap a
 * payload and post it; stomp traffic is posted with SEND_MESSAGE_CODE or RECEIVE_MESSAGE_CODE for
 * another subscriber to act on. The factory methods stamp each StompMessageEntity with a fresh
 * UUID and the stored user id. sendLocationInfo joins both parts: it turns the saved location into
 * a coordinate-upload message and posts it.
 */
package com.ixtevo.emergencycall.tools.eventbus;

import android.text.TextUtils;

import com.ixtevo.emergencycall.bean.BaseJson;
import com.ixtevo.emergencycall.bean.ChatMsgTextEntity;
import com.ixtevo.emergencycall.bean.EmergencyLocation;
import com.ixtevo.emergencycall.bean.StompMessageEntity;
import com.ixtevo.emergencycall.utils.Lg;
import com.ixtevo.emergencycall.utils.SpHelper;
import com.google.gson.JsonObject;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus消息处理
 * code 用于区别消息
 */

public class EventBusHelper {

    private final static String TAG = "EventBusHelper";
    /**
     * Subscribers branch on these numbers, so each event needs its own value; two constants with
     * the same number could not be told apart.
     */
    public static final int HAS_NEW_MESSAGE_UNREAD = 662;
    public static final int HAS_POLICE_SERVER_LIST = 663;
    //合并挂断
    public static final int JANUS_HANG_UP = 664;
    // 无数据 分页
    public static final int NO_MORE_DATA = 2004;

    // 挂断 无响应挂断
    public static final String JANUS_HANGUP_ICE_FAILED = "ICE failed";

    public static final int HAS_NEW_TEXT_CALL = 678;


    // 接收新消息的EventBus Code = 671
    public static final int RECEIVE_MESSAGE_CODE = 671;
    // 发送新消息的EventBus Code = 670
    public static final int SEND_MESSAGE_CODE = 670;
    public static final int NETWORK_IS_CONNECTED = 799;

    /**
     * 暂时停止stomp保活
     */
    public static final int STOP_STOMP_KEEP_ALIVE = 682;

    public static final int NEED_TOPIC_ROOM_FRIEND = 684;

    public static final int SEND_POLICE_ABOAT_CHANGE_LOCATION = 680;

    /**
     * 上传位置信息的stomp
     */
    public static final int STOMP_START_POINT_UPLOAD = 676;

    public static final int EVENT_ALARM_CASE_HANDLE_NOTICE = 698;

    public static final int EVENT_ALARM_CGANGE_NAME = 699;



    public static final int EVENT_ALARM_TIPS_NOTICE = 695;
    public static final int HAS_POLICE_END_UPDATA_YELLOW = 683;

    public static final int SEND_LOCAL_SUCCESS_RESOURSE = 685;

    /**
     * 检查caseId是否合法
     */
    public static final int HAS_LAST_CASEID_LIST = 679;

    public static final int SEND_LOCAL_FAIL_RESOURSE = 691;


    public static final int ALARM_END_CLOSE_A = 690;
    public static final int ALARM_BUSY_CLOSE_A = 692;

    /**
     * 取消视频通话
     */
    public static final int EVENT_CANCEL_VIDEO_CALL = 693;

    /**
     * 开启消息通知
     */
    public static final int ENABLE_NEW_MESSAGE_NOTIFY = 673;
    /**
     * 关闭消息通知
     */
    public static final int DISABLE_NEW_MESSAGE_NOTIFY = 674;
    /**
     * 订阅某条Stomp消息
     */
    public static final int SUBSCRIBE_MESSAGE_CODE = 675;
    /**
     * 取消某条Stomp消息
     */
    public static final int UNSUBSCRIBE_MESSAGE_CODE = 672;

    /**
     * 上传位置信息结束的stomp
     */
    public static final int STOMP_END_POINT_UPLOAD = 677;


    /**
     * 发送EventBus消息
     */
    public static void sendEventBusMsg(int code, String msg) {
        // post delivers at once to subscribers whose thread mode is POSTING. Other thread modes
        // receive the event on the thread their registration names.
        EventBus.getDefault().post(new EventBusMessage(code, msg));
    }

    public static void sendEventBusMsg(int code, String msg, String page) {
        EventBus.getDefault().post(new EventBusMessage(code, msg, page));
    }

    public static void sendEventBusMsg(int code, String msg, long duration, int totalCount) {
        EventBus.getDefault().post(new EventBusMessage(code, msg, duration, totalCount));
    }


    public static void sendEventBusMsg(int code) {
        EventBus.getDefault().post(new EventBusMessage(code));
    }

    /**
     * No code is passed here; the one-argument EventBusMessage constructor decides which code the
     * room id travels with.
     */
    public static void sendEventBusMsg(String roomId) {
        EventBus.getDefault().post(new EventBusMessage(roomId));
    }

    /**
     * 用于发送Stomp消息
     *
     * @param msg 聊天信息
     */
    public static void sendStompMsg(String id, ChatMsgTextEntity msg) {
        // The chat-text form and the StompMessageEntity form below both use SEND_MESSAGE_CODE, so
        // a subscriber must look at which payload is set.
        EventBus.getDefault().post(new EventBusMessage(SEND_MESSAGE_CODE, id, msg));
    }

    /**
     * 接受到Stomp消息
     */
    public static void receiveStompMsg(String id, ChatMsgTextEntity msg) {
        EventBus.getDefault().post(new EventBusMessage(RECEIVE_MESSAGE_CODE, id, msg));
    }

    /**
     * 发送Stomp消息
     */
    public static void sendStompMsg(StompMessageEntity message) {
        EventBus.getDefault().post(new EventBusMessage(SEND_MESSAGE_CODE, message));
    }

    /**
     * 接受到Stomp消息
     */
    public static void receiveStompMsg(StompMessageEntity message) {
        EventBus.getDefault().post(new EventBusMessage(RECEIVE_MESSAGE_CODE, message));
    }


    public static void sendEventBusMessage(int code, StompMessageEntity message) {
        EventBus.getDefault().post(new EventBusMessage(code, message));
    }


    public static void sendEventBusMessage(EventBusMessage message) {
        EventBus.getDefault().post(message);
    }


    public static final int CHECK_HOST_SUCCESS = 67;
    /**
     * Negative codes mark local failures, apart from the positive success and event codes.
     */
    public static final int LOGIN_STATUS_ERROR = -99;
    public static final int LOGIN_SUCCESS = 66;
    public static final int VIDEO_CALL_FINISH = 70;
    public static final int UPDATE_MY_INFO_SUCCESS = 71;
    public static final int UPDATE_HOME_SERVICE = 72;
    public static final int LOCATION_SUCCESS = 661;
    // data为null的情况
    public static final int RESPONSE_NULL = -11;

    // 微信相关
    public static final int WECHAT_LOGIN = 800;

    // 流量相关
    public static final int TRAFFIC_HAS_NEW_PROGRESS = 801;


    /**
     * Server codes 0 and 201 count as success and post nothing. Any other code is posted as the
     * event code itself, so it shares one number space with the constants above. For example, code
     * 500 with error "x" posts EventBusMessage(500, "x").
     */
    public static void handleBaseJson(BaseJson responseJson) {
        if (responseJson != null) {
            if (responseJson.getCode() != 0 && responseJson.getCode() != 201) {
                sendEventBusMsg(responseJson.getCode(), responseJson.getError());
            }
        } else {
            // A null response is still reported, with an empty message, so listeners are not left
            // waiting.
            sendEventBusMsg(RESPONSE_NULL, "");
        }
    }


    /**
     * 组合定位信息并通过Stomp发送
     */
    public static void sendLocationInfo() {

        EmergencyLocation location = SpHelper.getInstance().getLocation();
        Lg.i(TAG, "---sendLocationInfo===");
        // TextUtils.isEmpty catches both null and "", so with no stored latitude nothing is built
        // or posted.
        if (TextUtils.isEmpty(location.getLat())) {
            return;
        }
        // The area code is read from its own preference key, not from EmergencyLocation, and is
        // sent as "adCode".
        String code = SpHelper.getInstance().getString("Amap_location_codeSC_area");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("lat", location.getLat());
        jsonObject.addProperty("lng", location.getLng());
        jsonObject.addProperty("address", location.getAddress());
        jsonObject.addProperty("adCode", code);
        jsonObject.addProperty("province", location.getProvince());
        jsonObject.addProperty("city", location.getCity());
        jsonObject.addProperty("district", location.getArea());
        jsonObject.addProperty("street", location.getStreet());



        // The message is posted with SEND_MESSAGE_CODE, so the upload only happens if a subscriber
        // handles that code.
        StompMessageEntity stompMessageEntity = createStompMessage("S_UPLOAD_USER_COORDINATE");
        stompMessageEntity.setBody(jsonObject);

        Lg.i(TAG, "---sendLocationInfo===" + stompMessageEntity.toString());

        EventBusHelper.sendStompMsg(stompMessageEntity);
    }


    /**
     * Each call draws a new random UUID as the message id and reads the current user id from
     * SpHelper at the moment of creation.
     */
    public static StompMessageEntity createStompMessage(String address) {
        return new StompMessageEntity(UUID.randomUUID().toString(),
                SpHelper.getInstance().getUserId(), address);
    }

    public static StompMessageEntity createAppStompMessage(String address) {
        // Same as createStompMessage, but it uses the four-argument constructor with the extra
        // string "/app/PERSON".
        return new StompMessageEntity(UUID.randomUUID().toString(),
                SpHelper.getInstance().getUserId(), address, "/app/PERSON");
    }

    public static StompMessageEntity creatGetPointMessage(String address, String key) {
        Lg.i(TAG, "---creatGetPointMessage===" + key);

        StompMessageEntity stompMessageEntity = new StompMessageEntity(UUID.randomUUID().toString(),
                SpHelper.getInstance().getUserId(), address);
        // The return value of getNeedBean is discarded; only its effect on the entity matters
        // here.
        stompMessageEntity.getNeedBean(key, true);
        return stompMessageEntity;
    }

    public static void SendFriendMessage(String linkId, ChatMsgTextEntity textEntity) {
        // Built through the code-only constructor plus setters, so the friend id and text entity
        // travel in their own fields under SEND_MESSAGE_CODE.
        EventBusMessage eventBusMessage = new EventBusMessage(SEND_MESSAGE_CODE);
        eventBusMessage.setFriendId(linkId);
        eventBusMessage.setChatMsgTextEntity(textEntity);
        EventBus.getDefault().post(eventBusMessage);
    }
}
