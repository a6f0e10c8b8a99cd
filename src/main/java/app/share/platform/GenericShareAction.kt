/*
 * Shares a limited-MV item for the platform id given at construction; the factory builds this
 * action for any id without a dedicated action. It logs the click with the platform's name and
 * checks the song's MV and play types. It then opens SongMultiTaskActivity with either the song or
 * a local copy of it, chosen by the visit source.
 */
package app.share.platform

import android.annotation.SuppressLint
import android.app.Activity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.data.ShareWithLimitedMv
import com.telmezo.android.renvolix.section.save.share.SongMultiTaskActivity
import com.telmezo.android.renvolix.utils.toastResourceDefault
import java.util.HashMap

class GenericShareAction(private val platform: Int) : Sharer2<ShareWithLimitedMv> {

    @SuppressLint("CheckResult")
    override fun share(
        context: Activity,
        toShare: ShareWithLimitedMv?,
        logExtraMap: HashMap<String, String>?,
        extraMap: HashMap<String, String>?
    ) {
        // A null item ends the call before anything is logged.
        toShare ?: return
        // is_anonymous is "1" when hideId is set and "0" otherwise.
        AppLog.logEvent(
            "user",
            "share_panel:click_platform_btn",
            hashMapOf(
                "is_anonymous" to if (toShare.hideId) "1" else "0",
                "platform" to ShareManager.getPlatformName(platform),
                "object_type" to "18"
            )
        )
        // An item without a song is logged but opens nothing; mvType 3 with any playType other
        // than 3 shows a toast and returns from share.
        toShare.song?.let { song ->
            if (song.mvType == 3 && song.playType != 3) {
                toastResourceDefault(context, R.string.limited_mv_not_support_kge)
                return
            }

            // Visit source 0 passes the song and the key separately, and any other source converts
            // the song to a local song.
            if (toShare.visitSource == 0) {
                SongMultiTaskActivity.startForSong(
                    context,
                    song,
                    toShare.key,
                    toShare.isSecond,
                    platform,
                    toShare.visitSource,
                    toShare.hideId
                )
            } else {
                val localSong = song.toLocalSong()
                // startForLocalSong takes no key argument, so the key travels on the local song.
                localSong.key = toShare.key
                SongMultiTaskActivity.startForLocalSong(
                    context,
                    localSong,
                    toShare.isSecond,
                    platform,
                    toShare.visitSource,
                    toShare.hideId
                )
            }
        }
    }
}
