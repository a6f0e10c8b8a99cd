/*
 * Binds one MV row and, on tap, turns the MV into a Song that is returned to the calling activity.
 * bind fills the row and routes both click targets to chooseMv. chooseMv goes straight to
 * getSuccess when isLocalSong finds the files, or opens a download dialog whose callback also ends
 * in getSuccess.
 */
package com.telmezo.android.renvolix.section.song

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemMyMvSongLayoutBinding
import com.telmezo.android.renvolix.section.ktv.choose.KtvSongDownloadDialogFragment
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import java.io.File

class MyMvItemViewHolder (val root: ItemMyMvSongLayoutBinding) : KaraViewHolder<ItemMyMvSongLayoutBinding>(root) {
    private fun checkConfigurationSong(song: Song): Boolean {
        // Reads as (non-member and not single-bought) or not HQ, since && binds tighter than ||,
        // so a member with an HQ song goes to the else branch and gets mix type 1 on both fields.
        if (!AccountManager.isMember() && !song.isSingleBoughtValidity() || !song.isHqSong()) {
            val context: Context?
            if (AccountManager.isMember() || !song.isEarlySong()) {
                if (song.isFreeSong() && song.isHqSong()) {
                    song.aimMixType = 1
                    song.localMixType = 1
                }
            } else {
                context = this.root.root.context
                context?.let { it1 -> AccountManager.showLoginPrompt(it1, "singEarly", source = "") }
                return false
            }
        } else {
            song.aimMixType = 1
            song.localMixType = 1
        }
        return true
    }

    /**
     * Returns false for a null song or one with isEnabled 0. The latter also toasts statusDesc, or
     * the default disabled text when statusDesc is null or blank.
     */
    private fun checkSongEnabled(ctx: Context, song: Song?): Boolean {
        song?.let {
            if (song.isEnabled == 0) {
                ctx.toastMessageDefault(if (song.statusDesc.isNullOrBlank()) ctx.getString(R.string.song_disabled) else song.statusDesc)
                return false
            }
            return true
        }
        return false
    }

    private fun chooseMv(mv: MV) {
        // Play type 3 prefers the sound URL and falls back to videoUrl when it is null or blank.
        val url: String? = if (mv.playType == 3) {
            if (mv.videoSoundUrl.isNullOrBlank()) mv.videoUrl else mv.videoSoundUrl
        } else {
            mv.videoUrl
        }

        // A null URL or one ending in .mp4 gets the not-supported toast, while any other URL goes
        // on to the local check or a download.
        if (url != null && url.endsWith(".mp4").not()) {
            if (isLocalSong(mv)) {
                getSuccess(mv)
            } else {
                startDownload(mv)
            }
        } else {
            root.root.context.toastResourceDefault(R.string.mv_not_support)
        }
    }

    private fun getSuccess(mv: MV?) {
        val context = ActivityUtils.getActivity(root.root.context)
        val song: Song? = mv?.toSong()?.apply {
            id = mv.songId
            localMusicPath = mv.localMvPath
            localLyricPath = mv.localLyricPath
            name = mv.title ?: ""
            isHq = mv.mixType
            aimMixType = mv.mixType
            localMetadata = "sing_video:publish"
            mv.mvIdStr?.let { localExtras["mv_id"] = it }
            mvType = mv.mvType ?: 0
        }

        // Stops with a toast when conversion gave null, the path is empty or the file is missing,
        // so no result is set and the activity stays open.
        if (song == null || TextUtils.isEmpty(song.localMusicPath) || File(song.localMusicPath!!).exists().not()) {
            if (context != null) {
                context.toastMessageDefault("歌は存在しません")
            }
            return
        }
        val intent = Intent()
        intent.putExtra("SONG", song)
        intent.putExtra("choose_data_way", 1)
        // The song travels in the SONG extra with choose_data_way 1. With no activity found for
        // the view context, nothing is set or finished.
        context?.setResult(Activity.RESULT_OK, intent)
        context?.let { it.toastMessageDefault("ロード成功")}

        context?.let { it.finish() }
    }

    private fun isLocalSong(mv: MV): Boolean {
        val lyricLocalization = !mv.lyricUrl.isNullOrEmpty()
        // Without a lyric URL only the MV file itself has to be present
        val localMv = !lyricLocalization || SongDownloadHelper.getInstance(App.getInstance()).isMvDownloaded(mv)

        return localMv && SingDownloader.getInstance(App.getInstance()).checkLocalMv(mv)
    }

    private fun startDownload(mv: MV) {
        // With no top activity the tap does nothing; otherwise the dialog's success callback sends
        // the downloaded MV through getSuccess like a local one.
        val activity = KaraBaseActivity.getTopActivity()
        if (activity != null) {
            val downLoadFragment = KtvSongDownloadDialogFragment()
            downLoadFragment.setMvSuccessListener(object: KtvSongDownloadDialogFragment.MvSuccessListener {
                override fun onMvDownloaded(mv: MV) {
                    getSuccess(mv)
                }
            })
            downLoadFragment.showMvDownloadDialog(mv, activity)
        }
    }

    fun bind(item: MV, refer: String? = null) {

        val isMv = item.type == "semi_mv"
        val originSong = item.song
        item.downloadSrc = "myitem_$refer"

        root.textUse.setOnClickListener {
            chooseMv(item)
        }
        root.root.setOnClickListener { chooseMv(item) }

        root.image.loadStaticImageWithDefaults(
                item.coverUrl,
                3,
                options = GlideImageOptions.Builder().scaleType(GlideImageOptions.ScaleMode.CENTER))

        root.title.setText(originSong?.name ?: item.title)

        root.canScore.setVisibleOrGone(originSong?.canScore == 1)

        root.memberDay.setVisibleOrGone(originSong?.isMemberIconShow == true)
        // Semi MVs take the HQ badge from the MV's mixType, other items from the song's isHq.
        root.hasHqmusic.setVisibleOrGone(isMv && item.mixType == 1 || !isMv && originSong?.isHq == 1)

        root.artist.setText(originSong?.artist ?: "")

        root.textUse.setText(root.root.context.getString(R.string.select_song))
        (root.canScore.layoutParams as LinearLayout.LayoutParams).apply {
            rightMargin = DisplayUtils.dpIntToPxWithContext(root.root.context, 4).toInt()
        }

        // Reads the visibility set above, so the early badge shows only when the HQ badge is
        // hidden, and this line must stay after that one.
        root.isPriority.setVisibleOrGone(originSong?.isEarly == 1 && root.hasHqmusic.visibility == View.GONE)
    }
}
