/*
 * Uploads one file to a caller-given URL as a multipart form, with the saved token in the
 * APP_TOKEN header. The call is enqueued on an OkHttp client from ApiClient, and the callback
 * receives the raw response.
 */
package com.ixtevo.emergencycall.utils

import com.ixtevo.emergencycall.net.ApiClient
import java.io.File
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

object AlarmUtil {

    /**
     * 上传文件: a multipart POST of the file with its type and business type as form fields.
     */
    @JvmStatic
    fun uploadFile(fileType: Int, businessType: String, file: File, url: String, callback: Callback) {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("fileType", fileType.toString())
            .addFormDataPart("businessType", businessType)
            .addFormDataPart("file", file.name, RequestBody.create(MediaType.parse("application/octet-stream"), file))
            .build()
        val request = Request.Builder().url(url).header("APP_TOKEN", SpHelper.getInstance().token).post(body).build()
        ApiClient.newOkHttpClient().newCall(request).enqueue(callback)
    }
}
