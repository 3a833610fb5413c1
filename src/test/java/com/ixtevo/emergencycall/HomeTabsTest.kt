/*
 * Starts HomeActivity and checks that the pager opens on page 0 with the second and third radio
 * buttons hidden. It then checks that the fourth and first buttons move the pager to the page at
 * their position.
 */
package com.ixtevo.emergencycall

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ixtevo.emergencycall.fuction.main.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

// The home screen's radio buttons switch the pager's page
class HomeTabsTest : AppTest() {

    @Test
    fun radioButtonsSwitchPages() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.home_vp)
        assertEquals(0, pager.currentItem)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.home_rg_2nd_rb).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.home_rg_3rd_rb).visibility)

        // The fourth button selects page index 3 even though the two buttons between are hidden.
        activity.requireViewById<View>(R.id.home_rg_4th_rb).performClick()
        assertEquals(3, pager.currentItem)
        activity.requireViewById<View>(R.id.home_rg_1st_rb).performClick()
        assertEquals(0, pager.currentItem)
    }
}
