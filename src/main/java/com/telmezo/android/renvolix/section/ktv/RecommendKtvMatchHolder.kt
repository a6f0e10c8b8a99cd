/*
 * Binds a recommended match card. It picks the background aspect ratio from uiType, loads the
 * background and description, and sets a tap handler. The tap reports the room click, logs a
 * "pkm_match" event and opens a fixed local match page. clearImage releases the loaded background.
 */
package com.telmezo.android.renvolix.section.ktv

import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendKtvMatchBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.clearLoadedImage
import image.loadStaticImageWithDefaults

class RecommendKtvMatchHolder(val mViewBinding: ItemHomeRecommendKtvMatchBinding)
    : KaraViewHolder<ItemHomeRecommendKtvMatchBinding>(mViewBinding) {

    override fun clearImage(visitSource: String?) {
        mViewBinding.recommendMatchBg?.clearLoadedImage()
    }

    fun refresh(data: RoomInfo,
                roomLabel: String = "",
                posForData: Int? = null,
                uiType: Int = 0) = with(itemView) {
        // uiType 1 computes a ratio from the available width; every other uiType gives a square
        // background.
        mViewBinding.recommendMatchBg.ratio = (if (uiType == 1) {
            // width/height ratio of the background for uiType 1
            val halfWidth = (AppResourceCache.maxLines - DisplayUtils.dpIntToPxInt(31)) / 2
            val topHeight = DisplayUtils.dpIntToPxInt(64).toFloat()
            // halfWidth uses integer division before the float math. For example, if
            // AppResourceCache.maxLines minus 31dp comes to 1000px, halfWidth is 500. At density
            // 3, topHeight is 192. The ratio is then 500 / (192 + 142 * 500 / 172) ≈ 500 / 604.8 ≈
            // 0.83.
            halfWidth.toFloat() / (topHeight + 142.0f * halfWidth.toFloat() / 172.0f)
        } else {
            1f
        })
        mViewBinding.recommendMatchBg.loadStaticImageWithDefaults(data.bgUrl, radius = 5)
        mViewBinding.recommendMatchDesc.text = data.roomDesc

        itemView.setOnClickListener {
            // The source follows the same rule as the list items, "feed_<label>" or "recommend",
            // with the type "match".
            SongKtvBaseAdapter.reportRoomClick(data, if (roomLabel.isNotEmpty()) "feed_${roomLabel}" else "recommend", "match", roomLabel, posForData)
            UmengLogger.instance.logEvent("pkm_match", "click_join")
            // The page opened is the same for every room; the room data is used only in the
            // report.
            WebViewLauncher.open(this.context , "local://pokematch")
        }

    }
}
