/*
 * Maps the app's data-source type to server base URLs and builds per-request addresses. The hub
 * address is a fixed constant picked by the type. The websocket, upload and file addresses are
 * built from the alarm host stored in SpHelper and are recomputed on every call. They therefore
 * follow any change to that stored host.
 */
package com.ixtevo.emergencycall.net

import com.ixtevo.emergencycall.EmergencyApplication
import com.ixtevo.emergencycall.utils.SpHelper

class ApiConstant {

    companion object {

        /**
         * These values are compared with the dataSourceType argument and with
         * EmergencyApplication.getNetworkType() below.
         */
        const val DATA_SOURCE_TYPE_DEV = 1
        const val DATA_SOURCE_TYPE_TEST = 2
        const val DATA_SOURCE_TYPE_ONLINE = 3
        const val DATA_SOURCE_TYPE_CACHE = 4        // 使用缓存的服务器

        // 开放接入接口
        const val HUB_DEV_SERVERS = "http://dev-gateway.internal-lab.example/hub/"
        const val HUB_TEST_SERVERS = "https://staging.alarm-platform.example/hub/"   // httpS
        const val HUB_ONLINE_SERVERS = "https://staging.alarm-platform.example/hub/"   // httpS
        const val HUB_CACHE_SERVERS = "https://gateway.alarm-platform.example:8000/hub/"   // httpS

        // 区分hub访问地址和不同的类型
        fun getHubServers(dataSourceType: Int): String {
            // A type outside 1 to 4 matches no branch and returns this empty string.
            var serverUrl = ""
            when(dataSourceType) {
                DATA_SOURCE_TYPE_DEV -> serverUrl = HUB_DEV_SERVERS
                // The test and online types resolve to the same hub URL.
                DATA_SOURCE_TYPE_TEST, DATA_SOURCE_TYPE_ONLINE -> serverUrl = HUB_ONLINE_SERVERS
                DATA_SOURCE_TYPE_CACHE -> serverUrl = HUB_CACHE_SERVERS
            }
            return serverUrl
        }

        // 根据服务类型来判断使用哪套 中心服务 URL
        fun getStompServers(): String {
            var serverUrl = ""
            when(EmergencyApplication.getNetworkType()) {
                // The development and online types get an empty websocket URL.
                DATA_SOURCE_TYPE_DEV -> serverUrl = ""
                DATA_SOURCE_TYPE_TEST -> serverUrl = SpHelper.getInstance().alarmServersHost.replace("http", "ws") + "ws/websocket"
                DATA_SOURCE_TYPE_ONLINE -> serverUrl = ""
                DATA_SOURCE_TYPE_CACHE -> serverUrl = SpHelper.getInstance().alarmServersHost.replace("http", "ws") + "ws/websocket"
            }
            return serverUrl
        }

        // 服务条款
        val userAgreementUrl: String get() {
            return "https://www.rescue-portal.example/protocol/protocol.html"
        }

        /**
         * 获取上传图片的具体地址
         */
        fun getUploadImageUrl(): String {
            // This is plain concatenation, so the stored host must end with a slash for the path
            // to form its own segment.
            return SpHelper.getInstance().alarmServersHost + "api/uploadFile"
        }

        // 获取图片的具体地址
        fun getUploadFileUrl(): String {
            // Files are addressed by appending an id to this prefix, as convertHistoryToMessage
            // does for history media.
            return SpHelper.getInstance().alarmServersHost + "web/file/"
        }

    }
}
