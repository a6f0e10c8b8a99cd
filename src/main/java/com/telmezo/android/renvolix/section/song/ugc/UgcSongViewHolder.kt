/*
 * Fills one upload list row from a Song: cover, name, artist, play count and a description line
 * whose colour and text depend on isUgc. Tapping the row opens the song detail screen. The sing
 * button opens SingActivity when ClientConfigManager.isSingRecorderEnabled is true, and otherwise
 * the song detail screen; both pass refer "ugc_songs", and each tap logs an event.
 */
package com.telmezo.android.renvolix.section.song.ugc

import android.text.TextUtils
import android.view.View
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemUgcSongUploadListBinding
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.formatLongCountDefault
import com.telmezo.android.renvolix.utils.fragmentActivityOf
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import image.GlideImageOptions
import image.loadImageWithDefaults

class UgcSongViewHolder(val v: ItemUgcSongUploadListBinding) : KaraViewHolder<ItemUgcSongUploadListBinding?>(v) {

    fun bind(data: Song?) {
        // Null data leaves the whole row as it was last bound, including its click listeners.
        data?.let {
            v.ugcSongUploadListImg.loadImageWithDefaults(data.cover, imageType = 3, options = GlideImageOptions.Builder().scaleType(GlideImageOptions.ScaleMode.CENTER))
            v.ugcSongUploadListName.text = data.name
            v.ugcSongUploadListArtist.text = data.artist
            v.root.setOnClickListener { SongDetailActivity.startActivityWithSongDefaults(v.root.context, data) }

            // Songs with isUgc false show the ugc_review_ing string in color_5, with the divider
            // visible.
            if (!data.isUgc) {
                v.ugcSongUploadListDesc.setTextColorRes(R.color.color_5)
                v.ugcSongUploadListDesc.text = v.root.context.getString(R.string.ugc_review_ing)
                v.ugcSongUploadListDesc.visibility = View.VISIBLE
                v.ugcSongUploadListDivider.visibility = View.VISIBLE
            } else {
                v.ugcSongUploadListDesc.setTextColorRes(R.color.color_3)
                // Holders are reused, so each branch sets visibility explicitly. A null or empty
                // ugcDesc hides both the description and the divider.
                if (TextUtils.isEmpty(data.ugcDesc)) {
                    v.ugcSongUploadListDesc.visibility = View.GONE
                    v.ugcSongUploadListDivider.visibility = View.GONE
                } else {
                    v.ugcSongUploadListDesc.visibility = View.VISIBLE
                    v.ugcSongUploadListDivider.visibility = View.VISIBLE
                    v.ugcSongUploadListDesc.text = data.ugcDesc
                }
            }

            v.ugcSongUploadListCount.text = formatLongCountDefault(data.playCount)

            v.ugcSongUploadListSing.setOnClickListener {
                if (ClientConfigManager.isSingRecorderEnabled) {
                    // If the context does not resolve to a FragmentActivity, nothing is launched,
                    // but the click event is still logged.
                    v.root.context.fragmentActivityOf()?.let { activity ->
                        SingActivity.startWithChecks(
                                context = activity,
                                song = data,
                                extra = hashMapOf("refer" to "ugc_songs"),
                                refer = "ugc_songs")
                    }
                } else {
                    SongDetailActivity.startActivityWithSongDefaults(v.root.context, data, extra = hashMapOf("refer" to "ugc_songs"))
                }
                UmengLogger.instance.logEvent("ugc_upload", "ugc_click_sing")
            }
        }
    }
}
