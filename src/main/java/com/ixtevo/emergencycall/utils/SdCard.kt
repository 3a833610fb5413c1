/*
 * Gives the image, voice and video folders under the app's external files dir; mkdirs creates any
 * that are missing and leaves existing ones as they are.
 */
package com.ixtevo.emergencycall.utils

import com.ixtevo.emergencycall.EmergencyApplication
import java.io.File

// 应用在存储卡上的文件夹
object SdCard {

    const val IMAGE = "image"
    const val VOICE = "voice"
    const val VIDEO = "video"

    fun dir(name: String): File {
        return File(EmergencyApplication.getAppContext().getExternalFilesDir(null), name)
    }

    @JvmStatic
    fun mkdirs() {
        listOf(IMAGE, VOICE, VIDEO).forEach { dir(it).mkdirs() }
    }
}
