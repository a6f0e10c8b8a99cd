/*
 * Binds one stay-time box list item: a title, a progress count, a claim button styled by status,
 * and up to six reward slots. bind fills the text, the button and each slot's gift icon and count,
 * then calls setKtvTime, which writes each slot's time label and lights the slot once
 * KtvBoxFragment2's played duration reaches that reward's timer. Slots are addressed by the
 * reward's list index, so rewards past index 5 are ignored and slots without a reward keep
 * whatever an earlier bind left. The lit state is computed only when bind runs, so progress
 * changes appear only after the item is bound again.
 */
package com.telmezo.android.renvolix.section.ktv.box

import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import com.telmezo.android.mini_anko.appendWithSpans
import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.KtvBoxItem2
import com.telmezo.android.renvolix.databinding.ItemBoxKtvStayTimeBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class KtvBoxTimeHolder(val mViewBinding: ItemBoxKtvStayTimeBinding) : KaraViewHolder<ItemBoxKtvStayTimeBinding>(mViewBinding) {

    /**
     * Labels a timer of 60 or less in seconds and anything larger in whole minutes by integer
     * division: 45 gives "45s", 60 gives "60s", 90 gives "1min" and 150 gives "2min".
     */
    private fun setKtvTime(data: KtvBoxItem2?) {
        data ?.rewards ?.forEachIndexed { index, reward ->
            val time = if (reward.timer ?: 0 <= 60) {
                "${reward.timer}s"
            } else {
                "${(reward.timer ?: 0) / 60}min"
            }
            // Slot 0 has no progress view, so only its reward background is lit; slots 1 to 5
            // light both their progress view and their reward.
            when (index) {
                0 -> {
                    mViewBinding.boxKtvItemTimeDesc1.text = time
                    val totalDuration = KtvBoxFragment2.getPlayedDuration()
                    // A null timer counts as 0 in this comparison. The else branch clears the
                    // background so a recycled holder does not keep a lit state from another item.
                    if (totalDuration >= (reward.timer ?: 0)) {
                        mViewBinding.boxKtvItemTimeReward1.setBackgroundRes(R.drawable.img_box_ktv_time_reward_light)
                    } else {
                        mViewBinding.boxKtvItemTimeReward1.background = null
                    }
                }
                1 -> {
                    val totalDuration = KtvBoxFragment2.getPlayedDuration()
                    if (totalDuration >= (reward.timer ?: 0)) {
                        mViewBinding.boxKtvItemTimeProgress2.setBackgroundColorRes(R.color.dark_assist1)
                        mViewBinding.boxKtvItemTimeReward2.setBackgroundRes(R.drawable.img_box_ktv_time_reward_light)
                    } else {
                        mViewBinding.boxKtvItemTimeProgress2.background = null
                        mViewBinding.boxKtvItemTimeReward2.background = null
                    }
                    mViewBinding.boxKtvItemTimeDesc2.text = time
                }
                2 -> {
                    val totalDuration = KtvBoxFragment2.getPlayedDuration()
                    if (totalDuration >= (reward.timer ?: 0)) {
                        mViewBinding.boxKtvItemTimeProgress3.setBackgroundColorRes(R.color.dark_assist1)
                        mViewBinding.boxKtvItemTimeReward3.setBackgroundRes(R.drawable.img_box_ktv_time_reward_light)
                    } else {
                        mViewBinding.boxKtvItemTimeProgress3.background = null
                        mViewBinding.boxKtvItemTimeReward3.background = null
                    }
                    mViewBinding.boxKtvItemTimeDesc3.text = time
                }
                3 -> {
                    val totalDuration = KtvBoxFragment2.getPlayedDuration()
                    if (totalDuration >= (reward.timer ?: 0)) {
                        mViewBinding.boxKtvItemTimeProgress4.setBackgroundColorRes(R.color.dark_assist1)
                        mViewBinding.boxKtvItemTimeReward4.setBackgroundRes(R.drawable.img_box_ktv_time_reward_light)
                    } else {
                        mViewBinding.boxKtvItemTimeProgress4.background = null
                        mViewBinding.boxKtvItemTimeReward4.background = null
                    }
                    mViewBinding.boxKtvItemTimeDesc4.text = time
                }
                4 -> {
                    val totalDuration = KtvBoxFragment2.getPlayedDuration()
                    if (totalDuration >= (reward.timer ?: 0)) {
                        mViewBinding.boxKtvItemTimeProgress5.setBackgroundColorRes(R.color.dark_assist1)
                        mViewBinding.boxKtvItemTimeReward5.setBackgroundRes(R.drawable.img_box_ktv_time_reward_light)
                    } else {
                        mViewBinding.boxKtvItemTimeProgress5.background = null
                        mViewBinding.boxKtvItemTimeReward5.background = null
                    }
                    mViewBinding.boxKtvItemTimeDesc5.text = time
                }
                5 -> {
                    val totalDuration = KtvBoxFragment2.getPlayedDuration()
                    if (totalDuration >= (reward.timer ?: 0)) {
                        mViewBinding.boxKtvItemTimeProgress6.setBackgroundColorRes(R.color.dark_assist1)
                        mViewBinding.boxKtvItemTimeReward6.setBackgroundRes(R.drawable.img_box_ktv_time_reward_light)
                    } else {
                        mViewBinding.boxKtvItemTimeProgress6.background = null
                        mViewBinding.boxKtvItemTimeReward6.background = null
                    }
                    mViewBinding.boxKtvItemTimeDesc6.text = time
                }
            }
        }
    }

    /**
     * A null data leaves every view unchanged. The default values let callers bind without data or
     * without a click handler.
     */
    fun bind(data: KtvBoxItem2? = null, position: Int, clickAction: ((KtvBoxItem2, Int) -> Unit)? = null) {
        data ?.let { item ->
            mViewBinding.boxKtvItemTimeTitle.text = item.title
            mViewBinding.boxKtvItemTimeProgress.text = "(${item.current}/${item.total})"
            // Statuses 0, 1 and 2 select the button text, background and text colour. Any other
            // value leaves the styling from the holder's previous bind.
            when (item.status ?.toInt()) {
                0 -> {
                    mViewBinding.boxKtvItemTimeGet.setTextRes(R.string.str_ktv_box_star_time_get)
                    mViewBinding.boxKtvItemTimeGet.setBackgroundRes(R.drawable.bg_box_ktv_time_btn)
                    mViewBinding.boxKtvItemTimeGet.setTextColorRes(R.color.black2)
                }
                1 -> {
                    mViewBinding.boxKtvItemTimeGet.setTextRes(R.string.str_ktv_box_star_time_got)
                    mViewBinding.boxKtvItemTimeGet.setBackgroundRes(R.drawable.bg_box_ktv_time_btn_checked)
                    mViewBinding.boxKtvItemTimeGet.setTextColorRes(2131099754)
                }
                2 -> {
                    mViewBinding.boxKtvItemTimeGet.setTextRes(R.string.str_ktv_box_star_time_got_done)
                    mViewBinding.boxKtvItemTimeGet.setBackgroundRes(R.drawable.bg_box_ktv_time_btn)
                    mViewBinding.boxKtvItemTimeGet.setTextColorRes(R.color.black2)
                }
            }
            // setOnClickListener makes the view clickable again, so each bind re-enables a button
            // that an earlier click disabled.
            mViewBinding.boxKtvItemTimeGet.setOnClickListener {
                // Disables the button before running the action, which blocks repeated taps until
                // the item is bound again.
                mViewBinding.boxKtvItemTimeGet.isClickable = false
                clickAction ?.invoke(item, position)
            }
            item.rewards ?.forEachIndexed { index, reward ->
                val resItem = GiftManager.GiftFileCopyFilter.giftResources()[reward.giftId]
                val pic = resItem ?.iconUrl ?.sending
                val sb = SpannableStringBuilder()
                // Builds the count label as a 9dp "x" followed by the number, so a reward with num
                // 3 reads "x3" with a smaller x.
                sb.appendWithSpans("x", AbsoluteSizeSpan(9, true), 0, 1, 18)
                sb.append(reward.num.toString())
                when (index) {
                    0 -> {
                        mViewBinding.boxKtvItemTimeReward1.loadStaticImageWithDefaults(pic ?: reward.pic)
                        mViewBinding.boxKtvItemTimeCount1.text = sb
                    }
                    1 -> {
                        mViewBinding.boxKtvItemTimeReward2.loadStaticImageWithDefaults(pic ?: reward.pic)
                        mViewBinding.boxKtvItemTimeCount2.text = sb
                    }
                    2 -> {
                        mViewBinding.boxKtvItemTimeReward3.loadStaticImageWithDefaults(pic ?: reward.pic)
                        mViewBinding.boxKtvItemTimeCount3.text = sb
                    }
                    3 -> {
                        mViewBinding.boxKtvItemTimeReward4.loadStaticImageWithDefaults(pic ?: reward.pic)
                        mViewBinding.boxKtvItemTimeCount4.text = sb
                    }
                    4 -> {
                        mViewBinding.boxKtvItemTimeReward5.loadStaticImageWithDefaults(pic ?: reward.pic)
                        mViewBinding.boxKtvItemTimeCount5.text = sb
                    }
                    5 -> {
                        mViewBinding.boxKtvItemTimeReward6.loadStaticImageWithDefaults(pic ?: reward.pic)
                        mViewBinding.boxKtvItemTimeCount6.text = sb
                    }
                }
            }
            // Runs after the icons are loaded; it sets only the reward views' backgrounds, not
            // their images, so the two do not overwrite each other.
            setKtvTime(data)
        }
    }
}
