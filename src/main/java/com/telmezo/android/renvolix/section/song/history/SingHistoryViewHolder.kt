/*
 * Fills one history row from a RecommendItem whose payload is either a Song or an MV, setting the
 * title, cover, artist, action button and badges. Tapping the action button passes the payload
 * (not the RecommendItem) and the bind-time position to the listener. Tapping the row either calls
 * the listener or opens SongDetailActivity with refer "history" and logs an event.
 * NewUserBenefitManager.isSongMemberLimited decides whether the lock cover is shown. Any other
 * payload type leaves the reused views as they were.
 */
package com.telmezo.android.renvolix.section.song.history

import android.view.View
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemSingHistroyBinding
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.R
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class SingHistoryViewHolder (val refer: String, val v: ItemSingHistroyBinding): KaraViewHolder<ItemSingHistroyBinding>(v) {
    fun bind(data: RecommendItem?, position: Int, itemClick: OnItemClickListener?) {
        with(v) {
            val data = data?.data
            // Each branch sets every view it uses, so a recycled row doesn't keep state from its
            // previous item.
            when (data) {
                is Song -> {
                    itemHistoryNetPoint.visibility = View.GONE
                    itemHistoryNetName.text = data.name
                    // The cover is scaled with CENTER and resized to an 80dp square.
                    itemHistoryNetAvatar.loadStaticImageWithDefaults(data.cover,
                            3,
                            options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER).override(root.context.dpToPx(80), root.context.dpToPx(80)))
                    itemHistoryNetSinger.text = data.artist
                    itemHistoryNetOperate.text=root.context.getText(R.string.sing)
                    itemHistoryNetOperate.setOnClickListener {
                        itemClick?.onClickItem(it,position,data)
                    }
                    root.setOnClickListener { view ->
                        if (refer == "TV_SING") {
                            itemClick?.onClickItem(view,position,data)
                        } else {
                            SongDetailActivity.startActivityWithSong(view.context, data, extras = hashMapOf("refer" to "history"))
                            UmengLogger.logEvent("profile", "click_from_history")
                        }
                    }

                    // Only a value of exactly 1 shows the score badge; 0, 2 or any other value
                    // hides it.
                    itemHistoryNetScore.visibility = when (data.canScore) {
                        1 -> View.VISIBLE
                        else -> View.GONE
                    }
                    itemHistoryIsOriginal.setVisibleOrGone(data.isOriginal() == 1)
                    itemHistoryNetHighquality.visibility = when (data.isHq()) {
                        1 -> View.VISIBLE
                        else -> View.GONE
                    }
                    // Plain songs never show the chorus label; only the MV branch can show it.
                    itemHistoryNetChorusLabel.setVisibleOrGone(false)
                    itemHistoryNetPriority.setVisibleOrGone(data.isEarly() == 1)
                    itemHistoryNetMemberDay.setVisibleOrGone(data.isMemberIconShow)
                    // run lets isSongMemberLimited resolve on the manager. Both branches set the
                    // cover, the background and the text colour, so a row that was locked before
                    // doesn't keep the lock style once it is unlocked.
                    NewUserBenefitManager.run {
                        if (isSongMemberLimited(data)) {
                            itemHistoryMemberLimitCover.visibility = View.VISIBLE
                            itemHistoryNetOperate.setBackgroundRes(R.drawable.bg_continue_lock)
                            itemHistoryNetOperate.setTextColorRes(R.color.color_11)
                        } else {
                            itemHistoryMemberLimitCover.visibility = View.GONE
                            itemHistoryNetOperate.setBackgroundRes(R.drawable.bg_continue_song)
                            itemHistoryNetOperate.setTextColorRes(R.color.color_5)
                        }
                    }
                }

                is MV -> {
                    itemHistoryNetPoint.visibility = View.GONE
                    // A null song leaves the title, cover source and artist null.
                    itemHistoryNetName.text = data.song?.name
                    itemHistoryNetAvatar.loadStaticImageWithDefaults(data.song?.cover,
                            3,
                            options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER).override(root.context.dpToPx(80), root.context.dpToPx(80)))
                    itemHistoryNetSinger.text = data.song?.artist
                    // The text colour is fixed here, and the background is set at the end to
                    // bg_jubao, so MV rows never take the lock button style that Song rows use.
                    itemHistoryNetOperate.setTextColorRes(R.color.color_5)
                    itemHistoryNetOperate.text = root.context.getText(R.string.swing_title)
                    itemHistoryNetOperate.setOnClickListener {
                        itemClick?.onClickItem(it,position,data)
                    }
                    // The row tap ignores refer. With a null song nothing opens, but the event is
                    // still logged.
                    root.setOnClickListener { view ->
                        data.song?.let { SongDetailActivity.startActivityWithSong(view.context, it, extras = hashMapOf("refer" to "history")) }
                        UmengLogger.logEvent("profile", "click_from_history")
                    }

                    // A null song maps to 0, so the badge is hidden.
                    itemHistoryNetScore.visibility = when (data.song?.canScore ?: 0) {
                        1 -> View.VISIBLE
                        else -> View.GONE
                    }
                    // For a chorus MV, mixType 1 shows the badge and any other mixType hides it
                    // even if the song is HQ. Non-chorus MVs follow the song's isHq() == 1, for
                    // example chorus with mixType 2 gives hidden.
                    itemHistoryNetHighquality.visibility = if (data.isChorus() && data.mixType == 1) View.VISIBLE else if (data.isChorus()) View.GONE else when (data.song?.isHq() ?: 0) {
                        1 -> View.VISIBLE
                        else -> View.GONE
                    }
                    itemHistoryIsOriginal.setVisibleOrGone(data.song?.isOriginal() == 1)
                    itemHistoryNetPriority.setVisibleOrGone(data.song?.isEarly() == 1)
                    // A null song counts as false, so the member-day badge is hidden.
                    itemHistoryNetMemberDay.setVisibleOrGone(data.song?.isMemberIconShow ?: false)
                    NewUserBenefitManager.run {
                        // A member-limited song hides the chorus label and shows the lock cover.
                        // Otherwise the label follows isChorus() and the cover is hidden.
                        if (isSongMemberLimited(data.song)) {
                            itemHistoryNetChorusLabel.setVisibleOrGone(false)
                            itemHistoryMemberLimitCover.setVisibleOrGone(true)
                        } else {
                            itemHistoryNetChorusLabel.setVisibleOrGone(data.isChorus())
                            itemHistoryMemberLimitCover.setVisibleOrGone(false)
                        }
                    }
                    itemHistoryNetOperate.setBackgroundResource(R.drawable.bg_jubao)
                }
                else -> {
                }
            }
        }
    }
}
