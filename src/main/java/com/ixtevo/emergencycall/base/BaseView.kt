package com.ixtevo.emergencycall.base

import android.content.Context

/**
 * What a presenter asks of its screen.
 */
interface BaseView {
    val actContext: Context
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    // 服务器返回错误码
    fun responseError(code: Int, error: String?)
    // 网络请求失败
    fun requestFailure(t: Throwable?)
}
