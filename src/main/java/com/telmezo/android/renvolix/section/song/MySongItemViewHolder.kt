/*
 * Binds one local song row and turns a tap into the result of the hosting picker screen. bind
 * shows the chorus MV's inner song when there is one, sets the badges from that song's flags, and
 * wires both the row and its use button to chooseSong. chooseSong checks that the local MV file
 * still exists, then returns the song to the calling activity and finishes it.
 */
package com.telmezo.android.renvolix.section.song

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemMyMvSongLayoutBinding
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import java.io.File

class MySongItemViewHolder(val root: ItemMyMvSongLayoutBinding) :
    KaraViewHolder<ItemMyMvSongLayoutBinding>(root) {
    private fun chooseSong(song: Song) {
        // A missing path or missing file shows a toast and leaves the screen open.
        if (TextUtils.isEmpty(song.localMvPath) || !File(song.localMvPath!!).exists()) {
            ActivityUtils.getActivity(root.root.context)?.toastMessage("歌は存在しません")
            return
        }
        // The MV file path is copied into localMusicPath. A local metadata marker and a
        // choose_data_way of 0 go into the result intent with the song.
        song.localMusicPath = song.localMvPath
        song.localMetadata = "sing_video:local"
        val data = Intent()
        data.putExtra("SONG", song)
        data.putExtra("choose_data_way", 0)
        // If no activity can be found from the context, no result is set and the screen stays
        // open.
        ActivityUtils.getActivity(root.root.context)?.let {
            it.setResult(Activity.RESULT_OK, data)
            it.toastMessage("ロード成功")
            it.finish()
        }
    }

    fun bind(item: Song, refer: String? = null) {
        var song = item
        // isSemi is read from the outer item, not from the substituted song; the same holds for
        // mixType below.
        val isSemi = (item.type == "semi_mv")
        // When a chorus MV carries a song, that song is displayed and chosen instead of the item
        // itself.
        if (item.chorusMV?.song != null) {
            song = item.chorusMV?.song ?: return
        }

        root.textUse.setOnClickListener {
            chooseSong(song)
        }

        root.root.setOnClickListener {
            chooseSong(song)
        }

        root.image.loadStaticImageWithDefaults(
            song.cover,
            3,
            options = GlideImageOptions.Builder().scaleType(GlideImageOptions.ScaleMode.CENTER)
        )

        root.title.text = song.name

        if (song.canScore == 1) {
            root.canScore.visibility = View.VISIBLE
        } else {
            root.canScore.visibility = View.GONE
        }
        if (song.isMemberIconShow) {
            root.memberDay.visibility = View.VISIBLE
        } else {
            root.memberDay.visibility = View.GONE
        }

        // Semi MVs take the HQ badge from a chorus mixType of 1; all other items take it from the
        // song's isHq flag.
        if (isSemi && item.chorusMV?.mixType == 1) {
            root.hasHqmusic.visibility = View.VISIBLE
        } else if (!isSemi && song.isHq == 1) {
            root.hasHqmusic.visibility = View.VISIBLE
        } else {
            root.hasHqmusic.visibility = View.GONE
        }
        root.artist.text = song.artist
        root.textUse.text = root.root.context.getString(R.string.section_use)
        (root.canScore.layoutParams as LinearLayout.LayoutParams).rightMargin =
            DisplayUtils.dpIntToPxWithContext(root.root.context, 4).toInt()
        // This depends on the HQ badge being set above: the priority badge shows only for isEarly
        // 1 when no HQ badge is visible.
        if (song.isEarly == 1 && root.hasHqmusic.visibility == View.GONE) {
            root.isPriority.visibility = View.VISIBLE
        } else {
            root.isPriority.visibility = View.GONE
        }
    }
}
