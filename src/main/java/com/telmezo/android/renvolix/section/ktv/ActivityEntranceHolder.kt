/*
 * Binds one room to an entrance tile by loading the room's background image, setting the image's
 * ratio by uiType, and making a tap log the click and then open the room's openUrl in a web view.
 * clearImage releases that image and ignores visitSource.
 */
package com.telmezo.android.renvolix.section.ktv

import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemActivityEntranceKtvBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults
import image.clearImage as clearGlideImage

class ActivityEntranceHolder(binding: ItemActivityEntranceKtvBinding) :
        KaraViewHolder<ItemActivityEntranceKtvBinding>(binding) {

    override fun clearImage(visitSource: String?) {
        binding.itemActivityEntranceIv?.clearGlideImage()
    }

    fun refresh(data: RoomInfo, roomLabel: String = "", posForData: Int? = null, uiType: Int = 0) {
        itemView.run {
            binding.itemActivityEntranceIv.loadStaticImageWithDefaults(data.bgUrl)
            // Two items per row: width over the image height plus a fixed 64dp footer
            val heightRatio = if (uiType == 1) {
                // Integer division drops any odd pixel. For example, with maxLines 1080 and 3 px
                // per dp, (1080 - 93) / 2 = 493, the height is 192 + 142 * 493 / 172 ≈ 599.0, and
                // the ratio is about 0.823.
                val itemWidth = (AppResourceCache.maxLines - dpIntToPxInt(31)) / 2
                val itemHeight = dpIntToPxInt(64).toFloat() + 142.0f * itemWidth.toFloat() / 172.0f
                itemWidth.toFloat() / itemHeight
            } else {
                // Any uiType other than 1 uses a fixed ratio of 1.0.
                1.0f
            }
            binding.itemActivityEntranceIv.ratio = heightRatio
            // Each refresh replaces the listener, so a recycled holder acts on its latest data.
            setOnClickListener {
                // An empty roomLabel logs the source "recommend", and any other label logs "feed_"
                // plus that label. For example, "hot" logs "feed_hot".
                SongKtvBaseAdapter.logRoomClick(
                        data,
                        if (roomLabel.isNotEmpty()) "feed_$roomLabel" else "recommend",
                        "event",
                        roomLabel,
                        posForData
                )
                WebViewLauncher.openWebView(context, data.openUrl)
            }
        }
    }
}
