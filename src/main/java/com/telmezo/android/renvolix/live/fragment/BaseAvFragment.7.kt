/*
 * Adds audience-side live room UI to the skeleton fragment: the first-charge gift tag, avatar gift
 * and box panels, a traffic box reward overlay, a one-time firework guide popup and the game entry
 * icon and dialog. Most helpers read the two nullable stub bindings through safe calls, so they do
 * nothing while a binding is null. The game icon's click listener opens the game dialog, which
 * then clears the entry's unread count and hides its badge. Opening the firework area shows the
 * area first, then the guide popup, then repositions for the firework.
 */
package com.telmezo.android.renvolix.live.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialog
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.IncludeLiveAccumulateGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.live.dialog.CommonRewardFragment
import com.telmezo.android.renvolix.live.fragment.rank.LiveBoxFragment
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.section.billing.GameCoinDescDialog
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Key for a tag on the first-charge tag view: each update clears it to null, and it is set to 0
 * only when the tag is hidden because preferentialChanged is true.
 */
private const val HAND_RINGING_TAG_ID = 2131371264

/**
 * Holds a boolean that defaults to true while the firework guide has not been shown; the first
 * showing writes false.
 */
private const val FIREWORK_GUIDE_SHOW_TIMESTAMP = "live_room_show_firework_guide"

abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(),
    LiveQuickCommentWidget.QuickCommentListener {

    private var mViewStubAccumulateGiftBinding: IncludeLiveAccumulateGiftLayoutBinding? = null

    private var mViewStubAudienceLayoutViewBinding: IncludeLiveAudienceLayoutBinding? = null

    private var fireworkDismissJob: Job? = null
    private var fireworkGuidePopupWindow: PopupWindow? = null
    private var beautyGuideJob: Job? = null
    private var rewardFragment: CommonRewardFragment? = null

    /**
     * When true, setGiftTagVisibility hides the first-charge tag even if the profile asks for it,
     * and skips the show log and report.
     */
    private var preferentialChanged = false

    /**
     * Example: profile wants first charge, needShow is true and preferentialChanged is false, so
     * the tag is shown, logged and reported; in either preferential branch the image is still
     * loaded.
     */
    private fun setGiftTagVisibility(needShow: Boolean = true) {
        mViewStubAudienceLayoutViewBinding?.let { viewBinding ->
            viewBinding.giftFirstChargeTag?.setTag(HAND_RINGING_TAG_ID, null)
            // The == true check treats a null profileExtra as "do not show".
            val showFirst =
                AccountManager.profileExtra?.needShowFirstCharge() == true
            if (showFirst && needShow) {
                if (preferentialChanged) {
                    viewBinding.giftFirstChargeTag?.setGone()
                    viewBinding.giftFirstChargeTag?.setTag(HAND_RINGING_TAG_ID, 0)
                } else {
                    viewBinding.giftFirstChargeTag?.setVisible()
                    viewModel.liveLog.logGiftFirstChargeShow("image")
                    reportShowFirstCharge()
                }
                viewBinding.giftFirstChargeTag?.loadStaticImageWithDefaults(
                    R.mipmap.live_room_gift_btn_first_charge_tag
                )
            } else {
                viewBinding.giftFirstChargeTag?.setGone()
            }
        }
    }

    /**
     * param.first is the user list, passed positionally, and param.second becomes the extra map;
     * the source type depends only on whether the room is video.
     */
    internal fun showAvatarGiftPanelWithParam(param: Pair<List<User>, HashMap<String, String>>) {
        AvatarGiftMallEnterDialog.newInstance(
            fromType = if (viewModel.isVideo) "live_video" else "live_audio",
            param.first,
            extraMap = param.second
        ).showDialog(fragment = this, tag = "AvatarGiftMallEnterDialog")
    }

    /**
     * Only video rooms get the guide; because the launched job is a child of the withContext
     * block, this call suspends until that job finishes or is cancelled.
     */
    private suspend fun showBeautyGuide() {
        if (viewModel.isVideo) {
            withContext(Dispatchers.Main) {
                beautyGuideJob = launch { BeautyGuideHideCoroutine(this@BaseAvFragment) }
            }
        }
    }

    internal fun showBoxFragment() {
        // The click is logged before the login check, so it is recorded even when
        // isNotLoginAndJump aborts.
        viewModel.liveLog.logBoxEntryClick()
        if (isNotLoginAndJump()) return
        val fragment = LiveBoxFragment.newInstance()
        fragment.show(childFragmentManager, "javaClass")
    }

    /**
     * The callback removes the overlay; true turns the traffic box countdown on, and false turns
     * it off and clears trafficBoxPreOpen.
     */
    internal fun showCommonRewardFragment(it: OpenKtvBoxResponseBean) {
        rewardFragment = CommonRewardFragment.newInstance(
            it,
            App.getContext2().getString(R.string.webview_live_trafficbox_success),
            App.getContext2().getString(R.string.event_live_conuntdown_tost)
        ) { showCounDown ->
            removeFragment(rewardFragment!!, false)
            if (showCounDown) {
                viewModel.showTrafficBoxCountDown.value = true
            } else {
                viewModel.showTrafficBoxCountDown.value = false
                viewModel.trafficBoxPreOpen.value = null
            }
        }
        // The overlay goes into R.id.ll_fragment without animation; the !! holds because
        // rewardFragment was assigned just above.
        addFragment(
            rewardFragment!!,
            R.id.ll_fragment,
            animEnable = false,
            "CommonRewardFragment"
        )
    }

    /**
     * Sets playNextScence to 2, moves singing to the stop state and stops the session's playback
     * before dismissing the dialog.
     */
    private fun onExitConfirmOk(
        it: BaseAvFragment<V>,
        dialog: DialogInterface,
        which: Int
    ) {
        it.chooseViewModel.playNextScence = 2
        it.viewModel.newLiveSingState(LiveSingState.LiveSingStateStop)
        it.viewModel.liveSingSession?.setPlaying(false)
        dialog.dismiss()
    }

    private fun onExitConfirmCancel(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }

    /**
     * Order matters: the area is made visible before the popup anchors to fireworkItemsBg inside
     * it.
     */
    private fun showFireworkArea() {
        mViewStubAccumulateGiftBinding?.fireworkArea?.setVisible()
        showFireworkGuidePopupWindow()
        changeLocationForFirework()
    }

    /**
     * Runs at most once per stored preference: once the flag is false, later calls return at once.
     */
    private fun showFireworkGuidePopupWindow() {
        if (!StoragePrefs.getDefaultPrefs()
                .getBoolean(FIREWORK_GUIDE_SHOW_TIMESTAMP, true)
        ) {
            return
        }
        if (fireworkGuidePopupWindow == null) {
            // Auto-dismiss after 3000 ms; the finally block also dismisses when the job is
            // cancelled, by a tap or by the lifecycle scope ending.
            fireworkDismissJob = lifecycleScope.launch {
                try {
                    delay(3000)
                } finally {
                    fireworkGuidePopupWindow?.dismiss()
                }
            }
            val contentview =
                LayoutInflater.from(context).inflate(R.layout.popupwindow_guide_layout, null)
            // A tap cancels the timer and dismisses the popup at once.
            contentview.setOnClickListener {
                fireworkDismissJob?.cancel()
                fireworkGuidePopupWindow?.dismiss()
            }
            // -2 is WRAP_CONTENT for both width and height; the popup neither takes focus nor
            // closes on outside touches.
            fireworkGuidePopupWindow = PopupWindow(contentview, -2, -2).apply {
                isOutsideTouchable = false
                isFocusable = false
            }
            // Measuring with an unspecified spec of 0 gives the content its natural size before
            // the popup is shown.
            fireworkGuidePopupWindow?.contentView?.measure(0, 0)
        }
        // The popup is shown below fireworkItemsBg only while the fragment is visible.
        if (isVisible) {
            fireworkGuidePopupWindow?.showAsDropDown(
                mViewStubAccumulateGiftBinding?.fireworkItemsBg,
                0,
                0
            )
        }
        // The flag is cleared whether or not the popup was actually shown.
        StoragePrefs.getDefaultPrefs().edit {
            putBoolean(FIREWORK_GUIDE_SHOW_TIMESTAMP, false)
        }
    }

    /**
     * Builds the game dialog from the current game entry data, with its target set to the room
     * owner, and query extras for source and room id; fromOtherPageClose adds the "close_game"
     * marker.
     */
    internal fun showGameDialog(fromOtherPageClose: Boolean = false) {
        setCoinPushCallBack()
        val data = viewModel.animManager.gameEntryLiveData().value
        data?.toUser = viewModel.owner.value
        val fromType = if (viewModel.isVideo) "live_video" else "live_audio"
        val roomId = LiveRoomApi.roomId
        val timenumber = LiveRoomApi.lastActionTime

        val url = HashMap<String, String>()
        url["webview_query_game_source"] = if (viewModel.isVideo) "live_video" else "live_audio"
        url["webview_query_source_id"] = viewModel.roomIdData.value ?: ""
        if (fromOtherPageClose) {
            url["from_other_page_close"] = "close_game"
        }
        val gameDialog = GameDialogFragment.newInstance(
            fromType = fromType,
            roomId = roomId,
            timenumber = timenumber,
            data = data,
            level = 1,
            extraMap = url,
            null,
            onCancelAction = {
                showOkeFragment()
            },
            clickAction = ClearUnreadAction(data, this)
        )
        gameDialog.showDialog(requireActivity(), "GameDialogFragment")
        // The coin description dialog is shown on top and gets the game dialog wrapped in
        // DismissGameDialogAction.
        GameCoinDescDialog.show(requireActivity(), true, DismissGameDialogAction(gameDialog))
        mViewStubAudienceLayoutViewBinding?.gameEntryUnreadCount?.setVisibleOrGone(false)
        // With null data the count reads as 0 and nothing is reset; otherwise a positive count is
        // zeroed after the badge is hidden.
        val beforeUnreadCount = data?.unreadCnt ?: 0
        if (beforeUnreadCount > 0) {
            data?.unreadCnt = 0
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showGameIcon(gameEntryData: GameEntryData?) {
        // Returns early while the audience layout binding is null.
        val viewBinding = mViewStubAudienceLayoutViewBinding ?: return
        viewBinding.run {
            loadGameImage(gameEntryData?.entryIcon, liveAudiGameBtn)
            // Example: unreadCnt 3 shows a badge reading "3"; 0 or null hides it.
            val beforeUnreadCount = gameEntryData?.unreadCnt ?: 0
            if (beforeUnreadCount > 0) {
                gameEntryUnreadCount.text = gameEntryData?.unreadCnt.toString()
                gameEntryUnreadCount.setVisibleOrGone(true)
            } else {
                gameEntryUnreadCount.setVisibleOrGone(false)
            }

            // The flip animation coroutine starts only when the flip item has a non-empty icon.
            gameEntryData?.flipItem?.icon?.let {
                if (it.isNotEmpty()) {
                    lifecycleScope.launch {
                        GameIconShowCoroutine(this@run, gameEntryData, this@BaseAvFragment)
                    }
                }
            }

            // Each tap logs the door click, then opens the game dialog with fromOtherPageClose
            // left false.
            liveAudiGameBtn.setOnClickListener {
                AppLog.logLabelEvent("game", "door_btn_click")
                showGameDialog()
            }
        }
    }

}
