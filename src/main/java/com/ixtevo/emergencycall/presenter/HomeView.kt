/*
 * Home screen view that receives the created video call's media info.
 */
package com.ixtevo.emergencycall.presenter

import com.ixtevo.emergencycall.base.BaseView
import com.ixtevo.webrtclibrary.MediaInfoBean

interface HomeView : BaseView {
    fun createVideoCallSuccess(mediaInfoBean: MediaInfoBean)
}
