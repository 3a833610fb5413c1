/*
 * Gives each message kind its body: text holds the message, image a thumbnail URL and path, and
 * video and audio a remote URL and a local path. The base class is empty, so readers check the
 * subclass.
 */
package com.ixtevo.emergencycall.module.imui.bean

open class MsgBody

class TextMsgBody : MsgBody() {
    var message: String? = null
}

class ImageMsgBody : MsgBody() {
    var thumbUrl: String? = null
    var thumbPath: String? = null
}

class VideoMsgBody : MsgBody() {
    var remoteUrl: String? = null
    var localPath: String? = null
}

class AudioMsgBody : MsgBody() {
    var remoteUrl: String? = null
    var localPath: String? = null
}
