/*
 * Builds a CommonNavigator whose adapter makes one bold, clickable title for each tabArray entry
 * and a rounded line indicator under the selected one. Clicking a title sets the ViewPager's
 * current item. Indices listed in the client config's songDetailNewTab get a badge. The function
 * only sets the adapter and does not link the pager's scroll events to the navigator.
 */
package com.telmezo.android.renvolix.utils

import android.content.Context
import android.graphics.Typeface
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

fun createTabNavigator(context: Context, tabArray: Array<String>, viewPager: ViewPager): CommonNavigator {
    val commonNavigator = CommonNavigator(context).apply {
        adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.xOffset = UIUtils.dp2px(5.0f, context)
                indicator.lineHeight = UIUtils.dp2px(2.0f, context)
                indicator.roundRadius = UIUtils.dp2px(1.0f, context)
                // Separate interpolators for the start and end edges make the line's two ends move
                // at different speeds during a swipe.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(ContextCompat.getColor(context, R.color.color_1))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tipPagerTitleView = TipPagerTitleView(context).apply {
                    text = tabArray[index]
                    textSize = 17f
                    // With a text size of 17, a scale of 0.8235 gives 17 × 0.8235 ≈ 14.
                    minScale = 0.8235f
                    normalColor = ContextCompat.getColor(context, R.color.color_text_dark)
                    selectedColor = ContextCompat.getColor(context, com.mbridge.msdk.R.color.white)
                    setTypeface(null, Typeface.BOLD)
                    this.setOnClickListener {
                        // Each listener captures its own index, so tapping tab 2 moves the pager
                        // to page 2.
                        viewPager.currentItem = index
                    }

                }
                // A null config list counts as no match, since only a true result adds the badge.
                if (ClientConfigManager.xConfig.songDetailNewTab?.contains(index) == true) {
                    tipPagerTitleView.setBadgeNumber(-4)
                }
                val extraLength = tabArray[index].length - 4
                DisplayUtils.dpIntToPxWithContext(context, 8)
                // Padding is 15 dp on both sides, 13 dp at the top and 8 dp at the bottom, each
                // converted to pixels and truncated to an Int.
                val tabPadding = DisplayUtils.dpIntToPxWithContext(context, 15).toInt()
                tipPagerTitleView.setTextViewPadding(tabPadding, DisplayUtils.dpIntToPxWithContext(context, 13).toInt(), tabPadding, DisplayUtils.dpIntToPxWithContext(context, 8).toInt())
                return tipPagerTitleView
            }

            override fun getCount(): Int {
                // The tab count comes from tabArray, so the index passed to getTitleView stays
                // within the array.
                return tabArray.size
            }
        }
    }
    return commonNavigator
}
