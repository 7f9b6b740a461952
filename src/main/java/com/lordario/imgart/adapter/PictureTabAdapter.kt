/*
 * Pages through the given fragments by position, labelling each page with one of four fixed tab
 * titles.
 */
package com.lordario.imgart.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PictureTabAdapter(var fm:FragmentManager,var fragmentList:ArrayList<Fragment>):FragmentPagerAdapter(fm) {

    private val TAB_TITLES = arrayOf("网红自拍","街拍美女","COS动漫","炫酷表情包")

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    /**
     * The count comes from the titles, so fragmentList needs at least four entries.
     */
    override fun getCount(): Int {
        return TAB_TITLES.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return TAB_TITLES[position]
    }


}
