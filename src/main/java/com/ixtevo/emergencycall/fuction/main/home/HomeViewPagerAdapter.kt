/*
 * Feeds ViewPager2 a fixed list of fragments: the page count is the list size, and page n shows
 * the list's nth fragment instance.
 */
package com.ixtevo.emergencycall.fuction.main.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeViewPagerAdapter(activity: FragmentActivity, private val fragmentList: List<Fragment>) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
