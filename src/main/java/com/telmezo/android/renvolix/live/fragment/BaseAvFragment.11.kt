/*
 * Wires the host and viewer controls of a live room screen on top of BaseAvSkeletonFragment. The
 * host path sets up gift, comment, beauty and end-broadcast buttons, and the viewer path sets up
 * comment and settings buttons. The three layout bindings must be assigned before initAnchorView
 * or initAudienceView runs, because every access is null-safe and a null binding leaves its
 * buttons unwired. Both paths share one settings listener and end by showing the unread chat
 * count, while gift effects are attached separately through initGiftEffectFragment.
 */
package com.telmezo.android.renvolix.live.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.gift.GiftEffectFragment
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.IncludeLiveAnchorLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.live.dialog.CommentEditDialog
import com.telmezo.android.renvolix.live.dialog.LiveCloseTipDialog
import com.telmezo.android.renvolix.live.dialog.LiveSettingDialog
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setThrottledClickListener
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showKeyboard
import kotlinx.coroutines.delay

abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(),
    LiveQuickCommentWidget.QuickCommentListener {

    /**
     * Each binding stays null until its layout is inflated and assigned, and all uses go through
     * ?. so a missing layout is skipped.
     */
    internal var mViewStubAudienceLayoutViewBinding: IncludeLiveAudienceLayoutBinding? = null
    internal var mViewStubAnchorLayoutViewBinding: IncludeLiveAnchorLayoutBinding? = null
    internal var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null

    /**
     * One instance is given to every LiveSettingDialog opened from either role, so host and viewer
     * choices reach the same handler.
     */
    private val settingClickListener = SettingClickListener()

    open fun initAnchorView() {
        // Visibility follows the client config flag, and the click listener is attached below
        // either way.
        if (ClientConfigManager.xConfig.gameComplianceGiftOn) {
            mViewStubAnchorLayoutViewBinding?.liveAnchorGiftBtn?.setVisible()
        } else {
            mViewStubAnchorLayoutViewBinding?.liveAnchorGiftBtn?.setGone()
        }

        // A single listener serves three buttons by switching on the view id; any other id does
        // nothing.
        val anchorClickListener = View.OnClickListener {
            when (it.id) {
                R.id.live_anchor_gift_btn -> {
                    showBeginLiveSeatGiftDialog()
                }
                R.id.live_comment_anchor_btn -> {
                    // While the mic is on or the effect value is true, this button opens the
                    // beauty drawer; here a null effect value counts as off. Otherwise the editor
                    // opens only when no bottom dialog is held, so repeated taps don't open a
                    // second one.
                    if (isMicOn || viewModel.liveEffectOn.value == true) {
                        showBeautyDrawer()
                    } else if (getLiveBottomDialog() == null) {
                        mViewStubAnchorLayoutViewBinding?.liveCommentAnchorBtn?.setVisible()
                        setLiveBottomDialog(CommentEditDialog.newInstance(mEditCommentInfo))
                        getLiveBottomDialog()?.showDialog(this, "CommentLiveEditDialog")
                    }
                    // Runs after either branch, so the quick comment closes on every tap.
                    closeQuickComment()
                }
                R.id.live_anchor_end_btn -> {
                    val dialog = LiveCloseTipDialog.newInstance(false)
                    dialog.setOnItemClickListener {
                        // Only the confirm button ends the live; the flag is set and the end
                        // button hidden before finishLive2 is called.
                        if (it == R.id.confirm_btn) {
                            viewModel.isAnchorEnd = true
                            mViewStubAnchorLayoutViewBinding?.liveAnchorEndBtn?.setGone()
                            finishLive2()
                        }
                    }
                    dialog.showDialog(this, "startLiveWarn")
                }
            }
        }
        mViewStubAnchorLayoutViewBinding?.liveAnchorGiftBtn?.setOnClickListener(anchorClickListener)
        mViewStubAnchorLayoutViewBinding?.liveCommentAnchorBtn?.setOnClickListener(anchorClickListener)
        mViewStubAnchorLayoutViewBinding?.liveAnchorEndBtn?.setOnClickListener(anchorClickListener)

        mViewStubAnchorLayoutViewBinding?.liveAnchorBeautyBtn?.setThrottledClickListener {
            viewModel.liveLog.logEvent("beauty_button_click")
            // The host passes 3 with no mute or effect state, while the viewer path passes 2 with
            // both.
            val dialog = LiveSettingDialog.newInstance(3)
            dialog.showDialog(this, "LiveSettingDialog")
            dialog.setOnItemClickListener(settingClickListener)
        }

        // The top settings icon shows only for the host.
        mViewStubTopLayoutViewBinding?.settingIv?.setVisibleOrGone(viewModel.isAnchor)

        setChatBadgeCount(ConversationManager.chatUnreadTotal)
    }

    open fun initAudienceView() {
        setGiftTagVisibility()
        // A missing key reads as 0, so the red point shows only when a positive value has been
        // stored.
        if (StoragePrefs.defaultPrefs().getLong("show_limit_gift_dialog", 0L) > 0L) {
            setGiftIconRedPoint()
        }
        mViewStubAudienceLayoutViewBinding?.liveCommentAudienceBtn?.setOnClickListener {
            when (it.id) {
                R.id.live_comment_audience_btn -> {
                    // With no bottom dialog, the tap opens the quick comment and closes the gift
                    // view. If a CommentEditDialog is held, its input is refocused and refilled
                    // from mEditCommentInfo, and any other dialog type is left as is.
                    val fragment = getLiveBottomDialog()
                    if (fragment == null) {
                        openQuickComment()
                        closeGiftView()
                    } else if (fragment is CommentEditDialog) {
                        fragment.mBinding.commentInputEt.requestFocus()
                        fragment.mBinding.commentInputEt.showKeyboard()
                        fragment.mCommentMaxChars = mEditCommentInfo.maxLength
                        fragment.setCommentText(mEditCommentInfo.content)
                    }
                }
            }
        }
        mViewStubAudienceLayoutViewBinding?.liveAudiSettingBtn?.setThrottledClickListener {
            viewModel.liveLog.logEvent("setting_button_click")
            val isMute = viewModel.isMute.value == true
            // Here a null effect value counts as on, unlike the host comment button.
            val isOn = viewModel.liveEffectOn.value ?: true

            val dialog = LiveSettingDialog.newInstance(2, isMute, isOn)
            dialog.showDialog(this, "LiveSettingDialog")
            dialog.setOnItemClickListener(settingClickListener)
        }
        // mShouldReceiveLiveDataRef is passed to observeWhen as the gate for the fans club tip
        // check.
        viewModel.getFollowOwnerState().observeWhen(
            viewLifecycleOwner,
            mShouldReceiveLiveDataRef
        ) {
            checkShowFansClubJoinTipDialog()
        }
        // The block waits for the resumed state and then 200 ms before posting, so the countdown
        // tip shows after the screen is up.
        lifecycleScope.launchWhenResumed {
            delay(200L)
            viewModel.showPurchaseCountDownTip.postValue(true)
        }
        setChatBadgeCount(ConversationManager.chatUnreadTotal)
    }

    fun initGiftEffectFragment() {
        // Only normal rooms get the effects fragment, and its argument is chosen by isVideo.
        if (viewModel.isNormalRoom) {
            addFragment(
                GiftEffectFragment.newInstance(if (viewModel.isVideo) "live_video" else "live_audio"),
                R.id.gift_effect_fragment_container
            )
        }
    }
}
