/*
 * Binds one hot-room cell, with two entry points: refresh for RoomInfo entries and refreshLive for
 * LiveInfo entries. Holders are recycled, so both methods set every shared view again: pet area,
 * cover, name, rank icon, overlay layer, root background and padding, tag and live label. Each
 * bind also replaces the click listener. A room cell stores its refer label and first tag in the
 * shared LiveRoomRepository.RoomPosition, logs the click, then enters the live room. A live cell
 * opens its URL in a web view.
 */
package com.telmezo.android.renvolix.section.ktv

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import image.loadStaticImageWithDefaults
import image.loadUrlPreferFramesWithDefaults
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvHotListBinding
import com.telmezo.android.renvolix.section.ktv.home.RoomFeedDataRoomsData
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.buildCornerRadii
import com.telmezo.android.renvolix.utils.dpWithContext
import com.telmezo.android.renvolix.utils.normalizeColor
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils

class SongKtvHotListViewHolder(val mViewBinding: ItemHomeRecommendKtvHotListBinding) :
    KaraViewHolder<ItemHomeRecommendKtvHotListBinding>(mViewBinding) {
    val root: View = mViewBinding.recommendRoomKtvHotRoot
    val img: ImageView = mViewBinding.hotRoomImg
    val name: TextView = mViewBinding.hotRoomName
    val rank: ImageView = mViewBinding.hotRoomRank
    val layer: View = mViewBinding.hotRoomLayer
    val petBg: View = mViewBinding.hotRoomPetBg
    val petCover: ImageView = mViewBinding.hotRoomPetCover
    val petIcon: ImageView = mViewBinding.hotRoomPetIcon
    val liveTag: View = mViewBinding.tvRadioLabel

    init {
        // each cover takes a third of the screen width minus 40dp
        val realW = UIUtils.getScreenRealWidth(itemView.context)
            .minus(DpUtils.dpIntToPxWithContext(itemView.context, 40))
        // For example, a 1080px-wide screen at density 3 loses 120px, so the cover is 960 / 3 =
        // 320px wide.
        img.layoutParams.width = realW / 3
    }

    fun refresh(data: RoomFeedDataRoomsData, roomLabel: String) {
        // The safe cast gives null when the payload is not a RoomInfo. The cell then shows no pet,
        // no name and no rank, and a click still calls enterRoom with null ids.
        val room = (data.data?.room as? RoomInfo)
        val petInfo = room?.petInfo
        petInfo?.let {
            petBg.setVisible()
            petCover.setVisible()
            petIcon.setVisible()
            val defaultColors = intArrayOf(
                Color.parseColor("#310E57".normalizeColor()),
                Color.parseColor("#310E57".normalizeColor())
            )
            // Each colour string is parsed on its own, and unparsable ones are dropped. For
            // example, ["#FF0000", "bad"] leaves one colour, which is doubled to [red, red]. A
            // null list or one with no valid colours falls back to defaultColors.
            val colors = it.bgColor?.map { colorStr ->
                try {
                    Color.parseColor(colorStr.normalizeColor())
                } catch (e: Exception) {
                    null
                }
            }?.filterNotNull()?.toMutableList()?.let { colorList ->
                when (colorList.size) {
                    0 -> defaultColors
                    1 -> {
                        //单个颜色渐变无效
                        colorList.add(colorList.first())
                        colorList.toIntArray()
                    }

                    else -> colorList.toIntArray()
                }
            } ?: defaultColors
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                orientation = GradientDrawable.Orientation.TL_BR
                setColors(colors)
                cornerRadii = buildCornerRadii(
                    0f,
                    0f,
                    root.context.dpWithContext(8).toFloat(),
                    root.context.dpWithContext(8).toFloat()
                )
            }.let { bg -> petBg.background = bg }
            // The pet views are shown only while petInfo is present; the run branch below hides
            // all three, so a recycled cell does not keep an earlier room's pet.
            petCover.loadStaticImageWithDefaults(it.petCoverUrl)
            petIcon.loadUrlPreferFramesWithDefaults(it.petUrl)
        } ?: run {
            petBg.setGone()
            petCover.setGone()
            petIcon.setGone()
        }

        // Uses the room's background image when bgUrl is non-null, otherwise the owner's avatar.
        img.loadStaticImageWithDefaults(room?.bgUrl ?: room?.owner?.avatarUrl, 2)
        name.text = room?.roomName
        // Clears any level frame left by an earlier bind, because only the level branch below sets
        // a background and padding.
        root.background = null
        root.setPadding(0, 0, 0, 0)
        // Hourly event ranks 1 to 3 get fixed badge and overlay drawables. Any other value,
        // including null, falls through to the level check.
        when (room?.eventHourRank) {
            1 -> {
                rank.setImageRes(R.drawable.front_rank1)
                layer.setBackgroundRes(R.drawable.rank1_layer)
            }

            2 -> {
                rank.setImageRes(R.drawable.front_rank2)
                layer.setBackgroundRes(R.drawable.rank2_layer)
            }

            3 -> {
                rank.setImageRes(R.drawable.front_rank3)
                layer.setBackgroundRes(R.drawable.rank3_layer)
            }

            else -> {
                // Since && binds tighter than ||, this is (new levels in use and levelNew >= 17)
                // or (new levels not in use and ktvLevel >= 5). Null levels count as 0. For
                // example, useLevelNew true, levelNew 16 and ktvLevel 9 gives false, because
                // ktvLevel is only checked when useLevelNew is not true.
                if (room?.useLevelNew == true && (room.levelNew ?: 0) >= 17 ||
                    room?.useLevelNew != true && (room?.ktvLevel ?: 0) >= 5
                ) {
                    root.setBackgroundRes(R.drawable.recommend_room_shape2)
                    // The 1px inset keeps the root's shape background visible around the content.
                    root.setPadding(1, 1, 1, 1)
                    // The badge image comes from the client config's level entry; when that entry
                    // or its big field is null, a null URL is passed to the loader.
                    rank.loadStaticImageWithDefaults(
                        ClientConfigManager.getKtvLevelItem(
                            room?.useLevelNew,
                            room?.levelNew,
                            room?.ktvLevel
                        )?.big
                    )
                } else {
                    rank.setImageRes(0)
                    root.background = null
                    root.setPadding(0, 0, 0, 0)
                }
                layer.setBackgroundRes(R.drawable.transparency)
            }
        }

        // The live label is only for live entries; refreshLive turns it back on.
        liveTag.setGone()

        // A first-nice room shows the active marker instead of a tag. Otherwise the first room tag
        // is shown, and a missing or empty first tag hides it.
        if (room?.isFirstNice == true) {
            mViewBinding.recommendKtvActive.setVisibleOrGone(true)
            mViewBinding.tvTag.setGone()
        } else {
            mViewBinding.recommendKtvActive.setVisibleOrGone(false)

            room?.roomTags?.getOrNull(0)?.let { tag ->
                if (tag.isEmpty()) {
                    mViewBinding.tvTag.setGone()
                } else {
                    mViewBinding.tvTag.setVisible()
                    // Mode 1 rooms get the dark text colour and shape3 background, and every other
                    // mode gets color_7 and shape4.
                    if (room.mode != 1) {
                        mViewBinding.tvTag.setTextColor(root.context.resources.getColor(R.color.color_7))
                        mViewBinding.tvTag.setBackgroundRes(R.drawable.recommend_room_shape4)
                    } else {
                        mViewBinding.tvTag.setTextColor(root.context.resources.getColor(R.color.color_6_dark))
                        mViewBinding.tvTag.setBackgroundRes(R.drawable.recommend_room_shape3)
                    }
                    mViewBinding.tvTag.text = tag
                }
            } ?: let {
                mViewBinding.tvTag.setGone()
            }
        }

        // The listener captures this bind's room and roomLabel. RoomPosition is shared by all
        // cells and written before enterRoom, so the latest click's values are the ones held
        // there.
        itemView.setOnClickListener { view ->
            LiveRoomRepository.RoomPosition.roomReferLabel = roomLabel
            LiveRoomRepository.RoomPosition.roomTag =
                room?.roomTags?.getOrNull(0) ?: ""
            room?.let { roomInfo ->
                SongKtvBaseAdapter.logRoomClick(roomInfo, "hot_ktv", "ktv_room", roomLabel, null)
            }

            // Extra parameters for entering the room. For example, a first-nice room with a
            // non-empty label sends tag_welcome=welcome and refer=hot_ktv, while a plain room with
            // an empty label sends an empty map.
            val loggerMap = HashMap<String, String>()
            if (room?.isFirstNice == true) {
                loggerMap["tag_welcome"] = "welcome"
            }
            if (roomLabel.isNotEmpty()) {
                loggerMap["refer"] = "hot_ktv"
            }

            LiveRoomActivity.enterRoom(
                view.context,
                1,
                room?.roomId,
                room?.owner?.uid,
                24, referMap = loggerMap, openUrl = room?.openUrl,
                logExtra = room?.serverLogExtra
            )
        }
    }

    fun refreshLive(data: RoomFeedDataRoomsData) {
        // A payload that is not a LiveInfo leaves room null, which blanks the cover and name, and
        // a click then opens a null URL.
        val room = (data.data?.room as? LiveInfo)
        petBg.setGone()
        petCover.setGone()
        petIcon.setGone()
        img.loadStaticImageWithDefaults(room?.cover, 2)
        name.text = room?.name
        root.background = null
        root.setPadding(0, 0, 0, 0)

        // Live entries use only the hourly rank badges, with no level frame, so the root keeps the
        // background and padding cleared just above.
        when (room?.eventHourRank) {
            1 -> {
                rank.setImageRes(R.drawable.front_rank1)
                layer.setBackgroundRes(R.drawable.rank1_layer)
            }

            2 -> {
                rank.setImageRes(R.drawable.front_rank2)
                layer.setBackgroundRes(R.drawable.rank2_layer)
            }

            3 -> {
                rank.setImageRes(R.drawable.front_rank3)
                layer.setBackgroundRes(R.drawable.rank3_layer)
            }

            else -> {
                rank.setImageRes(0)
                layer.setBackgroundRes(R.drawable.transparency)
            }
        }

        // Clears the room-only tag and active marker that a recycled room cell may still show,
        // then shows the live label.
        mViewBinding.tvTag.setGone()
        mViewBinding.recommendKtvActive.setVisibleOrGone(false)
        liveTag.setVisible()

        // Live entries do not enter the room screen; their click opens the entry's URL in a web
        // view.
        itemView.setOnClickListener {
            WebViewLauncher.open(
                it.context,
                url = room?.openUrl
            )
        }
    }
}
