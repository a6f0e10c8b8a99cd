/*
 * Shows a fixed list of ready-made views as ViewPager pages. Each page's view serves as its own
 * page key, so isViewFromObject matches by identity and destroyItem removes the same view that
 * instantiateItem added.
 */
package com.telmezo.android.renvolix.section.member

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class MyViewPagerAdapter(var mListViews: List<View>) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(mListViews[position])// 删除页卡
    }

    override fun getCount(): Int {
        return mListViews.size// 返回页卡的数量
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        container.addView(mListViews[position])// 添加页卡
        return mListViews[position]
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        return arg0 === arg1
    }
}
