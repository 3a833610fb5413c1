package com.ixtevo.emergencycall

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixtevo.emergencycall.fuction.register.RegisterActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the program under Robolectric, its host here: the stub server (AppTest), then the app
 * (EmergencyApplication.onCreate) and its launcher screen, and prints the texts that it shows.
 * Run with: mvn -q test -Dtest=Start
 */
class Start : AppTest() {

    @Test
    fun start() {
        println("stub server: " + System.getProperty("emergencycall.server"))
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        println("== " + activity.javaClass.simpleName)
        printTexts(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("== dialog")
            printTexts(it.window!!.decorView)
        }
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) {
            println(if (view.text.isNotEmpty()) view.text else "[${view.hint}]")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
