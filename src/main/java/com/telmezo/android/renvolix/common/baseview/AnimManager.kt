/*
 * Supplies MagicIndicator's common navigator with a tab bar built from a TipTabStyle: one
 * TipPagerTitleView per tab string and an optional line indicator. The navigator calls getCount,
 * getIndicator and getTitleView. Each title view built is recorded in titleViews, where
 * getTitleViews can reach it later. Clicks report the tab index through clickListener, and setTabs
 * swaps the texts and asks for a rebuild.
 */
package com.telmezo.android.renvolix.common.baseview

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.basic.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class AnimManager(
    private val ctx: Context,
    private var tabStyle: TipTabStyle,
    private var titleViewNeedCenter: Boolean = false,
    private val customNomorColor: Int = ctx.getColor(R.color.color_3),
    private val customSelectedColor: Int = ctx.getColor(R.color.color_1),
    private val customIndicatorColor: Int = ctx.getColor(R.color.color_1),
    private val clickListener: (Int) -> Unit,
) : CommonNavigatorAdapter() {

    /**
     * Grows by one on every getTitleView call and is emptied only in setTabs, so it holds the
     * views in the order the navigator requested them.
     */
    private val titleViews = mutableListOf<TipPagerTitleView>()

    override fun getCount(): Int {
        return tabStyle.tabs.size
    }

    /**
     * A lineHeight of zero or less gives no indicator; otherwise the line wraps the title's
     * content in customIndicatorColor.
     */
    override fun getIndicator(context: Context?): IPagerIndicator? {
        return if (tabStyle.lineHeight > 0) {
            LinePagerIndicator(ctx).apply {
                mode = LinePagerIndicator.MODE_WRAP_CONTENT
                xOffset = tabStyle.xOffset
                lineHeight = tabStyle.lineHeight
                roundRadius = tabStyle.roundRadius
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)
                setColors(customIndicatorColor)
            }
        } else null
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        return TipPagerTitleView(ctx).apply {
            if (titleViewNeedCenter) {
                mTextView.gravity = Gravity.CENTER
            }
            text = tabStyle.tabs[index]
            setTextSize(tabStyle.tabSize)
            minScale = tabStyle.minScale
            normalColor = customNomorColor
            selectedColor = customSelectedColor
            setTypeface(null, Typeface.BOLD)
            setOnClickListener {
                clickListener.invoke(index)
            }

            // tipCondition sets the tip's visibility per index; without it the tip stays as the
            // view created it.
            tabStyle.tipCondition?.invoke(index)?.let {
                setTipVisible(if (it) View.VISIBLE else View.GONE)
            }
            // Runs after text, colors and tip are applied, so the callback receives the configured
            // view.
            tabStyle.showCallback?.invoke(index, this)

            tabStyle.tipStrCondition?.invoke(index)?.let {
                showTopTipText(text = it, topIcon = R.mipmap.ic_arrow)
            }

        }.also {
            titleViews.add(it)
        }
    }

    fun getTitleViews(): List<TipPagerTitleView> {
        return titleViews
    }

    /**
     * Copies the style with the new tabs and clears titleViews before notifying, so the rebuild
     * does not append to the old views.
     */
    fun setTabs(tabs: Array<String>) {
        tabStyle = tabStyle.copy(tabs = tabs)
        titleViews.clear()
        notifyDataSetChanged()
    }
}
