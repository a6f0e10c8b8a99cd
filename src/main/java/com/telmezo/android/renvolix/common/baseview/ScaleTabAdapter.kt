/*
 * Adapts a TabStyle to MagicIndicator's common navigator: one bold ScaleTransitionPagerTitleView
 * per tab string, scaled to 0.85 when unselected, with fixed theme colors, plus a wrap-content
 * line indicator. Tapping a title passes its index to click.
 */
package com.telmezo.android.renvolix.common.baseview

import android.content.Context
import android.graphics.Typeface
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.telmezo.android.renvolix.widget.ScaleTransitionPagerTitleView
import com.telmezo.basic.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ScaleTabAdapter (
    private val ctx: Context,
    private val tabStyle: TabStyle,
    private val click: (Int) -> Unit,
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return tabStyle.tabs.size
    }

    /**
     * Always returns an indicator, whatever lineHeight is; it is built from ctx, not the context
     * argument.
     */
    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator: LinePagerIndicator = LinePagerIndicator(ctx).apply {
            mode = LinePagerIndicator.MODE_WRAP_CONTENT
            xOffset = tabStyle.xOffset
            lineHeight = tabStyle.lineHeight
            roundRadius = tabStyle.roundRadius
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(ctx.getColor(R.color.color_1))
        }
        return indicator
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        return ScaleTransitionPagerTitleView(ctx).apply {
            // isVip is assigned only when vipCondition is present, so without it the view keeps
            // its own default.
            tabStyle.vipCondition?.let {
                isVip = it.invoke(index)
            }
            // index should lie in 0 until tabs.size, matching getCount; with three tabs the
            // navigator asks for 0, 1 and 2.
            text = tabStyle.tabs[index]
            setTextSize(tabStyle.tabSize)
            minScale = 0.85f
            normalColor = ctx.getColor(R.color.color_3)
            selectedColor = ctx.getColor(R.color.color_1)
            setTypeface(null, Typeface.BOLD)
            setOnClickListener {
                click.invoke(index)
            }
        }
    }
}
