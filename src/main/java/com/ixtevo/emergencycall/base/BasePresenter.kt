/*
 * Shared base for presenters, giving each one its own Gson instance.
 */
package com.ixtevo.emergencycall.base

import com.google.gson.Gson

open class BasePresenter {
    val mGson = Gson()
}
