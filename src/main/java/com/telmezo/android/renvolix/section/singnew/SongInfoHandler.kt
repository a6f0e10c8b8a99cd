/*
 * Receives the song-info response for a chosen song and either starts singing or stops at a gate.
 * The response song is checked against its enabled state, member limits and a login score guide.
 * It is then merged with local fields and extras from the song the handler was built with. Finally
 * it goes to the landscape singing screen or to SingActivity. Each start logs a success event. A
 * finishing or destroyed activity, or a response without a song, only records an error event.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongInfo
import com.telmezo.android.renvolix.section.login.guide.LoginGuideActivity
import com.telmezo.android.renvolix.section.singsing.SingingGroundActivity
import com.telmezo.android.renvolix.utils.NumberUtils

internal class SongInfoHandler(
    private val activity: Activity,
    private val refer: HashMap<String, String>,
    private val stringRefer: String?,
    private val song: Song,
    private val isSecondEdit: Boolean,
    private val jumpLandscapeSing: Boolean,
    private val singRepository: KaraRepository?,
    private val isChorusIn: Boolean,
    private val singRecordType: Int,
    private val isChorusAi: Boolean
) : (SongInfo) -> Unit {

    override fun invoke(resp: SongInfo) {
        val songInfo = resp.song
        // All work needs a live activity and a non-null response song; otherwise control goes to
        // the error record at the end.
        if (!activity.isFinishing && !activity.isDestroyed && songInfo != null) {
            // Each gate below returns without starting and without logging success.
            if (!SingActivity.checkSongEnabled(activity, songInfo)) return

            // For non-members, a limited song opens the limit page, and song_id is put into the
            // shared refer map first.
            if (NewUserBenefitManager.isSongLimitedForGroup1Or3(songInfo) &&
                !AccountManager.instance.isMember
            ) {
                refer["song_id"] = songInfo.id.toString()
                NewUserBenefitManager.showLimitedMemberPage(activity, stringRefer ?: "", refer)
                return
            }

            // A logged-out user on a scorable song (canScore 1) stops here only if the score guide
            // is actually shown; when showSingScoreGuide returns false, the start continues.
            if (!AccountManager.instance.isLoggedIn &&
                songInfo.canScore == 1 &&
                LoginGuideActivity.showSingScoreGuide(
                    activity, song.id, null, refer
                )
            ) return

            // For these fields, the handler's local song overrides the server copy. The owner is
            // set to the current account user.
            songInfo.localMetadata = song.localMetadata
            songInfo.localAccRate = song.localAccRate
            songInfo.hqRewardFrom = song.hqRewardFrom
            songInfo.songOwner = if (AccountManager.instance != null)
                AccountManager.currentUser
            else null
            songInfo.startAction = song.startAction
            songInfo.songExtraTransform = song.songExtraTransform
            // Any exception here is swallowed. A non-numeric mv_hash_tag leaves the tag id at 0
            // and the later is_hq handling still applies.
            try {
                // The tag is set only while it is unset; for example, an mv_hash_tag of "42" gives
                // 42.
                if (song.songExtraTransform?.containsKey("mv_hash_tag") == true &&
                    songInfo.localTagId == 0L
                ) {
                    val tagId = song.songExtraTransform?.get("mv_hash_tag")
                    songInfo.localTagId = tagId?.toLongOrNull() ?: 0L
                }
                song.songExtraTransform?.let { extras ->
                    if (extras.containsKey("is_hq")) {
                        // An is_hq value that parses to 1 forces an HQ download and sets both mix
                        // types to 1; any other value leaves them unchanged.
                        if (extras["is_hq"]?.let { NumberUtils.parseInt(it) } == 1) {
                            songInfo.downloadHq = 1
                            songInfo.aimMixType = 1
                            songInfo.localMixType = 1
                        }
                    }
                }
            } catch (e: Exception) {
                // ignore
            }

            // The guide MV is stored before the start branches, so it is set on every path that
            // reaches a start.
            SingActivity.setGuideMv(resp.guideMv)

            // In second edit or sing mode, the local vocal settings replace the server's. When the
            // local and aim mix types differ, both become the local one; for example, local 0 with
            // aim 1 gives 0 and 0.
            if (isSecondEdit || SingMainFragment.isSingModeEnabled()) {
                songInfo.vocalType = song.vocalType
                songInfo.vocalLyricPart = song.vocalLyricPart
                songInfo.vocalLyricMark = song.vocalLyricMark
                if (song.localMixType != song.aimMixType) {
                    songInfo.aimMixType = song.localMixType
                    songInfo.localMixType = song.localMixType
                }
            }

            // On the landscape path, the success event is logged and the method returns even
            // without a repository, and in that case nothing starts.
            if (jumpLandscapeSing && songInfo.isSupportLandScape) {
                // The merged song is saved with landscape 1. The landscape screen then opens with
                // the handler's own song, and this activity finishes.
                singRepository?.let { repository ->
                    songInfo.landscape = 1
                    repository.updateSong(songInfo)
                    SingingGroundActivity.start(activity, song)
                    activity.finish()
                }
                AppLog.logValueEvent(
                    "sing",
                    "check_final_start_sing_success",
                    song.id.toString()
                )
                return
            }

            // The portrait path always clears the landscape flag before starting.
            songInfo.landscape = 0
            SingActivity.startSing(
                activity, songInfo, refer,
                isChorusIn, isSecondEdit, singRecordType, isChorusAi
            )
            AppLog.logValueEvent(
                "sing",
                "check_final_start_sing_success",
                song.id.toString()
            )
        } else {
            // Records why no start happened: the activity's finishing and destroyed flags and
            // whether the response song was missing.
            AppLog.recordEvent(
                "sing",
                "getSongInfo",
                "response status error",
                hashMapOf(
                    "finish" to activity.isFinishing.toString(),
                    "destroy" to activity.isDestroyed.toString(),
                    "is_song_null" to (resp.song == null).toString()
                )
            )
        }
    }
}
