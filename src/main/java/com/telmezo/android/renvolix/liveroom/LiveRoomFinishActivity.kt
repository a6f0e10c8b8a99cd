/*
 * Shows the screen seen after a live room ends. start packs the room's owner, counts, duration,
 * background, id and type, plus the caller's flags, into intent extras. onCreate then hands that
 * intent to a LiveRoomFinishFragment placed in the container. The activity also logs a show event
 * on creation and, on each pause, how long it was visible since the last resume.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.databinding.ActivityLiveRoomFinishBinding
import com.telmezo.android.renvolix.liveroom.data.LiveRoom

class LiveRoomFinishActivity : KaraActivity<ActivityLiveRoomFinishBinding>() {
    companion object {
        private const val TIPS = "TIPS"
        private const val DURATION = "DURATION"
        private const val MAIN = "MAIN"
        private const val UID = "UID"
        private const val LIVE_ROOM_TYPE = "live_room_type"

        fun start(context: Context, room: LiveRoom, tip: String, isOwner: Boolean, refer: String, isTimeEnough: Boolean?) {
            val intent = Intent(context, LiveRoomFinishActivity::class.java)
            intent.putExtra(TIPS, tip)
            intent.putExtra("is_owner", isOwner)
            // A room without an owner still gets an empty avatar, name and uid, so these extras
            // are always present; only the first avatar modifier is sent.
            intent.putExtra("avatar_url", room.owner?.avatarUrl ?: ImageInfo(0, 0, 0, arrayListOf()))
            val avatarModifiers = arrayListOf<AvatarModifier>()
            room.owner?.avatarModifiers?.firstOrNull()?.also {
                avatarModifiers.add(it)
            }
            intent.putParcelableArrayListExtra("avatar_modifier", avatarModifiers)
            intent.putExtra("owner_name", room.owner?.screenName ?: "")
            intent.putExtra("total_user", room.totalUser)
            intent.putExtra(DURATION, room.upTime)
            intent.putExtra("bg_url", room.bgUrl)
            intent.putExtra("REFER", refer)
            intent.putExtra("room_id", room.roomId)
            intent.putExtra(UID, room.owner?.uid ?: "")
            intent.putExtra(LIVE_ROOM_TYPE, room.roomType)
            intent.putExtra(MAIN, isTimeEnough)
            context.startActivity(intent)
        }
    }

    var enterTime = 0L

    private fun initFragments() {
        val intent = getIntent()

        intent ?: return
        val beginTransaction = supportFragmentManager.beginTransaction()
        val finishFragment = LiveRoomFinishFragment.newInstance(intent)
        beginTransaction.add(R.id.ll_fragment_container, finishFragment, "live_room_finish_fragment")
        // Committed now, so the fragment is attached before onCreate returns; state loss is
        // allowed instead of raising an error.
        beginTransaction.commitNowAllowingStateLoss()
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        UmengLogger.logEvent("ktv_room", "ktv_quit_click_back")
    }


    override fun bindingView(): ActivityLiveRoomFinishBinding {
        return ActivityLiveRoomFinishBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would create a second copy.
        if (savedInstanceState == null) {
            initFragments()
        }
        AppLog.logLabelEvent("ktv_finish", "show")

    }

    override fun onPause() {
        super.onPause()
        // enterTime is set in onResume, so this measures one visible stretch; for example, a
        // resume at 1000 and a pause at 3500 logs 2500ms.
        val duration = System.currentTimeMillis() - enterTime
        AppLog.logValueEvent("ktv_finish", "impression", "${duration}ms")
    }

    override fun onResume() {
        super.onResume()
        enterTime = System.currentTimeMillis()
    }

}
