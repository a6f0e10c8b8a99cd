/*
 * Routes taps on the room's coin info view to the presenter, the live room view model or a new
 * screen. The time manager tap opens a dialog whose callback can open a fragment of other room
 * users, and the secondary coin tap opens a web page for the current room. Each handler casts the
 * shared model to LiveRoomViewModel, which throws for any other ViewModel type.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.TimeManagerDialog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.oke.OkeFragment
import com.telmezo.android.renvolix.section.ktv.KtvRoomCoinInfoView
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.findFragmentActivity

class CoinInfoCallback internal constructor(
    private val model: ViewModel,
    private val presenter: BasicPresenter
) : KtvRoomCoinInfoView.CoinViewClickListener {
    override fun onDiamondOrCoinsClick() {
        val viewModel: LiveRoomViewModel? = model as LiveRoomViewModel?
        if ((viewModel?.remainTime ?: 0L) <= 0 && viewModel?.roomType == 2) {
            presenter.showGiftPanel(5000L)
        } else {
            AnalyticsTracker.logLabelEvent(
                "ktv_room",
                "ktv_time_gift_enter"
            )
            // With a null view model only the analytics event is logged.
            viewModel?.showDiamondFragment?.value = true
        }
    }

    override fun onTimeManagerBgClick() {
        presenter.toGiftRank()
    }

    override fun onGiftListClick() {
        // Nothing happens unless the view's context resolves to a FragmentActivity and the time
        // manager effect carries a user.
        val activity = presenter.mViewBinding.root.context.findFragmentActivity() ?: return
        val viewModel: LiveRoomViewModel? = model as LiveRoomViewModel?
        if (viewModel?.showTimeManagerEffect?.value?.user == null) return
        AnalyticsTracker.logLabelEvent(
            "gashapon_machine",
            "time_manager_popup"
        )
        TimeManagerDialog(
            activity,
            viewModel?.showTimeManagerEffect?.value?.user!!
        ) {
            (activity as? LiveRoomActivity)?.let {
                // Keeps users for which isDifferentUser returns true, drops entries without a user
                // and falls back to an empty list when roomUsers is null.
                val roomUsers = (model as LiveRoomViewModel?)?.roomUsers?.filter { roomUser ->
                    AccountManager.isDifferentUser(roomUser.user)
                }?.mapNotNull { roomUser -> roomUser.user } ?: arrayListOf()
                OkeFragment.newInstance(
                    refer = "live_room",
                    originUsers = roomUsers,
                    site = "time_manager_popup"
                ).show(
                    it.supportFragmentManager,
                    "OkeFragment"
                )
            }
        }.show()
    }

    override fun onSecondaryCoinClick() {
        // room_id and mode are appended as extra query parameters to the built URL, and this cast
        // has no null fallback.
        val url = WebViewLauncher.buildUrl(
            "https://api.sample-host.example/webkara/page/cli@room@dist@gold_rank?screen_id=room_gold_rank"
        ) + "&room_id=${(model as LiveRoomViewModel).roomId}" +
            "&mode=${presenter.viewModel.roomRepository.getMode()}"
        with(presenter.mViewBinding.root.context) {
            BrowserActivity.start(
                context = this,
                url = url,
                title = this.getString(R.string.secondary_currency_board),
                refer = presenter.generateUserDetailExtra()
            )
        }
        UmengLogger.instance.logUmengLabel("ktv_room", "click_support_rank")
    }
}
