/*
 * Binds one font template row: the image, the select mark, the click callback and an overlay that
 * reflects the download state held in the item's type. bind sets all of these, while the adapter's
 * payload path calls modifySelect or updateState alone to change one part of a row that is already
 * bound.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.CustomTagFontUIState
import com.telmezo.android.renvolix.databinding.ItemLiveRoomCoverCustomTemplateBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class LiveRoomCoverCustomTemplateViewHolder(
        val b: ItemLiveRoomCoverCustomTemplateBinding
) : KaraViewHolder<ItemLiveRoomCoverCustomTemplateBinding>(b) {
    /**
     * A null item leaves the row untouched, and this call sets no click listener for it.
     */
    fun bind(data: CustomTagFontUIState?, isSelect: Boolean, clickAction: ((Int, Any) -> Unit)? = null) = data?.let {
        with(b) {
            // Type 0 shows the local placeholder instead of the remote font image
            when (data.type) {
                0 -> templateIcon.loadStaticImageWithDefaults(R.drawable.placeholder_live_custom_tag_font)
                else -> {
                    templateIcon.loadStaticImageWithDefaults(data.fontImgUrl)
                }
            }
            modifySelect(isSelect)
            templateContainer.setOnClickListener {
                // Items without an id send nothing; otherwise ACTION_CLICK goes out with the id as
                // its parameter.
                data.id?.let { id -> clickAction?.invoke(LiveRoomCoverCustomTemplateAdapter.ACTION_CLICK, id) }
            }
            updateState(data)
        }
    }

    fun modifySelect(isSelect: Boolean) = with(b) {
        templateSelect.setVisibleOrGone(isSelect)
    }

    fun updateState(data: CustomTagFontUIState?) {
        with(b) {
            // Types 0 and 1 hide the whole overlay, 2 shows only the need-download icon, and 3
            // shows the cover with progress; any other type, or null data, leaves these views as
            // they were.
            when (data?.type) {
                0, 1 -> {
                    templateDownloadingCover.setGone()
                    templateNeedDownloadIcon.setGone()
                    templateDownloadingProgress.setGone()
                }

                2 -> {
                    templateDownloadingCover.setGone()
                    templateNeedDownloadIcon.setVisible()
                    templateDownloadingProgress.setGone()
                }
                3 -> {
                    templateDownloadingCover.setVisible()
                    templateNeedDownloadIcon.setGone()
                    templateDownloadingProgress.setVisible()
                    // Against a max of 100, a downloadProgress of 40 fills two fifths of the bar.
                    templateDownloadingProgress.max = 100
                    templateDownloadingProgress.progress = data?.downloadProgress ?: 0f
                }
            }
        }
    }
}
