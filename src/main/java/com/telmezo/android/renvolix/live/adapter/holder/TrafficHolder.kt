/*
 * Binds one traffic-box card in a RecyclerView: a duration tag rounded up to whole hours, gift and
 * coin counts, a remaining-uses line with the count highlighted, an availability style, and a
 * nested horizontal list of the box's gifts. Taps on the card go to the caller's clickAction with
 * the item and its position, and so do short taps inside the nested list.
 */
package com.telmezo.android.renvolix.live.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager

import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.TrafficBoxItem
import com.telmezo.android.renvolix.databinding.ItemTrafficLayoutBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan

import kotlin.math.abs

class TrafficHolder constructor(val mViewBinding : ItemTrafficLayoutBinding) : KaraViewHolder<ItemTrafficLayoutBinding>(mViewBinding) {
    fun bind(data: TrafficBoxItem? = null, position : Int, clickAction: (item: TrafficBoxItem?, position: Int) -> Unit) {
        data?.let {
            it.duration?.let { duration ->
                // A started hour counts as a full hour
                val hourOffset = if (duration % 3600000L == 0L) 0 else 1
                // Whole hours come from integer division plus the offset: 5,400,000 ms gives 1 + 1
                // = 2, while 7,200,000 ms gives 2 + 0 = 2.
                val hours = (duration / 1000 / 60 / 60) + hourOffset
                mViewBinding.trafficTagIv.text = mViewBinding.root.context.resources.getString(R.string.KTVRoom_Recommend_Time).format(hours)
                mViewBinding.trafficTagIv.setVisibleOrGone(true)
            } ?: kotlin.run {
                mViewBinding.trafficTagIv.setVisibleOrGone(false)
            }
            mViewBinding.trafficCount.text = mViewBinding.root.context.resources.getString(R.string.KTVRoom_Recommend_GiftNumber).format(it.giftAmount)
            mViewBinding.trafficCoinNum.text = it.coinAmount.toString()
            mViewBinding.trafficUse.text = SpannableStringBuilder().apply {
                append("本ルーム")
                appendWithSpan(it.availCount.toString(), StyledClickableSpan(Color.parseColor("#FFF000"), Typeface.DEFAULT) {
                })
                append("回宣伝可能")
            }
            // Both branches set the root and trafficNotUse backgrounds and the alpha, because a
            // recycled holder must drop the previous item's look; items with no uses left are
            // dimmed to half opacity.
            if ((it?.availCount ?: 0) > 0) {
                when(it.selected) {
                    true -> {
                        mViewBinding.trafficItemRoot.setBackgroundResource(R.drawable.bg_traffic_box_item)
                    }
                    else -> {
                        mViewBinding.trafficItemRoot.setBackgroundResource(R.drawable.bg_traffic_box_item_normal)
                    }
                }
                mViewBinding.trafficNotUse.background = null
                mViewBinding.trafficItemRoot.alpha = 1f
            } else {
                mViewBinding.trafficItemRoot.background = null
                mViewBinding.trafficNotUse.setBackgroundResource(R.drawable.bg_tab_btn_not_use)
                mViewBinding.trafficItemRoot.alpha = 0.5f
            }
            // Each bind creates a new adapter and layout manager, replacing whatever the recycled
            // list held.
            val adapter = TrafficBoxItemAdapter()
            mViewBinding.trafficRewardRv.apply {
                layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
            }
            // A touch that barely moved horizontally is treated as a click on the item
            var dx = 0.0f
            mViewBinding.trafficRewardRv.setOnTouchListener { v, event ->
                when(event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        dx = event.x
                    }
                    MotionEvent.ACTION_UP -> {
                        // The threshold is in pixels of the list's own coordinates. A cancelled
                        // gesture never counts as a click.
                        if (abs(dx - event.x) <= 10f) {
                            // This fires the card's listener set below, so a short tap on the gift
                            // list acts like a tap on the card.
                            mViewBinding.trafficItemRoot.performClick()
                        }
                    }
                }
                // Returning false leaves the event to the list, so horizontal scrolling still
                // works.
                false
            }
            adapter.refreshData(it.giftItems)
        }
        // The listener is set outside the data block, so even a null item gets one; it reports
        // null and the position captured at bind time.
        mViewBinding.trafficItemRoot.setOnClickListener {
            clickAction.invoke(data, position)
        }
    }
}
