/*
 * Turns an MV response into a ready-to-sing song and starts the chorus flow. The response's song
 * first passes a member-limit gate. It is then filled with the MV's media paths, vocal settings,
 * owner and partner, and extras taken from the MV passed to the constructor. Finally it goes
 * either to the activity's chorus check or to SingActivity's space check and start, depending on
 * needCheck. The refer map is changed in place, so the caller's map gains song_id when the limit
 * page is shown.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MVResponse

internal class MvResponseHandler(
    private val refer: HashMap<String, String>,
    private val activity: Activity,
    private val stringRef: String?,
    private val isChorusAi: Boolean,
    private val mv: MV,
    private val needCheck: Boolean
) : (MVResponse) -> Unit {
    override fun invoke(response: MVResponse) {
        // A response without an mv does nothing.
        response.mv?.let { mvInfo ->
            if (NewUserBenefitManager.isSongMemberLimited(mvInfo.song) && !AccountManager.instance.isMember) {
                refer["song_id"] = mvInfo.song?.id.toString()
                NewUserBenefitManager.showLimitedMemberPage(
                    activity,
                    stringRef ?: "",
                    refer
                )
                return
            }
            // A mixType of 1 fills the hq path fields and sets both mix types to 1, and any other
            // value fills the plain fields with mix type 0. In both branches, midi and guide paths
            // are copied from oriSong only when present, so the existing values stay otherwise.
            if (mvInfo.mixType == 1) {
                mvInfo.song!!.hqMusicPath = mvInfo.videoUrl!!
                mvInfo.song!!.hqLyricPath = mvInfo.lyricUrl!!
                mvInfo.song!!.localMixType = 1
                mvInfo.song!!.aimMixType = 1
                mvInfo.oriSong?.hqMidiPath?.let {
                    mvInfo.song!!.hqMidiPath = it
                }
                mvInfo.oriSong?.hqGuidePath?.let {
                    mvInfo.song!!.hqGuidePath = it
                }
            } else {
                mvInfo.song!!.musicPath = mvInfo.videoUrl!!
                mvInfo.song!!.lyricPath = mvInfo.lyricUrl!!
                mvInfo.song!!.localMixType = 0
                mvInfo.song!!.aimMixType = 0
                mvInfo.oriSong?.midiPath?.let {
                    mvInfo.song!!.midiPath = it
                }
                mvInfo.oriSong?.guidePath?.let {
                    mvInfo.song!!.guidePath = it
                }
            }
            // The source and semi MV ids are both set to the same id from the response.
            mvInfo.song!!.vocalSourceMvId = mvInfo.obtainMvIdLong()
            mvInfo.song!!.vocalSemiMvId = mvInfo.obtainMvIdLong()

            // A chorus AI start uses vocal type 0, and every other start uses 2.
            mvInfo.song!!.vocalType = if (isChorusAi) 0 else 2
            mvInfo.song!!.songOwner = mvInfo.user
            // The owner is the response's user, and the partner is the current account user.
            mvInfo.song!!.songPartner =
                if (AccountManager.instance != null) AccountManager.currentUser else null

            // Inverts the passed MV's lyric part: a part starting with H in any case becomes T, a
            // null or empty part also becomes T, and anything else becomes H. For example, "h1"
            // gives "T" and "A" gives "H".
            mvInfo.song!!.vocalLyricPart = mv.vocalLyricPart?.let {
                when {
                    it.startsWith("H", true) -> {
                        "T"
                    }
                    it.isEmpty() -> "T"
                    else -> "H"
                }
            } ?: "T"

            mvInfo.song!!.vocalLyricMark = mvInfo.vocalLyricMark

            mvInfo.song!!.songExtraTransform = mv.songExtraTransform
            mv.song?.hqRewardFrom?.let {
                mvInfo.song!!.hqRewardFrom = it
            }

            // mv_hash_tag sets the tag only while it is still 0, so a tag that is already set
            // keeps its value.
            if (mv.songExtraTransform?.containsKey("mv_hash_tag") == true && mvInfo.song!!.localTagId == 0L) {
                val tagId = mv.songExtraTransform?.get("mv_hash_tag")
                mvInfo.song!!.localTagId = tagId?.toLong() ?: 0L
            }
            // With needCheck, the chorus check runs only when the activity is a KaraBaseActivity;
            // for any other activity nothing starts. Without needCheck, the song starts directly
            // with fixed flags and the chorus AI choice.
            if (needCheck) {
                if (activity is KaraBaseActivity) {
                    activity.checkStartChorus(mvInfo, refer["refer"] ?: "", refer)
                }
            } else {
                SingActivity.checkMinSpaceAndStart(
                    activity, mvInfo.song!!, refer,
                    true, false,
                    0, isChorusAi
                )
            }
        }

    }
}
