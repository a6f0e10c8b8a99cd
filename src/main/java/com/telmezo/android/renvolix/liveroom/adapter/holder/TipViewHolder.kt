/*
 * Shows a single tip row in the live room chat list, and its constructor's showType picks one of
 * two modes. In the alt room type, bind stores the item, applies the plain or strengthened look
 * and observes the activity view model's room notice. Every notice update rewrites the text and
 * then reapplies the current look through refreshStrengthenTip. In every other type, bind renders
 * the item's own content as HTML, with its em markup converted to font color tags.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.view.GradientBackground
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setAvatarTextStyle
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

@SuppressLint("SetTextI18n")
class TipViewHolder(
    val view: View,
    val showType: Int
) : KaraBaseViewHolder(view) {

    private var itemLiveRoomTipText: TextView = view.findViewById(R.id.item_live_room_tip_text)

    /**
     * Nullable because the inflated layout may not contain this view, so every use goes through a
     * safe call.
     */
    private var itemLiveRoomTipTrumpet: ImageView? = view.findViewById(R.id.item_live_room_tip_trumpet)

    /**
     * Set only in the alt type, and read only for isAvatarMode, which falls back to false while
     * this is null.
     */
    private var data: LiveRoomChatData? = null

    /**
     * Holds the last look passed to refreshStrengthenTip, so that a later notice update reapplies
     * the same look.
     */
    var isNewTipBg = false

    private val noticeObserver = Observer<String> { noticeText ->
        var mNotice = noticeText
        // A blank notice, including an empty one, shows the default notice string resource
        // instead.
        if (mNotice.isBlank()) {
            mNotice = App.context.resources.getString(R.string.default_live_room_notice)
        }
        itemLiveRoomTipText.text = "ルームメモ : $mNotice"
        // Runs after the text is set, so each update again sets the background, text color and
        // trumpet to match isNewTipBg.
        refreshStrengthenTip(isNewTipBg)
    }

    private fun refreshTextStyle() {
        // Applies only to the plain look; in the alt type the plain branch of refreshStrengthenTip
        // applies the same avatar style.
        if (!isNewTipBg) {
            itemLiveRoomTipText.setAvatarTextStyle(data?.isAvatarMode ?: false)
        }
    }

    private fun showLiveNotice(data: LiveRoomChatData) {
        val contentHtml = emToFontColorHtml(data.content.toString(), "#54e1ff")
        itemLiveRoomTipText.text = Html.fromHtml(contentHtml)
    }

    private fun showRoomNotice() {
        val activity = (view.context).findActivity()
        if (activity is LiveRoomActivity) {
            // The same observer instance is passed on each bind with the activity as owner, so
            // LiveData ignores repeat calls instead of adding a second observer. Updates stop when
            // the activity's lifecycle is destroyed.
            activity.viewModel?.roomNoticeLiveData?.observe(activity, noticeObserver)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(data: LiveRoomChatData) {
        // In the alt type the row text comes from the room notice, not from the item's content.
        if (showType == RoomShowType.liveRoomAltType) {
            this.data = data
            refreshStrengthenTip(data.isStrengthenTip)
            refreshTextStyle()
            showRoomNotice()
        } else {
            showLiveNotice(data)
        }
    }

    fun refreshStrengthenTip(isNew: Boolean) {
        isNewTipBg = isNew
        if (isNew) {
            // The safe cast skips the top margin when the parent is not a FrameLayout. The plain
            // branch never resets this margin.
            val itemLiveRoomTipTextParams = itemLiveRoomTipText.layoutParams as? FrameLayout.LayoutParams
            itemLiveRoomTipTextParams?.topMargin = DisplayUtils.dpIntToPxInt(18)
            itemLiveRoomTipTrumpet?.setVisible()

            itemLiveRoomTipText.backgroundDrawable = GradientBackground(
                intArrayOf(
                    Color.parseColor("#acfff8"),
                    Color.parseColor("#13ffe0")
                ),
                intArrayOf(
                    Color.parseColor("#10efcc"),
                    Color.parseColor("#9569ff")
                ),
                DisplayUtils.dpDoubleToPx(1.5),
                DisplayUtils.dpIntToPx(7),
                GradientBackground.BorderSide.ALL,
                1,
                1
            )
            itemLiveRoomTipText.setTextColorRes(R.color.black)
        } else {
            // In the plain look the avatar text style is applied only for the alt type.
            if (showType == RoomShowType.liveRoomAltType) {
                itemLiveRoomTipText.setAvatarTextStyle(data?.isAvatarMode ?: false)
            }
            itemLiveRoomTipTrumpet?.setGone()
            itemLiveRoomTipText.setBackgroundRes(R.drawable.shape_live_room_tip_bg)
            itemLiveRoomTipText.setTextColorRes(R.color.white)
        }
    }
}
