/*
 * Fills each item_live_playback row from a LivePlayBack: its title or a default label, and its
 * first cover URL loaded center-cropped over a placeholder.
 */
package com.telmezo.android.renvolix.liveplayback

import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.LivePlayBack
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class LivePlaybackAdapter : BaseQuickAdapter<LivePlayBack, BaseViewHolder>(R.layout.item_live_playback) {

    override fun convert(holder: BaseViewHolder, item: LivePlayBack) {
        val ivCover = holder.getView<RoundCornerImageView>(R.id.ivCover)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)

        // A null title shows the default string with ctime appended directly, with no separator,
        // so ctime 42 yields that string followed by 42.
        tvTitle.text = item.title ?: "${context.resources.getString(R.string.snapshot_default_title)}${item.ctime}"

        // This check keeps the !! and [0] below from throwing, and rows without cover URLs skip
        // loading.
        if (!item.cover?.urls.isNullOrEmpty()) {
            ivCover.loadStaticImageWithDefaults(item.cover!!.urls!![0],
                options = GlideImageOptions.Builder().placeholder(R.drawable.shape_place_holder_10dp).transform(CenterCrop()))
        }
    }
}
