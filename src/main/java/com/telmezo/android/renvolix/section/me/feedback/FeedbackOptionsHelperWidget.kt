/*
 * Builds a feedback help list inside this LinearLayout from a list of option items. refreshView
 * inflates one row per top-level item, each with an optional nested list of sub-rows, and wires a
 * banner that opens a configured web page. Rows without sub-options open their url when tapped.
 * Rows with sub-options toggle open and closed, with the open state per row position kept in
 * childMap. When a row opens inside FeedbackActivity, the height it gained is measured after
 * layout and reported through that activity's childChangeLiveData. The binding is created only in
 * onFinishInflate, so refreshView must run after inflation.
 */
package com.telmezo.android.renvolix.section.me.feedback

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.XCommonFeedbackOptionHelp
import com.telmezo.android.renvolix.data.bean.XCommonSubFeedbackOptionHelp
import com.telmezo.android.renvolix.databinding.ItemFeedbackOptionsBinding
import com.telmezo.android.renvolix.databinding.ItemFeedbackOptionsChildBinding
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R

class FeedbackOptionsHelperWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, 0) {
    private lateinit var mViewBinding: ItemFeedbackOptionsBinding
    /**
     * Maps row position to whether its sub-list is open; a missing or null entry counts as closed
     * when tapped.
     */
    private var childMap = SparseArray<Boolean>()
    /**
     * Logs a banner show event once per widget construction, before any data is bound.
     */
    init {
        val map = HashMap<String, String>()
        map["banner_name"] = "renvolix_specification"
        AnalyticsTracker.logEvent("banner", "show", map)
    }

    /**
     * Switches the arrow icon and tint between the open and closed looks, and shows or hides the
     * sub-list container to match.
     */
    private fun changeChildExpandState(expand: Boolean, mViewBinding: ItemFeedbackOptionsChildBinding) {
        if (expand) {
            mViewBinding.itemChildGuideIcon.setImageResource(R.drawable.ic_expand)
            mViewBinding.itemChildGuideIcon.setColorFilter(
                ContextCompat.getColor(
                    mViewBinding.root.context,
                    R.color.color_1
                )
            )
        } else {
            mViewBinding.itemChildGuideIcon.setImageResource(R.drawable.ic_collapse)
            mViewBinding.itemChildGuideIcon.setColorFilter(
                ContextCompat.getColor(
                    mViewBinding.root.context,
                    R.color.color_14
                )
            )
        }
        mViewBinding.childSubContainer.setVisibleOrGone(expand)
    }

    private fun createHelperChild(index: Int, item: XCommonFeedbackOptionHelp, end: Boolean) {
        val childViewBinding =
            ItemFeedbackOptionsChildBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_feedback_options_child, mViewBinding.itemOptionsHelpContainer, false)
            )
        //子用例通过flag控制展开折叠状态，父用例通过 options 是否为空判断有无子用例
        childViewBinding.itemChildTitle.text = item.title
        // The last row drops its divider.
        if (end) {
            childViewBinding.childSubContainerSplit.setGone()
        }
        // Rows with no sub-options get a fixed icon with the closed tint, marking them as links
        // rather than expandable rows.
        if (item.options.isNullOrEmpty()) {
            childViewBinding.itemChildGuideIcon.setImageResource(R.drawable.ic_chart_up)
            childViewBinding.itemChildGuideIcon.setColorFilter(
                ContextCompat.getColor(
                    childViewBinding.root.context,
                    R.color.color_14
                )
            )
        }
        // Rows marked selected start open, but only when there are sub-options to show.
        if (item.selected == true && !item.options.isNullOrEmpty()) {
            changeChildExpandState(true, childViewBinding)
        }
        val container = childViewBinding.root
        container.setOnClickListener {
            // Height before the toggle, read so the growth can be measured after relayout.
            val oldHeight = it.height
            val expand = !(childMap[index] ?: false)
            AnalyticsTracker.logEvent(
                "banner", "click",
                mapOf("banner_name" to item.title, "isExpand" to if (expand) "1" else "0")
            )
            if (item.options.isNullOrEmpty()) {
                if (item.url.isNullOrEmpty().not()) {
                    BrowserActivity.startFromSetting(context, item.url!!)
                }
            } else {
                changeChildExpandState(expand, childViewBinding)
                childMap.put(index, expand)
                // Posting to the view's handler defers the measurement until the layout pass for
                // the new visibility has run. Reporting is skipped outside FeedbackActivity, on
                // collapse, or when the view has no handler.
                if (context is FeedbackActivity && expand && it.handler != null) {
                    it.handler.post {
                        try {
                            pushExpandOffset(container, oldHeight)
                        } catch (ex: Throwable) {
                            DebugLog.logVerboseThrowable(ex)
                        }
                    }
                }
            }
        }

        // Seeds the stored state with the item's selected flag, so the first tap flips from the
        // state shown at bind time.
        try {
            if (childMap.indexOfKey(index) < 0 || childMap.valueAt(index) == null) {
                childMap.put(index, item.selected)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        item.options?.let { createHelperChildSub(childViewBinding.childSubContainer, it) }

        // Rows are appended in call order, so on-screen order equals index order.
        mViewBinding.itemOptionsHelpContainer.addView(childViewBinding.root)
    }

    /**
     * Adds one tappable title row per sub-option; rows with a null or empty url do nothing when
     * tapped.
     */
    private fun createHelperChildSub(childSubContainer: ViewGroup, options: List<XCommonSubFeedbackOptionHelp>) {
        if (options.isEmpty()) {
            return
        }
        for (help in options) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_feedback_options_child_sub, childSubContainer, false)
            view.findViewById<TextView>(R.id.child_sub_title).text = help.title
            view.setOnClickListener {
                if (help.url.isNullOrEmpty().not()) {
                    BrowserActivity.startFromSetting(context, help.url!!)
                }
            }
            childSubContainer.addView(view)
        }
    }

    /**
     * Reports how much the row grew, capped at the row's distance below the toolbar minus half of
     * 50dp. Example: growth 300px, window top 500px, toolbar 150px and 50dp = 150px give top 350
     * and cap 275, so 275 is posted. Nothing is posted when the row did not grow.
     */
    private fun pushExpandOffset(childView: View, oldHeight: Int) {
        val offset = childView.height - oldHeight
        val loc = IntArray(2)
        childView.getLocationInWindow(loc)
        val toolbarHeight = resources.getDimension(
            com.appsflyer.R.dimen.abc_action_bar_default_height_material
        ).toInt()
        val top = loc[1] - toolbarHeight
        val maxOffset = top - DpUtils.dpToPx(context, 50) / 2
        if (offset > 0) {
            (context as FeedbackActivity).childChangeLiveData.value = if (maxOffset < offset) {
                maxOffset
            } else {
                offset
            }
        }
    }

    /**
     * The binding wraps this view itself, so the layout's child views must already be present
     * here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mViewBinding = ItemFeedbackOptionsBinding.bind(this)
    }

    /**
     * Returns at once for a null or empty list. Banner visibility updates on every other call, but
     * the rows and the banner click listener are built only on a call that finds the container
     * empty; later calls never rebuild the list.
     */
    fun refreshView(optionsHelp: MutableList<XCommonFeedbackOptionHelp>?, entry: String?) {
        if (optionsHelp.isNullOrEmpty()) {
            return
        }
        // These three entry values hide the banner; any other value, including null, shows it.
        if (entry == "mix" || entry == "sing" || entry == "download") {
            mViewBinding.feedbackBanner.setGone()
        } else {
            mViewBinding.feedbackBanner.setVisible()
        }
        if (mViewBinding.itemOptionsHelpContainer.childCount > 0) {
            return
        }
        mViewBinding.itemOptionsHelpContainer.removeAllViews()
        optionsHelp.forEachIndexed { index, item ->
            createHelperChild(index, item, index == optionsHelp.lastIndex)
        }
        mViewBinding.feedbackBanner.setOnClickListener {
            run {
                val map = HashMap<String, String>()
                map["banner_name"] = "renvolix_specification"
                AnalyticsTracker.logEvent("banner", "click", map)
                // The url comes from the client config and may be null.
                WebViewLauncher.open(context, ClientConfigManager.xConfig.functionUseInstructionConfig?.mainUrl)
            }
        }
    }
}
