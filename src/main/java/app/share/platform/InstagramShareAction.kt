/*
 * Instagram version of the limited-MV share, built on BaseShareAction. getPlatformName returns the
 * Instagram package name. doShare logs the click with platform "instagram", then opens
 * SongMultiTaskActivity with platform id 8, the id ShareActionFactory maps to this class.
 */
package app.share.platform

import android.app.Activity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.action.BaseShareAction
import com.telmezo.android.renvolix.common.share.data.ShareWithLimitedMv
import com.telmezo.android.renvolix.section.save.share.SongMultiTaskActivity
import com.telmezo.android.renvolix.utils.toastResourceDefault

class InstagramShareAction : BaseShareAction<ShareWithLimitedMv>() {
    override fun getPlatformName(): String = "com.instagram.android"

    override fun doShare(context: Activity, toShare: ShareWithLimitedMv) {
        toShare ?: return
        // is_anonymous is "1" when hideId is set and "0" otherwise.
        AppLog.logEvent(
            "user",
            "share_panel:click_platform_btn",
            hashMapOf(
                "is_anonymous" to if (toShare.hideId) "1" else "0",
                "platform" to "instagram",
                "object_type" to "18"
            )
        )
        // Without a song nothing opens; mvType 3 with any playType other than 3 shows a toast and
        // returns from doShare.
        toShare.song?.let { song ->
            if (song.mvType == 3 && song.playType != 3) {
                toastResourceDefault(context, R.string.limited_mv_not_support_kge)
                return
            }
            // Visit source 0 passes the song and key; any other source passes a local copy of the
            // song.
            if (toShare.visitSource == 0) {
                SongMultiTaskActivity.startForSong(
                    context,
                    song,
                    toShare.key,
                    toShare.isSecond,
                    8,
                    toShare.visitSource,
                    toShare.hideId
                )
            } else {
                val localSong = song.toLocalSong()
                // The key is set on the local song because startForLocalSong gets no separate key
                // argument.
                localSong.key = toShare.key
                SongMultiTaskActivity.startForLocalSong(
                    context,
                    localSong,
                    toShare.isSecond,
                    8,
                    toShare.visitSource,
                    toShare.hideId
                )
            }
        }
    }
}
