/*
 * Builds the panel pager's tab strip: one title view per tabs entry and a line indicator under the
 * selected tab. Clicking a title asks the activity to select the panel with that index. Views use
 * the activity as context, while dp sizes convert with the navigator's context.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.basic.utils.UIUtils
import com.mbridge.msdk.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class PanelIndicatorAdapter internal constructor(private val tabs: Array<String>,
                                                 private val activity: LiveRoomCoverCustomTagActivity) : CommonNavigatorAdapter() {
    /**
     * The tab count is fixed by the array passed in; index arguments below range over 0 until this
     * size.
     */
    override fun getCount() = tabs.size

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(activity)
        indicator.mode = 1
        // Offset, height and corner radius are given in dp and converted through UIUtils, then
        // widened to Float as the indicator expects.
        indicator.xOffset = UIUtils.dp2px(5f, context).toFloat()
        indicator.lineHeight = UIUtils.dp2px(3f, context).toFloat()
        indicator.roundRadius = UIUtils.dp2px(1.5f, context).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(ContextCompat.getColor(activity, 2131100017))
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = TipPagerTitleView(activity)
        simplePagerTitleView.text = tabs[index]
        simplePagerTitleView.textSize = 17f
        simplePagerTitleView.minScale = 0.94f
        simplePagerTitleView.normalColor = ContextCompat.getColor(activity, R.color.white)
        // Selected titles use the same color resource as the indicator line, keeping tab and line
        // in one color.
        simplePagerTitleView.selectedColor = ContextCompat.getColor(activity, 2131100017)
        simplePagerTitleView.setTypefaceSelected(null, Typeface.BOLD)
        simplePagerTitleView.setTypefaceDeSelected(null, Typeface.NORMAL)
        // Each listener captures its own index, so a click selects the matching panel regardless
        // of which tab is currently shown.
        simplePagerTitleView.setOnClickListener { selectPanelOnTabClick(activity, index, it) }
        return simplePagerTitleView
    }

    companion object {
        private fun selectPanelOnTabClick(activity: LiveRoomCoverCustomTagActivity, index: Int, view: View) {
            activity.selectPanel(index)
        }
    }
}
