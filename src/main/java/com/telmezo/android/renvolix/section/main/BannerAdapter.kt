/*
 * Serves a fixed list of pre-built views as ViewPager pages. Each page's key object is the view
 * itself, so isViewFromObject just compares the two.
 */
package com.telmezo.android.renvolix.section.main

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class BannerAdapter(val views: List<View>) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return views.size;
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(views[position]);
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT.toInt(), ViewGroup.LayoutParams.MATCH_PARENT.toInt())
        // The same View instance comes back every time a page is recreated. Adding a view that
        // still has a parent throws, so it is detached from any old parent first.
        view.parent?.let { (it as? ViewGroup)?.removeView(view) }

        container.addView(view)
        return view
    }

}
