/*
 * Builds a tabbed screen in which each tab is a CommonMainFragment created from a fixed base
 * address and shown in a ViewPager. initView takes the pager and tab strip from the inflated
 * layout, gives the list from getTabData to a PictureTabAdapter, and links the TabLayout to the
 * pager. initData does nothing, and newInstance attaches an empty argument Bundle.
 */
package com.lordario.imgart.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lordario.deeplibrary.basekit.BaseFragment
import com.lordario.imgart.R
import com.lordario.imgart.adapter.PictureTabAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
picture group list
 */
class PictureMainFragment : BaseFragment() {


    override fun getLayoutResId(): Int {
        return R.layout.fragment_area_main
    }

    override fun initView() {
        // requireView throws until the layout view exists, so initView must run after inflation.
        val vpArea = requireView().findViewById<ViewPager>(R.id.vpArea)!!
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        val tabData = getTabData()
        // childFragmentManager nests the page fragments under this fragment.
        val tabPagerAdapter = PictureTabAdapter(childFragmentManager, tabData)
        vpArea.adapter = tabPagerAdapter
        tabLayout.setupWithViewPager(vpArea)
        // With four pages the limit is 4, so every page stays alive while you swipe.
        vpArea.offscreenPageLimit = tabPagerAdapter.count
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    override fun initData() {
    }


    /**
     * The order of adding sets each page's tab position, from 0 to 3.
     */
    private fun getTabData(): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>()
        //0 自拍
        fragments.add(CommonMainFragment.newInstance("http://img.meituhui.net/zipai/"))
        //1 街拍
        fragments.add(CommonMainFragment.newInstance("http://img.meituhui.net/jiepai/"))
        //2 动漫人物
        fragments.add(CommonMainFragment.newInstance("http://img.meituhui.net/dongman/"))
        //3 表情包
        fragments.add(CommonMainFragment.newInstance("http://img.meituhui.net/biaoqing/"))
        return fragments
    }


    companion object
    {
        fun newInstance(): PictureMainFragment
        {
            val args = Bundle()
            val fragment = PictureMainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
