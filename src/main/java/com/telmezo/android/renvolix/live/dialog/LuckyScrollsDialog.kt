/*
 * Full-screen tabbed panel for the lucky scrolls gift. The selected index is kept in dataType and
 * drives both the tab styling and which LuckyScrollsFragment is loaded into fl_content. The first
 * tab is loaded once when the view is created, without logging. Every later tab tap restyles all
 * three tabs, logs a click event and loads a new fragment for that index. Tapping the top area
 * logs a close click and dismisses.
 */
package com.telmezo.android.renvolix.live.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.FragmentDialogLuckyScrollsBinding
import com.telmezo.android.renvolix.live.fragment.LuckyScrollsFragment
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.addFragment

class LuckyScrollsDialog : KaraDialogFragment<FragmentDialogLuckyScrollsBinding>() {

    private var dataType = 0  // 0：全部记录 1：本人记录 2：游戏说明

    companion object {
        fun newInstance(): LuckyScrollsDialog {
            return LuckyScrollsDialog()
        }
    }

    private fun initData() {
        // Passing false shows tab 0 on open without logging it as a user click.
        onClickTitleTab(false)
    }

    private fun initViews() {

        mViewBinding.viewTop.setOnClickListener {
            AnalyticsTracker.logEvent(
                "popup",
                "click",
                hashMapOf("popup_name" to "reel_gift_detail", "btn_name" to "close")
            )
            dismissDialog()
        }

        // dataType must be set before onClickTitleTab, which reads it. Tapping the tab that is
        // already selected still logs and loads its content again.
        mViewBinding.tvLeftTitle.setOnClickListener {
            dataType = 0
            onClickTitleTab()
        }

        mViewBinding.tvMiddleTitle.setOnClickListener {
            dataType = 1
            onClickTitleTab()

        }

        mViewBinding.tvRightTitle.setOnClickListener {
            dataType = 2
            onClickTitleTab()
        }
    }

    private fun initObservers() {

    }

    private fun onClickTitleTab(isClick: Boolean = true) {
        // Exactly one of the three comparisons is true for 0, 1 or 2, so a single tab is styled as
        // selected.
        setTitleTabView(mViewBinding.tvLeftTitle, dataType == 0)
        setTitleTabView(mViewBinding.tvMiddleTitle, dataType == 1)
        setTitleTabView(mViewBinding.tvRightTitle, dataType == 2)

        if (isClick) {
            // The listeners set only 0, 1 or 2, so each logged click names one of the three tabs.
            val btnName = when (dataType) {
                0 -> "all_record"
                1 -> "mine_record"
                2 -> "game_instruction"
                else -> ""
            }
            AnalyticsTracker.logEvent(
                "popup",
                "click",
                hashMapOf("popup_name" to "reel_gift_detail", "btn_name" to btnName)
            )
        }

        addFragment(LuckyScrollsFragment.newInstance(dataType), R.id.fl_content)
    }

    private fun setTitleTabView(titleTab: TextView, select: Boolean) {
        if (select) {
            // Colors are resolved against the dialog's theme when a context is present.
            titleTab.textColor = resources.getColor(R.color.color_5E3C00, context?.theme)
            titleTab.setBackgroundRes(R.drawable.bg_live_lucky_scrolls_tab_select)
            titleTab.setTypeface(null, Typeface.BOLD)
        } else {
            titleTab.textColor = resources.getColor(R.color.color_9B9B9B, context?.theme)
            // The unselected tab passes 0 instead of a drawable resource.
            titleTab.setBackgroundRes(0)
            titleTab.setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun onResume() {
        // On every resume, before super.onResume, the window is sized to match its parent. Its
        // decor padding is zeroed so the layout reaches the screen edges, and dimming is turned
        // off.
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0f)
        super.onResume()
    }

    override fun bindingView(): FragmentDialogLuckyScrollsBinding {
        return FragmentDialogLuckyScrollsBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initViews()
        initObservers()
    }

}
