/*
 * Logs at info and error levels; a null message is written as the text null.
 */
package com.ixtevo.emergencycall.utils

import android.util.Log

// 日志
object Lg {

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}
