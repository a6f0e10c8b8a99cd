/*
 * Binds a load-more list of LivePlayBack items in which itemType picks the layout: type 0 shows a
 * date heading and type 1 shows a recorded live entry. For type 1, convert sets the state label
 * style, the title, the cover image or a fallback drawable, and a formatted creation time. convert
 * does nothing for any other itemType.
 */
package com.telmezo.android.renvolix.liveplayback

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.data.bean.LivePlayBack
import com.telmezo.android.renvolix.utils.formatDateTime
import com.telmezo.basic.R
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class WonderfulTimeAdapter : BaseMultiItemQuickAdapter<LivePlayBack, BaseViewHolder>(null), LoadMoreModule {

    init {
        // item type 0: date header, 1: recorded live video
        addItemType(0, R.layout.item_lived_date)
        addItemType(1, R.layout.item_video_live)

    }

    override fun convert(holder: BaseViewHolder, item: LivePlayBack) {
        when (item.itemType) {
            0 -> {
                var tv = holder.getView<TextView>(R.id.tv_date)
                tv.text = item.title
            }
            1 -> {
                val thumb = holder.getView<ImageView>(R.id.iv_live)
                val nameTV = holder.getView<TextView>(R.id.tv_name)
                val timeTV = holder.getView<TextView>(R.id.tv_time)
                val stateTV = holder.getView<TextView>(R.id.tv_state)
                // An expired or published item gets the grey ended style. Only an item that is
                // neither expired nor published gets the recording style.
                if (item.isExpired || item.isPublished) {
                    stateTV.setBackgroundResource(R.drawable.live_status_background_end)
                    stateTV.setTextColor(ContextCompat.getColor(context, R.color.color_ccc))
                } else {
                    stateTV.setBackgroundResource(R.drawable.live_status_background_recording)
                    stateTV.setTextColor(ContextCompat.getColor(context, R.color.lively))
                }
                nameTV.text = item.title
                // The cover is loaded only when it yields a valid URL, with the room-cover
                // placeholder and a center crop. Otherwise the same drawable is set directly,
                // which also replaces any image left in a recycled view.
                if (item.cover != null && item.cover?.getFirstValidUrl() != null) {
                    val options = GlideImageOptions.Builder()
                        .placeholder(R.drawable.kara_bg_select_room_cover)
                        .transform(CenterCrop())
                    thumb.loadStaticImageWithDefaults(item.cover, options = options)
                } else {
                    thumb.setImageResource(R.drawable.kara_bg_select_room_cover)
                }
                // Highlight_Name is used as a format pattern, and the creation time formatted by
                // formatDateTime is its argument.
                timeTV.text = String.format(context.getString(R.string.Highlight_Name), formatDateTime(item.ctime))
            }
        }
    }
    }
