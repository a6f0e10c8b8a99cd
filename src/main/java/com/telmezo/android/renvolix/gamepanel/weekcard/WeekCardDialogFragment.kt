/*
 * A dialog fragment shows a weekly card: a grid of rewards, a buy button, an info text and a
 * floating tip bubble. onCreate passes the unread count from the arguments to the view model and
 * starts collecting its UI state, and onViewCreated builds the grid and the click handlers. Each
 * emitted state goes through UiStateCollector to onInitData or onBuyResult, which update the buy
 * button and the adapter. The adapter reports item clicks back through tipPlay, which places the
 * bubble relative to the root layout.
 */
package com.telmezo.android.renvolix.gamepanel.weekcard

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.LayoutWeekcardBinding
import com.telmezo.android.renvolix.gamepanel.weekcard.adapter.WeekCardAdapter
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.buildWebUrl
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger2
import reward.SignInInfo

class WeekCardDialogFragment : Hilt_WeekCardDialogFragment<LayoutWeekcardBinding>() {

    companion object {
        /**
         * The count is stored in the arguments under "unReadCount" and read back in onCreate with
         * a default of 0, so it survives the fragment being recreated.
         */
        fun newInstance(unReadCount: Int): WeekCardDialogFragment {
            val fragment = WeekCardDialogFragment()
            val bundle = Bundle()
            bundle.putInt("unReadCount", unReadCount)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Nullable because it is only created in initView, which runs after onCreate has already
     * started collecting state.
     */
    private var mAdapter: WeekCardAdapter? = null
    private val viewModel: WeekCardViewModel by viewModels()

    override fun bindingView(): LayoutWeekcardBinding {
        return LayoutWeekcardBinding.inflate(layoutInflater)
    }

    /**
     * Position of the item at [position] relative to rootCl, or null if its view holder is not available.
     */
    private fun getItemPosition(position: Int): IntArray? {
        // Returns null when the item has no attached view holder, for example before layout or
        // when it is scrolled off screen. Example: item at screen (300, 900) and root at (40, 200)
        // gives (260, 700).
        val vh = mViewBinding.dailyRv.findViewHolderForAdapterPosition(position)
        return if (vh != null) {
            val rootViewPosition = IntArray(2)
            mViewBinding.rootCl.getLocationOnScreen(rootViewPosition)
            val view = vh.itemView
            val itemPosition = IntArray(2)
            view.getLocationOnScreen(itemPosition)
            intArrayOf(
                itemPosition[0] - rootViewPosition[0],
                itemPosition[1] - rootViewPosition[1]
            )
        } else {
            DebugLog.logDebug(
                Logger2.tag("weekcard"),
                "ViewHolder for position $position is null"
            )
            null
        }
    }

    private fun initInfoText() {
        // Html.fromHtml collapses plain newlines, so they become <br/>, and each <em> span is
        // turned into a yellow font tag.
        val text = getString(R.string.Weekly_Card_Game_Tips).replace("<em>", "<font color=\"#fff000\">")
            .replace("</em>", "</font>").replace("\n", "<br/>")
        mViewBinding.infoTv.text = Html.fromHtml(text)
    }

    private fun initObserver() {
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so collection starts in onCreate and is
            // cancelled when the fragment is destroyed.
            viewModel.uiState.collect(UiStateCollector(this@WeekCardDialogFragment))
        }
    }

    private fun initView() {
        mAdapter = WeekCardAdapter(
            viewModel,
            ::tipPlay
        )
        mViewBinding.dailyRv.apply {
            // Four columns, with position 6 spanning two. Positions 0 to 3 fill the first row, and
            // 4 and 5 take one column each, so 6 fills the last two columns of the second row.
            layoutManager = GridLayoutManager(context, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 6) 2 else 1
                    }
                }
            }
            addItemDecoration(WeekCardItemDecoration())
            adapter = mAdapter
        }
        mViewBinding.buyTv.setOnClickListener {
            // When buy() returns false, GoldenCoinActivity is started. Otherwise the outcome
            // arrives later as a BuyResult state.
            if (!viewModel.buy()) {
                context?.let(GoldenCoinActivity.Companion::start)
            }
        }
        mViewBinding.closeIv.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.descTv.setOnClickListener {
            context?.let {
                // The built web URL is passed as the url parameter of a songapp link, which
                // BrowserActivity opens.
                val webLink =
                    "songapp://weekcard.example?url=${buildWebUrl("https://api.songapp.example/webkara/static/online/cli/optimus/dist/prime.html?evt_id=91856")}"
                BrowserActivity.start(it, webLink)
            }
        }
        initInfoText()
    }

    internal fun onBuyResult(result: WeekCardViewModel.UiState.BuyResult) {
        // The button follows the result, so it stays enabled after a failure. A failure toast
        // appears only when a message is present.
        refreshBuyTv(result.success)
        if (result.success) {
            context?.let {
                Toast.makeText(it, R.string.buy_success, Toast.LENGTH_SHORT).show()
            }
        } else {
            result.message?.let {
                context?.let { context ->
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    internal fun onInitData(weekCardInitData: SignInInfo) {
        refreshBuyTv(weekCardInitData.isBuy)
        // The safe call skips the grid refresh if the adapter has not been created yet.
        mAdapter?.refreshData(weekCardInitData.rewardList)
    }

    /**
     * A bought card shows a gray, disabled button so it cannot be bought again. Otherwise the
     * button is red, shows the price and stays enabled. The text color is set only while a context
     * is attached.
     */
    private fun refreshBuyTv(isBuy: Boolean) {
        if (isBuy) {
            mViewBinding.buyTv.setBackgroundRes(R.drawable.button_gray_bg)
            mViewBinding.buyTv.text = getString(R.string.week_card_had_bought)
            context?.let { context ->
                mViewBinding.buyTv.setTextColor(context.getColor(R.color.color_CCCCCC))
            }
            mViewBinding.buyTv.isEnabled = false
        } else {
            mViewBinding.buyTv.setBackgroundRes(R.drawable.button_red_bg)
            mViewBinding.buyTv.text = getString(R.string.week_card_price)
            context?.let { context ->
                mViewBinding.buyTv.setTextColor(context.getColor(R.color.black))
            }
            mViewBinding.buyTv.isEnabled = true
        }
    }


    internal fun tipPlay(view: View, pos: Int) {

        // Posting defers the lookup past the current message, which gives the RecyclerView a
        // chance to lay out the item. If the holder is still missing, no bubble is shown.
        Handler(Looper.getMainLooper()).post {
            getItemPosition(pos)?.let { position ->
                val x: Int = position[0]
                val y: Int = position[1]
                DebugLog.logDebug(
                    Logger2.tag("weekcard"),
                    "getItemPosition for position $position x = $x , y = $y"
                )
                mViewBinding.playTipBubble.setVisible()

                // Making the bubble visible triggers a layout pass. The listener receives the item
                // offset and the clicked view so it can position the bubble once its size is
                // known.
                mViewBinding.playTipBubble.viewTreeObserver.addOnGlobalLayoutListener(
                    TipPlayGlobalLayoutListener(this@WeekCardDialogFragment, position, view)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both yield 0.
        val unReadCount = arguments?.getInt("unReadCount", 0) ?: 0
        viewModel.setUnReadCount(unReadCount)
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // The view model is notified on every resume, not only the first.
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private class UiStateCollector(private val fragment: WeekCardDialogFragment) :
        FlowCollector<WeekCardViewModel.UiState> {
        /**
         * States are handled in the order they are emitted. Idle does nothing.
         */
        override suspend fun emit(value: WeekCardViewModel.UiState) {
            handleState(value)
        }

        suspend fun handleState(state: WeekCardViewModel.UiState) {
            when (state) {
                is WeekCardViewModel.UiState.Idle -> {}
                is WeekCardViewModel.UiState.BuyResult -> {
                    fragment.onBuyResult(state)
                }

                is WeekCardViewModel.UiState.Loaded -> {
                    fragment.onInitData(state.weekCardInitData)
                }
            }
        }
    }


}
