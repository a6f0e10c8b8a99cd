/*
 * Binds a two-type game-record list: header rows (type 10) carry a GameRecordData, and detail rows
 * (type 11) carry a GameRecordDetailData that fills a feed-style card. All binding happens in
 * convert, which branches on itemType and casts item.data to the matching bean, so a mismatched
 * pair throws ClassCastException. Because holders are recycled, most branches set both the visible
 * and the hidden state of each view. The header's sub-type label is built inside launchCoroutine
 * and written back on the main thread only if the holder still carries the same record in its view
 * tag.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import android.graphics.PorterDuff
import android.text.SpannableStringBuilder
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.mini_anko.ViewBackgroundHelper
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.sudgame.bean.GameRecordData
import com.telmezo.android.renvolix.sudgame.bean.GameRecordDetailData
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.createSpannableText
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setLeftDrawableRes
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.basic.R
import com.telmezo.comfortwidget.widget.CftConstraintLayout
import gamelist.ListItem
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The adapter starts with a null list and mixes in LoadMoreModule, so rows arrive later through
 * the base adapter's data methods.
 */
class SudGameRecordListAdapter :
    BaseMultiItemQuickAdapter<ListItem, BaseViewHolder>(null),
    LoadMoreModule {

    init {
        // 10: record title, 11: record item
        addItemType(10, R.layout.sud_game_record_list_title_item_layout)
        addItemType(11, R.layout.sud_game_room_feed_item_layout_new)
    }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        when (item.itemType) {
            11 -> {
                val container = holder.getView<CftConstraintLayout>(R.id.container)
                val likeIcon = holder.getView<ImageView>(R.id.like_icon)
                // Only the row flagged isLastItem gets a 7dp radius on the last two arguments.
                // Every other row resets all four to 0, so a recycled card from a last row loses
                // its rounding.
                if (item.isLastItem) {
                    container.setRadius(
                        0F,
                        0F,
                        DisplayUtils.dpFloatToPx(7F),
                        DisplayUtils.dpFloatToPx(7F)
                    )
                } else {
                    container.setRadius(0F, 0F, 0F, 0F)
                }
                val data = item.data as GameRecordDetailData
                // Both branches apply the same color_1 tint and differ only in the drawable, liked
                // or unliked.
                if (data.hasLiked) {
                    likeIcon.setColorFilter(
                        ContextCompat.getColor(context, R.color.color_1),
                        PorterDuff.Mode.SRC_IN
                    )
                    likeIcon.setImageResource(R.drawable.icon_feed_liked)
                } else {
                    likeIcon.setColorFilter(
                        ContextCompat.getColor(context, R.color.color_1),
                        PorterDuff.Mode.SRC_IN
                    )
                    likeIcon.setImageResource(R.drawable.icon_feed_unliked)
                }
                val roomType = holder.getView<TextView>(R.id.room_type)
                val feedItemBottomAnim = holder.getView<LottieAnimationView>(R.id.feed_item_bottom_anim)
                // A new one-shot listener is added on each bind. It marks the room type view
                // selected after the next layout pass and removes itself inside the callback, so
                // listeners do not pile up on recycled holders.
                roomType.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        roomType.isSelected = true
                        roomType.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
                // Chooses the room label and bottom animation by roomInfo.type. "lg_room" uses the
                // letgo text and chips animation. "game_room" picks text by gameRoom.gameType and
                // plays icon_nlg_feed. Other types hide only the label, and a null roomInfo hides
                // both.
                if (data.roomInfo != null) {
                    if (data.roomInfo?.type == "lg_room") {
                        roomType.visible()
                        roomType.text = context.getString(R.string.letgo_room)
                        roomType.setBackgroundResource(R.drawable.letgo_room_type_bg)
                        feedItemBottomAnim.setAnimation(R.raw.lg_room_chips_anima_data)
                        feedItemBottomAnim.visible()
                        feedItemBottomAnim.playAnimation()
                    } else if (data.roomInfo?.type == "game_room") {
                        roomType.visible()
                        roomType.setBackgroundResource(R.drawable.filled_room_type_bg)

                        when (data.roomInfo?.gameRoom?.gameType) {
                            1 -> {
                                roomType.text =
                                    context.getString(R.string.game_type_spy)
                            }
                            2 -> {
                                roomType.text =
                                    context.getString(R.string.game_type_who)
                            }
                            3 -> {
                                roomType.text =
                                    context.getString(R.string.sud_game)
                            }
                            else -> {
                                roomType.gone()
                            }
                        }

                        feedItemBottomAnim.setAnimation(R.raw.icon_nlg_feed)
                        feedItemBottomAnim.visible()
                        feedItemBottomAnim.playAnimation()
                    } else {
                        roomType.gone()
                    }
                } else {
                    roomType.gone()
                    feedItemBottomAnim.gone()
                }

                // The relation and like icons are hidden on the viewer's own records and shown
                // again otherwise, which undoes a previous bind.
                if (data.user?.isSelf == true) {
                    holder.getView<ImageView>(R.id.relation_icon).gone()
                    holder.getView<ImageView>(R.id.like_icon).gone()
                } else {
                    holder.getView<ImageView>(R.id.relation_icon).visible()
                    holder.getView<ImageView>(R.id.like_icon).visible()
                }
                // The relation icon is only updated when both user and extra are present. Relation
                // 1 shows the both-follow icon, 3 shows unfollow, and any other value shows
                // follow, all tinted color_1.
                if (data.user != null && data.user?.extra != null) {
                    when (data.user?.extra?.relation) {
                        1 -> {
                            holder.getView<ImageView>(R.id.relation_icon).setColorFilter(
                                ContextCompat.getColor(context, R.color.color_1),
                                PorterDuff.Mode.SRC_IN
                            )
                            holder.getView<ImageView>(R.id.relation_icon).setImageResource(R.drawable.icon_both_follow)
                        }
                        3 -> {
                            holder.getView<ImageView>(R.id.relation_icon).setColorFilter(
                                ContextCompat.getColor(context, R.color.color_1),
                                PorterDuff.Mode.SRC_IN
                            )
                            holder.getView<ImageView>(R.id.relation_icon).setImageResource(R.drawable.icon_unfollow)
                        }
                        else -> {
                            holder.getView<ImageView>(R.id.relation_icon).setColorFilter(
                                ContextCompat.getColor(context, R.color.color_1),
                                PorterDuff.Mode.SRC_IN
                            )
                            holder.getView<ImageView>(R.id.relation_icon).setImageResource(R.drawable.icon_follow)
                        }
                    }
                }

                val tvIdentity = holder.getView<TextView>(R.id.tv_identity)
                val tvPlayerStatus = holder.getView<TextView>(R.id.tv_player_status)
                val tvWinLoseDraw = holder.getView<TextView>(R.id.tv_win_lose_draw)

                // Result text depends on gameType. Type 1 shows identity, type 3 formats gameScore
                // into sud_game_draw_remain, and type 2 shows remain with a chips drawable sized
                // from 10dp and 14dp. Types 1 and 3 clear compound drawables so a recycled type-2
                // view drops its chips icon.
                when (data.gameType) {
                    1 -> {
                        tvWinLoseDraw.text = data.identity
                        tvWinLoseDraw.setCompoundDrawables(null, null, null, null)
                    }
                    3 -> {
                        tvWinLoseDraw.text = String.format(context.getString(R.string.sud_game_draw_remain),data.gameScore)
                        tvWinLoseDraw.setCompoundDrawables(null, null, null, null)
                    }
                    2 -> {
                        tvWinLoseDraw.text = data.remain.toString()
                        tvWinLoseDraw.setLeftDrawableRes(
                            context,
                            R.drawable.icon_bonus_chips, DisplayUtils.dpFloatToPx(10F).toInt(),
                            DisplayUtils.dpFloatToPx(14F).toInt()
                        )
                    }
                    else -> {}
                }
                // Ending codes 1 to 3 show a colored win, draw or lose status and hide the rank
                // view. Code 4 shows the rank instead, and any other code hides both.
                when (data.ending) {
                    1 -> {
                        tvIdentity.gone()
                        tvPlayerStatus.visible()
                        tvPlayerStatus.text = context.getString(R.string.game_win)
                        tvPlayerStatus.setTextColorRes(R.color.color_105)
                    }
                    2 -> {
                        tvIdentity.gone()
                        tvPlayerStatus.visible()
                        tvPlayerStatus.text = context.getString(R.string.game_draw)
                        tvPlayerStatus.setTextColorRes(R.color.color_9)
                    }
                    3 -> {
                        tvIdentity.gone()
                        tvPlayerStatus.visible()
                        tvPlayerStatus.text = context.getString(R.string.game_lose)
                        tvPlayerStatus.setTextColorRes(R.color.color_109)
                    }
                    4 -> {
                        tvIdentity.visible()
                        tvPlayerStatus.gone()
                        // Ranks 1 to 3 show a badge background with empty text. Other ranks show
                        // the number itself with the background removed.
                        when (data.rank) {
                            1 -> {
                                tvIdentity.text = ""
                                tvIdentity.setBackgroundResource(R.drawable.rank_first_bg)
                            }
                            2 -> {
                                tvIdentity.text = ""
                                tvIdentity.setBackgroundResource(R.drawable.rank_second_bg)
                            }
                            3 -> {
                                tvIdentity.text = ""
                                tvIdentity.setBackgroundResource(R.drawable.rank_third_bg)
                            }
                            4 -> {
                                tvIdentity.text = data.rank.toString()
                                ViewBackgroundHelper.setBackgroundDrawable(tvIdentity, null)
                            }
                            else -> {
                                tvIdentity.text = data.rank.toString()
                                ViewBackgroundHelper.setBackgroundDrawable(tvIdentity, null)
                            }
                        }
                    }
                    else -> {
                        tvIdentity.gone()
                        tvPlayerStatus.gone()
                    }
                }
                val avatar = holder.getView<ImageView>(R.id.feed_avatar)
                // The default avatar resource is passed along with the URL, which is null when the
                // user is missing.
                avatar.loadStaticImageWithDefaults(
                    data.user?.avatarUrl,
                    R.drawable.ic_default_avatar
                )
                val screenName = holder.getView<TextView>(R.id.screen_name)
                // A null user sets null text, which a TextView displays as empty.
                screenName.text = data.user?.screenName
            }
            10 -> {
                val record = item.data as GameRecordData
                // Header label by record gameType: 1 is the spy string, 2 is the who string and 3
                // is the sud game string. Other values leave the text unchanged.
                when (record.gameType) {
                    1 -> {
                        holder.setText(
                            R.id.game_type_status,
                            context.getString(R.string.game_type_spy)
                        )
                    }
                    3 -> {
                        holder.setText(
                            R.id.game_type_status,
                            context.getString(R.string.sud_game)
                        )
                    }
                    2 -> {
                        holder.setText(
                            R.id.game_type_status,
                            context.getString(R.string.game_type_who)
                        )
                    }
                }
                holder.setText(
                    R.id.created_at, SimpleDateFormat("MM/dd HH:mm",
                        Locale.getDefault()).format(Date((record.endTs * 1000)))
                )
                // The tag is set before launching so that any older coroutine still running for
                // this holder sees a different record in its identity check and skips its write.
                holder.getView<TextView>(R.id.game_sub_type).setTag(R.id.game_sub_type, record)
                // Nothing is launched when gameModeDesc is null.
                record.gameModeDesc?.let {
                    launchCoroutine {
                        // The description is wrapped in full-width parentheses.
                        // createSpannableText receives an 11dp text size and a 16dp padding, both
                        // converted to pixels.
                        val sp = SpannableStringBuilder("（")
                        sp.append(
                            it.createSpannableText(
                                textSize = DisplayUtils.dpFloatToPx(11F).toInt(),
                                padding = DisplayUtils.dpFloatToPx(16F).toInt()
                            )
                        )
                        sp.append("）")
                        // The view is written on Dispatchers.Main. The write is skipped once the
                        // hosting activity is destroyed or the holder is bound to another record.
                        withContext(Dispatchers.Main) {
                            if (!holder.getView<TextView>(R.id.game_sub_type).context.isActivityDestroyed() &&
                                holder.getView<TextView>(R.id.game_sub_type).getTag(R.id.game_sub_type) === record) {
                                holder.getView<TextView>(R.id.game_sub_type).text = sp
                            }
                        }
                    }
                }

            }
        }
    }
}
