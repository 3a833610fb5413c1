// Stand-in for the maker's WebRTC library, which is not served: only the case data of a video call
// as the alarm platform answers it, passed to the video alarm screen as an Intent extra.
package com.ixtevo.webrtclibrary

import java.io.Serializable

class MediaInfoBean : Serializable {
    var caseId: String = ""
    var topicId: String = ""
    var alarmCenterName: String? = null
    var address: String? = null
    var list: List<AlarmHintInfo>? = null

    class AlarmHintInfo : Serializable {
        var tip: String? = null
    }
}
