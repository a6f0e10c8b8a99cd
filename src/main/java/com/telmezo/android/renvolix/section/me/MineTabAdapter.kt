/*
 * Supplies the Mine page tab bar with one title view per entry in tabTitles plus a line indicator;
 * tapping a title jumps the bottom ViewPager to that index, and every title view created is also
 * recorded in the fragment's navigatorTitleViewList.
 */
package com.telmezo.android.renvolix.section.me

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.basic.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 我的页Tab栏适配器。
 * 生成标题和指示器，点击标题时切换底部ViewPager。
 */
class MineTabAdapter(private val context: Context,
                     private val fragment: MineFragment,
                     private val tabTitles:List<String>): CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return tabTitles.size
    }

    /**
     * Builds a rounded line indicator sized from AppResourceCache and coloured color_1, with an
     * accelerating start interpolator and a decelerating end interpolator of factor 2.
     */
    override fun getIndicator(context: Context?): IPagerIndicator {
        return LinePagerIndicator(fragment.context).apply {
            mode = 1
            xOffset = AppResourceCache.dimenSmallest
            lineHeight = AppResourceCache.dimenTop
            roundRadius = AppResourceCache.dimenRound
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(getContextColor(App.getAppContext(), R.color.color_1))
        }
    }

    /**
     * Builds the view with the adapter's own context rather than ctx; unselected titles are
     * color_3 and normal weight, the selected one color_1 and bold, with colours read from the app
     * context.
     */
    override fun getTitleView(ctx: Context, index: Int): IPagerTitleView {
        return TipPagerTitleView(context).apply {
            text = tabTitles[index]
            textSize = 17f
            minScale = 0.85f
            normalColor = getContextColor(App.getAppContext(), R.color.color_3)
            selectedColor = getContextColor(App.getAppContext(), R.color.color_1)
            setTypefaceSelected(null, Typeface.BOLD)
            setTypefaceDeSelected(null, Typeface.NORMAL)
            setOnClickListener { onTabClicked(fragment, index, it) }

            // Each call appends a new view, so the list holds every title view this adapter has
            // created.
            fragment.navigatorTitleViewList.add(this)
        }
    }

    companion object{
        /**
         * Switches directly to the tapped page without a smooth-scroll animation.
         */
        private fun onTabClicked(fragment: MineFragment, index:Int, view:View){
            (fragment.mViewBinding as FragmentMineBinding).bottomViewpager.setCurrentItem(index, false)
        }

    }
}
