package com.telmezo.android.renvolix.section.song.load

import androidx.lifecycle.Lifecycle
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.section.billing.SongLoadFirstRechargeDialog
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setGone

internal fun SongLoadFragment.initObserver() {
    launchAndRepeatWithVLF {
        viewModel.showFirstRechargeDialog.collect { bean ->
            showFirstRechargeDialog(bean)
        }
    }
    launchAndRepeatWithVLF {
        // Every account emission rechecks the ad.
        AccountManager.accountFlow.collect {
            checkLoadAd()
        }
    }
    launchAndRepeatWithVLF(Lifecycle.State.RESUMED) {
        viewModel.firstRechargeCountDown.collect { millis ->
            updateFirstRechargeCountDown(millis)
        }
    }
}

private fun SongLoadFragment.showFirstRechargeDialog(bean: LuckyTurnBean?) {
    val activity = activity ?: return
    // A null bean shows no dialog and logs no popup event.
    if (bean == null) return
    SongLoadFirstRechargeDialog.create(
        bean,
        mapOf(
            "is_vip" to if (AccountManager.isVip()) "1" else "0",
            "song_type" to if (viewModel.song.isMemberLimit) {
                "member_limit"
            } else if (viewModel.song.isHqSong) {
                "not_member_limit_hq"
            } else {
                "others"
            },
            "popup_name" to "sing_first_pack",
            "number" to viewModel.firstRechargeNumber
        )
    ).showDialog(activity, "SongLoadFirstRechargeDialog")
    // These params repeat the dialog's map and should stay identical to it. A member-limit song
    // reports member_limit even when it is also HQ.
    AnalyticsTracker.logEvent(
        "popup", "pop", mapOf(
            "is_vip" to if (AccountManager.isVip()) "1" else "0",
            "song_type" to if (viewModel.song.isMemberLimit) {
                "member_limit"
            } else if (viewModel.song.isHqSong) {
                "not_member_limit_hq"
            } else {
                "others"
            },
            "popup_name" to "sing_first_pack",
            "number" to viewModel.firstRechargeNumber
        )
    )
}

// Shows the remaining time as hours, minutes and seconds; hides the guide once there is no time left.
private fun SongLoadFragment.updateFirstRechargeCountDown(millis: Long?) {
    val shown = millis?.let {
        val totalSeconds = it / 1000
        val seconds = totalSeconds % 60
        mViewBinding.firstRechargeGuideCountDownSecond.text =
            if (seconds < 10L) "0$seconds" else seconds.toString()
        val totalMinutes = totalSeconds / 60
        val minutes = totalMinutes % 60
        mViewBinding.firstRechargeGuideCountDownMinute.text =
            if (minutes < 10L) "0$minutes" else minutes.toString()
        // Hours are not wrapped at 24, so 90,061,000 ms shows 25:01:01, and 3,725,000 ms shows
        // 01:02:05.
        val hours = totalMinutes / 60
        mViewBinding.firstRechargeGuideCountDownHour.text =
            if (hours < 10L) "0$hours" else hours.toString()
    }
    // Only a null millis hides the guide and rechecks the ad, because the let block yields Unit
    // whenever millis is non-null. Zero still shows 00:00:00.
    if (shown == null) {
        mViewBinding.firstRechargeGuide.setGone()
        checkLoadAd()
    }
}
