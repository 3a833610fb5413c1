/*
 * Carries one event between screens and the STOMP service. An int code picks the handler, and each
 * constructor fills only the fields it takes, so the rest stay null or zero; for example, code is
 * 0 after the roomId constructor. All payloads share the single data field: setChatMsgTextEntity
 * replaces any earlier payload, and each typed getter answers null unless data holds its type.
 */
package com.ixtevo.emergencycall.tools.eventbus;

import com.ixtevo.emergencycall.bean.ChatMsgTextEntity;
import com.ixtevo.emergencycall.bean.StompMessageEntity;

/**
 * An EventBus event: its code, and a text or a payload of any type.
 */
public class EventBusMessage {

    private int code;
    private String msg;
    private String page;
    private long duration;
    private int totalCount;
    private String roomId;
    private String id;
    /**
     * Only setFriendId sets this; StompService sends chat here when id is null.
     */
    private String friendId;
    private Object data;

    public EventBusMessage(int code) {
        this.code = code;
    }

    public EventBusMessage(String roomId) {
        this.roomId = roomId;
    }

    public EventBusMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public EventBusMessage(int code, String msg, String page) {
        this(code, msg);
        this.page = page;
    }

    public EventBusMessage(int code, String msg, long duration, int totalCount) {
        this(code, msg);
        this.duration = duration;
        this.totalCount = totalCount;
    }

    public EventBusMessage(int code, StompMessageEntity message) {
        this.code = code;
        this.data = message;
    }

    /**
     * The type parameter only lets callers pass any payload. It is erased and stored as Object,
     * and the instanceof getters read it back.
     */
    public <T> EventBusMessage(int code, String id, T data) {
        this.code = code;
        this.id = id;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public ChatMsgTextEntity getChatMsgTextEntity() {
        return data instanceof ChatMsgTextEntity ? (ChatMsgTextEntity) data : null;
    }

    public void setChatMsgTextEntity(ChatMsgTextEntity chatMsgTextEntity) {
        this.data = chatMsgTextEntity;
    }

    public StompMessageEntity getStompMessageEntity() {
        return data instanceof StompMessageEntity ? (StompMessageEntity) data : null;
    }
}
