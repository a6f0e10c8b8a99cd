/*
 * Binds a two-part header row made of a rank area and a record shortcut. A non-empty rank list
 * drives an auto-looping banner, and tapping a banner item opens that item's URL in a web view. A
 * null or empty list hides the banner and shows the rank root view instead. The record part binds
 * a shared layout onto flRecord, restyles it with an icon, padding and a bold label, and opens the
 * visit history screen when tapped.
 */
package com.telmezo.android.renvolix.live.adapter.holder

import android.graphics.Typeface

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemGameAndLiveRankAndRecordBinding
import com.telmezo.android.renvolix.databinding.LayoutGameLiveFeedRecordBinding
import com.telmezo.android.renvolix.live.adapter.LiveFeedRankLoopAdapter
import com.telmezo.android.renvolix.section.ktv.history.SongKtvVisitHistoryActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageUserRankData
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LiveFeedRankAndRecordHolder(val v: ItemGameAndLiveRankAndRecordBinding) :
    KaraViewHolder<ItemGameAndLiveRankAndRecordBinding>(v) {
    fun bind(
        data: List<GameIndexPageUserRankData>? = null,
        clickAction: ((Int, Any?) -> Unit)? = null
    ) {
        // Binds the layout to the existing flRecord view instead of inflating a new one.
        val bindingItem = LayoutGameLiveFeedRecordBinding.bind(v.flRecord)
        if (!data.isNullOrEmpty()) {
            v.flRankRoot.gone()
            v.rankBanner.visible()

            // A fresh adapter is built on every bind, so the banner is reconfigured and restarted
            // each time the row is bound.
            val loopAdapter = LiveFeedRankLoopAdapter(data)
            v.rankBanner.run {
                setAdapter(loopAdapter)
                setOrientation(1)
                // Moves to the next item every 5000 ms, and each scroll takes 1000 ms. User input
                // is turned off, so only the auto loop moves the banner.
                setLoopTime(5000)
                setScrollTime(1000)
                isAutoLoop(true)
                setUserInputEnabled(false)
                start()
            }
            loopAdapter.setOnBannerListener { rankData, _ ->
                //点击事件
                v.rankBanner.context.let { context -> WebViewLauncher.open(context, rankData.openUrl) }
            }
        } else {
            v.flRankRoot.visible()
            v.rankBanner.gone()
        }

        bindingItem.ivRecord.apply {
            // Converts 8 dp to pixels and applies the same value to all four sides.
            val padding = DisplayUtils.dpIntToPx(8).toInt()
            setPadding(padding, padding, padding, padding)
            setImageResource(R.drawable.ic_record)
        }

        bindingItem.tvRankNum.run {
            text = getAppString(R.string.song_play_recode)
            textSize = 14f
            setTypeface(null, Typeface.BOLD)
        }
        v.flRecord.setOnClickListener {
            // Nothing opens if no Activity can be found behind the view's context.
            it.context.findActivity()?.let {
                SongKtvVisitHistoryActivity.start(it, 2)
            }
        }
    }
}
