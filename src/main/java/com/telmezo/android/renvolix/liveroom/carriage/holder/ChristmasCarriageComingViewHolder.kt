/*
 * Renders a live-room chat row that announces the carriage event. The constructor looks up the
 * text and icon views and sets the size of the binding's tv text from the show type. bind then
 * fills the text, gradient background and icon from CarriageResourceManager and makes the whole
 * row open a web page.
 */
package com.telmezo.android.renvolix.liveroom.carriage.holder

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.ItemLiveRoomChristmasCarriageComingBinding
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.carriage.CarriageColors
import com.telmezo.android.renvolix.liveroom.carriage.CarriageResourceManager
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.applyAvatarMode
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class ChristmasCarriageComingViewHolder(val view: ItemLiveRoomChristmasCarriageComingBinding, val showType: Int) : KaraViewHolder<ItemLiveRoomChristmasCarriageComingBinding>(view) {
    /**
     * Set in init from R.id.text; if the layout lacks that id it stays null and every text step in
     * bind is skipped.
     */
    var text: TextView? = null
    var icon: ImageView? = null

    fun bind(data: LiveRoomChatData) {
        text?.text = CarriageResourceManager.instance.getText("GiftGame_Badboy_Valentine2022_CommentBegin")
        (text?.background as? GradientDrawable)?.apply {
            val c1 = CarriageResourceManager.instance.getColor(CarriageColors.RoomChatComingGradient1)
            val c2 = CarriageResourceManager.instance.getColor(CarriageColors.RoomChatComingGradient2)
            colors = intArrayOf(c1, c2)
        }

        icon?.loadStaticImageWithDefaults(CarriageResourceManager.instance.getResourcePath("carriage_room_chat_head"))

        // Setting the listener on each bind replaces the previous one, so a recycled row never
        // keeps a stale handler.
        itemView.setOnClickListener {
            AppLog.logLabelEvent("christmas_carriage", "h5_click")
            WebViewLauncher.launch(itemView.context, ClientConfigManager.xConfig.carriageConfig?.h5Url)
        }

        // Avatar-mode styling is applied only when the holder was created for the KTV room type.
        if (showType == RoomShowType.ktvRoomType) {
            text?.applyAvatarMode(data.isAvatarMode)
        }

    }

    init {
        this.text = itemView.findViewById(R.id.text)
        this.icon = itemView.findViewById(R.id.icon)

        // Both live-room types get 14 (sp, the TextView default unit), and every other show type
        // gets 16.
        if (showType == RoomShowType.liveRoomAltType ||
                showType == RoomShowType.liveRoomType
        ) {
            view.tv.textSize = 14f
        } else {
            view.tv.textSize = 16f
        }
    }
}
