/*
 * Drives the live room's bottom toolbar, which holds the sing, mic-queue, more-option, more, gift
 * and game-entry buttons. Each redraw reads state fresh from the host's fragment and view model.
 * The host calls setupBottomBar: initViews draws the first state, then initObservers wires the
 * click listeners and the LiveData and flow observers. Each observer calls update methods that
 * fetch the fragment again and return early when there is none. Click handlers log, check login,
 * then pass the work to the view model, dialogs or activity. The badge counters and the saved
 * visibility tag on the gift image are shared between observers, and release dismisses the dialogs
 * still held.
 */
package com.telmezo.android.renvolix.liveroom

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.telmezo.android.mini_anko.textColorResource
import com.telmezo.android.mini_anko.textResource
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.liveroom.dialog.KtvSwitchModeDialog
import com.telmezo.android.renvolix.liveroom.dialog.LiveRoomMoreDialogFragment
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.collectIn
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.isDuetPlayWay
import com.telmezo.android.renvolix.utils.isFastClick
import com.telmezo.android.renvolix.utils.isInMatchApply
import com.telmezo.android.renvolix.utils.isMatchMainOrPrepareOrMatchDuet
import com.telmezo.android.renvolix.utils.isMatchPlayWay
import com.telmezo.android.renvolix.utils.isMicAgreement
import com.telmezo.android.renvolix.utils.isMicOppedAndHandsUp
import com.telmezo.android.renvolix.utils.isMicRequest
import com.telmezo.android.renvolix.utils.launchBackground
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.updateLiveProperty
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.visibleOrGone
import com.telmezo.android.renvolix.widget.IconTextButton
import logging.Logger2
import image.ImageOptions
import image.loadImage
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * All view access goes through delegate.gFragment(), so the helper keeps no binding of its own;
 * while the host returns no fragment, every update and setup method does nothing.
 */
class LiveRoomBottomBarHelper(val delegate: RoomHost) {
    // The room host, as the helper's actions (WaitSingShowAction, UpdateMoreDialogAction) ask for it.
    fun getHost(): RoomHost = delegate
    fun getFragmentHolder(): RoomHost = delegate
    // The presenter's names: the bar's setup (views, then observers), a refresh of its buttons (also
    // on each KTV sub type), and the gift button's refresh.
    fun setupBottomBar() {
        // initViews seeds badgeCountA and badgeCountB before initObservers starts replacing them
        // from their live sources.
        initViews()
        initObservers()
    }
    /**
     * Redraws from current model state only and sets no listeners, so setupBottomBar must have run
     * for taps to work; the gift button and game entry are not touched here.
     */
    fun refreshBottomBar() {
        updateSingButton()
        updateMultiMicButton()
        updateMoreOption()
        updateMoreBadge()
    }
    fun updateBottomBar(needShow: Boolean, needShowFirstChargeTag: Boolean) = updateGiftButton(needShow, needShowFirstChargeTag)
    // The sub type decides which more-option entry shows.
    fun updateSubTypeUi() = updateMoreOption()
    fun getMoreDialogFragment(): LiveRoomMoreDialogFragment? = liveRoomMoreDialogFragment
    // The bar reads the model through its host each time; a model sync redraws its buttons from it.
    fun syncModel(model: LiveRoomViewModel) = refreshBottomBar()
    /**
     * Kept so release can dismiss the KTV mode dialog; a new one replaces it on each more-option
     * tap in a KTV room.
     */
    private var ktvSwitchModeDialog: KtvSwitchModeDialog? = null

    /**
     * The latest more dialog. Each more tap builds a new one and overwrites this reference, so
     * release dismisses only the most recent.
     */
    private var liveRoomMoreDialogFragment: LiveRoomMoreDialogFragment? = null

    private fun dismissKtvSwitchDialog() {
        ktvSwitchModeDialog?.dismiss()
        ktvSwitchModeDialog = null
    }

    /**
     * Hides the sing button in social, feed and square-feed rooms. Otherwise, when playWayType is
     * 1, it shows a mic-style label chosen from role, raised hand, match state and seat, drawn
     * through setSingTextAlt. For any other play way it shows the choose-song button, with a lock
     * image when checkCanMicOn is false and a label taken from roleMicState.
     */
    private fun updateSingButton() {
        val fragment = delegate.gFragment() ?: return
        if (!fragment.model.roomRepository.isSocialRoom() && !fragment.model.isFeedRoom && !fragment.model.isSquareFeedRoom) {
            if (fragment.model.playWayType == 1) {
                val singTv = fragment.mViewBinding.liveRoomContainerBottom.liveRoomSingTv
                singTv.apply {
                    isEnabled = true
                    // Resource 0 removes any background left on the view; the visible shape comes
                    // from the image that setSingTextAlt sets.
                    setBackgroundResource(0)
                }
                setVisibility(true, singTv)
                // Ordinary users: an opped user with a raised hand gets the invite-off label
                // first, ahead of any match state.
                if (!fragment.model.isManager) {
                    if (fragment.model.meChatMicStatus.isMicOppedAndHandsUp()) {
                        setSingTextAlt(fragment.getString(R.string.New_Play_Game_Invite_Off), false)
                        return
                    }
                    // In the match main, prepare or duet phases the label depends on
                    // matchAfterPrepare. After prepare, Join and Leave both use the alt style.
                    // Before it, only Join turns alt, and only when the seats are full for the
                    // match.
                    if (fragment.model.matchSession.matchState().value.isMatchMainOrPrepareOrMatchDuet()) {
                        if (fragment.model.matchAfterPrepare()) {
                            if (fragment.model.isMeOnChatMic) {
                                setSingTextAlt(fragment.getString(R.string.Leave_Mic), true)
                            } else {
                                setSingTextAlt(fragment.getString(R.string.Join_Mic), true)
                            }
                        } else {
                            if (fragment.model.isMeOnChatMic) {
                                setSingTextAlt(fragment.getString(R.string.Leave_Mic), false)
                            } else if (fragment.model.chatMicFullForMatch()) {
                                setSingTextAlt(fragment.getString(R.string.Join_Mic), true)
                            } else {
                                setSingTextAlt(fragment.getString(R.string.Join_Mic), false)
                            }
                        }
                        return
                    }
                    // Outside those phases an off-seat user sees the invite-join label, and an
                    // on-seat user sees Leave, in alt style once matchAfterPrepare is true.
                    if (!fragment.model.isMeOnChatMic) {
                        setSingTextAlt(fragment.getString(R.string.New_Play_Game_Invite_Join), false)
                    } else if (fragment.model.isMeOnChatMic) {
                        if (fragment.model.matchAfterPrepare()) {
                            setSingTextAlt(fragment.getString(R.string.Leave_Mic), true)
                        } else {
                            setSingTextAlt(fragment.getString(R.string.Leave_Mic), false)
                        }
                    }
                } else if (fragment.model.isManager) {
                    if (fragment.model.matchSession.matchState().value.isInMatchApply()) {
                        setSingTextAlt(fragment.getString(R.string.New_Play_Game_Invite_Apply), false)
                        return
                    }
                    var text = fragment.getString(R.string.Join_Mic)
                    if (fragment.model.isMeOnChatMic) {
                        text = fragment.getString(R.string.Leave_Mic)
                    }
                    setSingTextAlt(text, false)
                }
            } else {
                // Choose-song mode resets the text style that setSingTextAlt may have left behind:
                // black text, normal weight.
                val btn = fragment.mViewBinding.liveRoomContainerBottom.liveRoomSingTv.btnView
                setVisibility(true, fragment.mViewBinding.liveRoomContainerBottom.liveRoomSingTv)
                btn.textColorResource = R.color.text_black
                btn.setTypeface(null, Typeface.NORMAL)
                if (fragment.model.checkCanMicOn()) {
                    fragment.mViewBinding.liveRoomContainerBottom.liveRoomSingTv.setImageResource(
                        R.drawable.bg_live_room_btn_clip_dan
                    )
                } else {
                    fragment.mViewBinding.liveRoomContainerBottom.liveRoomSingTv.setImageResource(
                        R.drawable.bg_live_room_btn_clip_lock
                    )
                }
                val roleMicState = fragment.model.roleMicState
                // Disabled while roleMicState is in agreement, so the reject label shows but
                // cannot be tapped. The requesting state shows applying, and any other state shows
                // the plain choose-song label.
                btn.isEnabled = !roleMicState.isMicAgreement()
                btn.textResource =
                    if (roleMicState.isMicAgreement()) R.string.living_room_choose_song_reject
                    else if (roleMicState.isMicRequest()) R.string.living_room_choose_song_applying
                    else R.string.living_room_button_choose_song
            }
        } else {
            setVisibility(false, fragment.mViewBinding.liveRoomContainerBottom.liveRoomSingTv)
        }
    }

    /**
     * Sets only whether the queue button is shown; its image, label and click action come from
     * updateMultiMicRequest.
     */
    private fun updateMultiMicButton() {
        val fragment = delegate.gFragment() ?: return
        fragment.mViewBinding.liveRoomContainerBottom.liveRoomMultiMicRequestBtnTv.let { btn ->
            // 对唱玩法和动态房不显示排麦按钮
            val isWaitLine =
                !(fragment.model.playWayType.isDuetPlayWay() || fragment.model.isFeedRoom || fragment.model.isSquareFeedRoom)
            setVisibility(isWaitLine, btn)
        }
    }

    /**
     * Shows the more-option button in two cases: for managers of a social room, with no badge, and
     * in KTV rooms where canSwitchPlayWay allows the current owner or presenter. Every other room
     * hides it.
     */
    private fun updateMoreOption() {
        val fragment = delegate.gFragment() ?: return
        fragment.mViewBinding.liveRoomContainerBottom.liveRoomMoreOptionTv.let { moreOptionTv ->
            if (fragment.model.roomRepository.isSocialRoom() && fragment.model.isManager) {
                setVisibility(true, moreOptionTv)
                moreOptionTv.setBadgeCount(0)
            } else if (fragment.model.roomRepository.isKtvRoom() && fragment.model.roomRepository.canSwitchPlayWay(
                    fragment.model.isOwner,
                    fragment.model.isPresenter
                )
            ) {
                setVisibility(true, moreOptionTv)
                // The stored value is the mode count saved by onMoreOptionClick on the last tap,
                // and 2 when nothing is stored. If the room now allows more modes, the badge is
                // set to -1 instead of a number. Example: stored 2 and playWayModeCount 3 give
                // badgeCount 1 and setBadgeCount(-1); after a tap stores 3, the result is 0.
                val newModeTip =
                    StoragePrefs.defaultPrefs()
                        .getInt("ktv_play_way_type_mode_count", 2)
                val allowCount = delegate.gViewModel().roomRepository.playWayModeCount(
                    fragment.model.isOwner, fragment.model.isPresenter
                )
                val badgeCount = if (newModeTip < allowCount) 1 else 0
                moreOptionTv.setBadgeCount(if (badgeCount == 0) 0 else -1)
            } else {
                setVisibility(false, moreOptionTv)
                moreOptionTv.setBadgeCount(0)
            }
        }
    }

    /**
     * A logged-out user is sent to login with source ktv_room and the tap ends. In duet play way
     * the tap is logged with the button's current text, then routed by role and match state; any
     * other play way goes to song choosing.
     */
    private fun onSingClick(thiz: LiveRoomFragment, v: View) {
        if (!AccountManager.isLogin()) {
            val params = hashMapOf<String, String>()
            thiz.activity?.let {
                LoginActivity.start(
                    it,
                    "ktv_room",
                    params,
                    withAnim = false
                )
            }
            return
        }
        if (thiz.model.playWayType.isDuetPlayWay()) {
            AppLog.logEvent(
                "ktv_room",
                "ktv_match_sing_click",
                hashMapOf<String, String>().apply {
                    put("owner_id", thiz.model.owner?.uid.orEmpty())
                    put("room_id", thiz.model.roomId)
                    put("lid", thiz.model.roomLevel?.lid?.toString().toString())
                    put(
                        "btn_name",
                        thiz.mViewBinding.liveRoomContainerBottom.liveRoomSingTv.btnView.text
                            .toString()
                    )
                }
            )
            // Non-managers: an opped user with a raised hand gets the reserve dialog. In the main,
            // prepare or duet phases, matchPrepare picks the off-mic dialog, a full-seat toast or
            // a seat request with source active_click; otherwise the user only gets a toast. After
            // prepare, an on-seat user gets a toast and an off-seat user the reserve dialog.
            if (!thiz.model.isManager) {
                if (thiz.model.meChatMicStatus.isMicOppedAndHandsUp()) {
                    thiz.model.showMatchReserveDialog.updateLiveProperty(true)
                    return
                }
                if (thiz.model.matchSession.matchState().value.isMatchMainOrPrepareOrMatchDuet()) {
                    if (thiz.model.matchPrepare()) {
                        if (thiz.model.isMeOnChatMic) {
                            thiz.model.showMatchMicOffDialog.postValue(true)
                        } else if (thiz.model.chatMicFullForMatch()) {
                            ToastUtils.show(thiz, R.string.living_room_matching_chat_mic_max)
                        } else {
                            thiz.model.checkAndRequestChatMic(null, "active_click", thiz.activity) {}
                        }
                    } else {
                        if (thiz.model.isMeOnChatMic) {
                            ToastUtils.show(thiz, R.string.living_room_matching_cannot_cancel)
                        } else {
                            ToastUtils.show(thiz, R.string.living_room_matching_cannot_cancel)
                        }
                    }
                    return
                }
                if (thiz.model.matchAfterPrepare()) {
                    if (thiz.model.isMeOnChatMic) {
                        ToastUtils.show(thiz, R.string.living_room_matching_cannot_cancel)
                    } else {
                        thiz.model.showMatchReserveDialog.updateLiveProperty(true)
                    }
                    return
                }
                // 预约
                thiz.model.showMatchReserveDialog.updateLiveProperty(true)
                return
            }
            // Managers in duet play way always get the reserve dialog.
            thiz.model.showMatchReserveDialog.updateLiveProperty(true)
            return
        }

        // 点歌上麦
        LiveRoomLog.logChooseSongClick()
        // The same check drives the lock image in updateSingButton, so a locked button only shows
        // a toast; chooseSong runs only while the fragment has an activity.
        if (!thiz.model.checkCanMicOn()) {
            ToastUtils.show(thiz, R.string.living_room_choose_song_limit)
        } else if (thiz.activity != null) {
            thiz.model.chooseSong()
        }
    }

    /**
     * Match events redraw the sing button only in match mode, while matchState changes redraw it
     * unconditionally in initObservers.
     */
    private fun onMatchState(thiz: LiveRoomFragment) {
        if (!thiz.model.isMatchMode) return
        updateSingButton()
    }

    /**
     * In a KTV room the tap stores the current mode count, so updateMoreOption stops showing the
     * new-mode badge, and clears that badge at once. It then opens the switch-mode dialog, whose
     * callback refreshes the more badge. In any other room the button is shown only to social-room
     * managers, so the tap logs and opens the social panel.
     */
    private fun onMoreOptionClick(thiz: View, fragment: LiveRoomFragment) {
        if (delegate.gViewModel().roomRepository.isKtvRoom()) {
            StoragePrefs.defaultPrefs().edit().let {
                it.putInt(
                    "ktv_play_way_type_mode_count",
                    delegate.gViewModel().roomRepository.playWayModeCount(fragment.model.isOwner, fragment.model.isPresenter)
                )
                it.apply()
            }
            fragment.mViewBinding.liveRoomContainerBottom.liveRoomMoreOptionTv.setBadgeCount(0)
            // The dialog needs an activity found from the tapped view's context; without one no
            // dialog opens, though the count is still saved.
            val activity = findActivity(thiz.context)
            if (activity != null) {
                ktvSwitchModeDialog = KtvSwitchModeDialog.newInstance(activity, fragment.model, fragment.model.playWayType) {
                    updateMoreBadge()
                }
                ktvSwitchModeDialog?.show()
            }
        } else {
            LiveRoomLog.logMoreOptionClick()
            delegate.gViewModel().socialSession.showSocialPanel()
        }
    }

    /**
     * isFastClick drops repeated taps. Each tap builds a new more dialog from fragment suppliers
     * and shows it on the host's current fragment.
     */
    private fun onMoreClick(fragment: LiveRoomFragment, v: View) {
        if (isFastClick()) {
            return
        }

        AppLog.logEvent(
            "ktv_room",
            "menu_btn_click",
            hashMapOf(
                "owner_id" to fragment.model.owner?.uid.toString(),
                "room_id" to fragment.model.roomId
            )
        )

        liveRoomMoreDialogFragment =
            LiveRoomMoreDialogFragment.newInstance({ fragment }, { delegate.gFragment() }, { fragment }, {})
        liveRoomMoreDialogFragment?.apply {
            addViewCreatedCallback { }

            showDialog(delegate.gFragment(), "LiveRoomMoreDialogFragment")
        }
    }

    /**
     * needRed is read before the panel opens: a visible gift badge makes the panel preselect
     * ClientConfigManager.defaultSelectGiftId, and otherwise -1 is passed. When
     * show_limit_gift_dialog holds a positive value, the tap also stores the current time under
     * first_enter_live_or_room_or_mv.
     */
    private fun onGiftClick(fragment: LiveRoomFragment, v: View) {
        if (!AccountManager.isLogin()) {
            val params = hashMapOf<String, String>()
            fragment.activity?.let {
                LoginActivity.start(
                    it,
                    "ktv_room",
                    params,
                    withAnim = false
                )
            }
            return
        }
        logGiftClick()
        val needRed =
            fragment.mViewBinding.liveRoomContainerBottom.liveRoomGiftBtnTv.isBadgeVisible
        if (StoragePrefs.userPrefs().getLong("show_limit_gift_dialog", 0L) > 0L) {
            StoragePrefs.userPrefs().edit().putLong(
                "first_enter_live_or_room_or_mv",
                System.currentTimeMillis()
            ).commit()
        }

        // Preferential state is updated before the panel is requested. The panel opens only when
        // the host activity is a LiveRoomActivity; otherwise the tap ends after this call.
        fragment.model.updatePreferential(true)
        (fragment.activity as? LiveRoomActivity)?.showGiftPanel(
            fragment.model.userForSendGift?.uid,
            if (needRed) ClientConfigManager.defaultSelectGiftId else -1L,
            fragment.model.referMap
        )
    }

    /**
     * Loads a circular icon at 40 dp square, using the same fallback drawable while loading and on
     * error.
     */
    private fun loadGameIcon(entryIcon: String?, imageView: ImageView) {
        val builder = ImageOptions.Builder().apply {
            placeholder(R.drawable.ic_gift_preferential_limit_when_loading_failed)
            error(R.drawable.ic_gift_preferential_limit_when_loading_failed)
            transform(CircleCrop())
        }
        imageView.loadImage(
            entryIcon,
            options = builder.override(DisplayUtils.dp2px(40), DisplayUtils.dp2px(40))
        )
    }

    /**
     * alt true gives the alt clip image with black, normal-weight text; false gives the match clip
     * image with purple bold text. Example: Join with alt false draws purple bold Join on the
     * match background.
     */
    private fun setSingTextAlt(textPara: String, alt: Boolean) {
        val fragment = delegate.gFragment() ?: return
        fragment.mViewBinding.liveRoomContainerBottom.liveRoomSingTv.apply {
            setImageResource(if (alt) R.drawable.bg_live_room_btn_clip_match_alt else R.drawable.bg_live_room_btn_clip_match)
            btnView.apply {
                text = textPara
                textColorResource = if (alt) R.color.text_black else R.color.purple
                setTypeface(null, if (alt) Typeface.NORMAL else Typeface.BOLD)
            }
        }
    }

    /**
     * Sets the queue button's image, label, alpha and click listener together, so the listener
     * always matches the label, and each call replaces the previous listener. Duet play way
     * returns at once, since updateMultiMicButton hides the button there.
     */
    private fun updateMultiMicRequest() {
        val fragment = delegate.gFragment() ?: return
        if (fragment.model.playWayType.isDuetPlayWay()) {
            return
        }

        // Anyone who is neither owner nor presenter is treated as a queue user; owners and
        // presenters get the chat-list entry instead.
        val isWaitLine = !fragment.model.isOwner && !fragment.model.isPresenter
        fragment.mViewBinding.liveRoomContainerBottom.liveRoomMultiMicRequestBtnTv.apply {
            if (isWaitLine) {
                // When userMicReqType is not 1 and roomType is 1 or 3, a user with meChatMicStatus
                // 2 can only quit, and anyone else sees a dimmed button that only shows a tip.
                // Otherwise status 1 offers cancel, status 2 quit, and any other value apply.
                if (fragment.model.userMicReqType != 1 &&
                    (fragment.model.roomType == 1 || fragment.model.roomType == 3)
                ) {
                    if (fragment.model.meChatMicStatus == 2) {
                        btnView.alpha = 1f
                        labelView?.alpha = 1f
                        setImageResource(R.drawable.bg_live_room_btn_wait_line)
                        setLabelBgResource(R.drawable.bg_live_room_btn_label_quit_line)
                        setLabelText(fragment.getString(R.string.living_room_bottom_nav_quit))
                        setOnClickListener { onQuitMicClick(fragment, it) }
                    } else {
                        // 不能排麦时按钮置灰
                        btnView.alpha = 0.5f
                        labelView?.alpha = 0.5f
                        setImageResource(R.drawable.bg_live_room_btn_wait_line_not_allow)
                        setLabelBgResource(R.drawable.bg_live_room_btn_label_quit_line)
                        setLabelText(fragment.getString(R.string.living_room_bottom_nav_line))
                        setOnClickListener { onApplyMicTip(fragment, it) }
                    }
                } else {
                    btnView.alpha = 1f
                    labelView?.alpha = 1f
                    when (fragment.model.meChatMicStatus) {
                        1 -> {
                            setImageResource(R.drawable.bg_live_room_btn_wait_line_not_allow)
                            setLabelBgResource(R.drawable.bg_live_room_btn_label_cancel)
                            setLabelText(fragment.getString(R.string.living_room_bottom_nav_line_cancel))
                            setOnClickListener { onCancelRequest(fragment, it) }
                        }

                        2 -> {
                            setImageResource(R.drawable.bg_live_room_btn_wait_line)
                            setLabelBgResource(R.drawable.bg_live_room_btn_label_quit_line)
                            setLabelText(fragment.getString(R.string.living_room_bottom_nav_quit))
                            setOnClickListener { onQuitMicOther(fragment, it) }
                        }

                        else -> {
                            setImageResource(R.drawable.bg_live_room_btn_wait_line_not_allow)
                            setLabelBgResource(R.drawable.bg_live_room_btn_label_quit_line)
                            setLabelText(fragment.getString(R.string.living_room_bottom_nav_line))
                            setOnClickListener { onApplyMic(fragment, it) }
                        }
                    }
                }
                // Queue users never see a count here; for owners and presenters the
                // newChatMicRequestCount observer sets it.
                setBadgeCount(0)
            } else {
                // Alpha is reset because an earlier redraw as a queue user may have left it at
                // 0.5.
                btnView.alpha = 1f
                labelView?.alpha = 1f
                setImageResource(R.drawable.bg_live_room_btn_wait_line_not_allow)
                setLabelBgResource(R.drawable.bg_live_room_btn_label_quit_line)
                setLabelText(fragment.getString(R.string.living_room_bottom_nav_chat))
                setOnClickListener { onChatClick(fragment, it) }
            }
        }
    }

    /**
     * Each mic action first lets AccountManager.needLogin stop a logged-out user; the check is
     * skipped when the fragment has no activity.
     */
    private fun onQuitMicClick(fragment: LiveRoomFragment, thiz: View) {
        fragment.activity?.let {
            if (AccountManager.needLogin(it, "ktv_room")) {
                return
            }
        }
        fragment.model.wsChatMicOff()
        LiveRoomLog.logChatMicAction(
            "chat_quit",
            "bottom_btn"
        )
    }

    private fun onApplyMicTip(fragment: LiveRoomFragment, thiz: View) {
        ToastUtils.show(fragment, R.string.live_room_be_opped_mike_tip)
    }

    private fun onCancelRequest(fragment: LiveRoomFragment, thiz: View) {
        fragment.activity?.let {
            if (AccountManager.needLogin(it, "ktv_room")) {
                return
            }
        }
        fragment.model.cancelRequestChatMic {}
        LiveRoomLog.logChatMicAction(
            "cancel",
            "bottom_btn"
        )
    }

    private fun onQuitMicOther(fragment: LiveRoomFragment, thiz: View) {
        fragment.activity?.let {
            if (AccountManager.needLogin(it, "ktv_room")) {
                return
            }
        }
        fragment.model.wsChatMicOff()
        LiveRoomLog.logChatMicAction(
            "chat_quit",
            "bottom_btn"
        )
    }

    /**
     * Requests a seat with no source, unlike the duet path in onSingClick, which passes
     * active_click.
     */
    private fun onApplyMic(fragment: LiveRoomFragment, thiz: View) {
        fragment.activity?.let {
            if (AccountManager.needLogin(it, "ktv_room")) {
                return
            }
        }
        fragment.model.checkAndRequestChatMic(null, null, fragment.activity) {
        }
        LiveRoomLog.logChatMicAction("chat_add", "bottom_btn")
    }

    /**
     * Posting 0 flows back through the newChatMicRequestCount observer and clears the queue
     * button's badge; showChatMicApply asks the room to open the apply list.
     */
    private fun onChatClick(fragment: LiveRoomFragment, thiz: View) {
        fragment.model.newChatMicRequestCount.postValue(0)
        fragment.model.showChatMicApply.value = true
        AppLog.logEvent(
            "ktv_room",
            "ktv_chat_click",
            hashMapOf(
                "room_id" to fragment.model.roomId,
                "owner_id" to fragment.model.owner?.uid.toString(),
                "lid" to fragment.model.roomLevel?.lid?.toString().toString(),
                "type" to "apply_list"
            )
        )
    }

    /**
     * Logs the share tap, sends a logged-out user to login, and otherwise shares the owner,
     * background, room ids and refer map; each path returns quietly when the fragment has no
     * activity.
     */
    private fun onShareClick(model: LiveRoomViewModel) {
        EventTracker.trackEvent("Share_In_Room_1st_only", 1, 7)
        UmengLogger.onEvent("ktv_room", "ktv_click_share")
        if (!AccountManager.isLogin()) {
            val params = hashMapOf<String, String>()
            val activity = delegate.gFragment()?.activity
            if (activity == null) return
            LoginActivity.start(
                activity,
                "ktv_room",
                params,
                withAnim = false
            )
            return
        }
        val activity = delegate.gFragment()?.activity
        if (activity == null) return
        LiveRoomShareHelper.share(
            activity,
            model.owner?.uid.orEmpty(),
            model.backGroundUrlLiveData.value.orEmpty(),
            model.roomId,
            model.roomNid,
            model.referMap
        )
    }

    /**
     * Reports the first-charge popup once per user; the flag in user prefs blocks every later
     * report.
     */
    private fun reportFirstCharge() {
        val hasReported =
            StoragePrefs.userPrefs().getBoolean("report_first_charge", false)

        if (!hasReported) {
            RoomPopupManager.reportPopup("first_charge")
            StoragePrefs.userPrefs().edit().putBoolean("report_first_charge", true).apply()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateGameEntry(gameEntryData: GameEntryData?) {
        val fragment = delegate.gFragment() ?: return
        fragment.mViewBinding.liveRoomContainerBottom.liveRoomGameCl.let { button ->
            button.setButtonText(fragment.getString(R.string.room_interactive_entrance))
            loadGameIcon(gameEntryData?.entryIcon, button.imageView)
            button.setBadgeCount(gameEntryData?.unreadCnt ?: 0)
            button.setOnClickListener {
                onGameEntryClick(fragment, gameEntryData, button, it)
            }
            if (!gameEntryData?.flipItem?.icon.isNullOrEmpty()) {
                fragment.lifecycleScope.launch {
                    loadGameIcon(gameEntryData?.flipItem?.icon, button.imageView)
                }
            }
        }
    }

    /**
     * Publishes the entry to showGameEntryView and clears the badge. Only when unread was above 0
     * does it zero unreadCnt on the shared object and send the ack, so repeated taps on the same
     * data send no further acks.
     */
    private fun onGameEntryClick(
        it: LiveRoomFragment,
        gameEntryData: GameEntryData?,
        button: IconTextButton,
        v: View
    ) {
        AppLog.logAction("game", "door_btn_click")
        it.model.showGameEntryView.value = gameEntryData
        button.setBadgeCount(0)
        val count = gameEntryData?.unreadCnt ?: 0
        if (count > 0) {
            gameEntryData?.unreadCnt = 0
            it.model.postGameEntryAck()
        }
    }

    private fun setVisibility(visible: Boolean, vararg views: View) {
        views.forEach {
            it.visibleOrGone(visible)
        }
    }

    /**
     * Public route into setVisibility for callers outside the helper.
     */
    fun setViewsVisible(visible: Boolean, vararg views: View) = setVisibility(visible, *views)

    /**
     * Unread conversation count, seeded from ConversationManager in initViews and then kept
     * current by the unread flow.
     */
    private var badgeCountA = 0
    /**
     * Social apply count: seeded in initViews (0 outside social rooms), then updated from
     * socialApplyCount while the fragment is started. The more badge shows the sum of both
     * counters.
     */
    private var badgeCountB = 0

    /**
     * Value 1 puts count 1 on the gift button, saves imgGiftBtn's current visibility in its tag
     * and hides the image, so the image stays hidden while the badge shows. Any other value
     * restores the saved visibility if one is stored; 0 then sets badge -1, and any other value
     * sets 0. Example: a visible image is hidden and VISIBLE is saved on 1; a later 2 shows it
     * again and clears the badge. The tag stays set after restoring.
     */
    private fun updateGiftBadge(changed: Int) {
        val fragment = delegate.gFragment() ?: return
        DebugLog.debug(
            Logger2.tag("red..."),
            "bottom updateGiftBadge $changed"
        )
        if (changed == 1) {
            fragment.mViewBinding.liveRoomContainerBottom.liveRoomGiftBtnTv.setBadgeCount(changed)
            fragment.mViewBinding.liveRoomContainerBottom.imgGiftBtn.setTag(
                R.id.show_special_gift_red_point,
                fragment.mViewBinding.liveRoomContainerBottom.imgGiftBtn.visibility
            )
            fragment.mViewBinding.liveRoomContainerBottom.imgGiftBtn.setGone()
        } else {
            fragment.mViewBinding.liveRoomContainerBottom.imgGiftBtn.getTag(R.id.show_special_gift_red_point)
                ?.let {
                    fragment.mViewBinding.liveRoomContainerBottom.imgGiftBtn.visibility = it as Int
                }
            if (changed == 0) {
                fragment.mViewBinding.liveRoomContainerBottom.liveRoomGiftBtnTv.setBadgeCount(-1)
            } else {
                fragment.mViewBinding.liveRoomContainerBottom.liveRoomGiftBtnTv.setBadgeCount(0)
            }
        }
    }

    private fun updateMoreBadge() {
        val fragment = delegate.gFragment() ?: return
        // Can run from the KTV dialog callback or from flows, so each binding step is
        // null-checked.
        fragment.mViewBinding?.liveRoomContainerBottom?.liveRoomMoreBtnTv?.setBadgeCount(badgeCountA + badgeCountB)
    }

    /**
     * Must run after the fragment's view exists, since it uses viewLifecycleOwner. Most observers
     * end with that view; the owner and presenter flows run in the view model's scope, and the
     * unread LiveData is bound to the fragment itself.
     */
    fun initObservers() {
        val fragment = delegate.gFragment() ?: return
        fragment.viewLifecycleOwner.lifecycleScope.safeLaunch {
            // Collection restarts each time the fragment reaches STARTED and stops when it drops
            // below that state.
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.model.roomRepository.socialApplyCount().collect {
                    badgeCountB = it
                    updateMoreBadge()
                }
            }
        }
        val model: LiveRoomViewModel = fragment.model
        fragment.mViewBinding.liveRoomContainerBottom.liveRoomMoreOptionTv.setOnClickListener {
            onMoreOptionClick(it, fragment)
        }
        fragment.mViewBinding.liveRoomContainerBottom.liveRoomMoreBtnTv.setOnClickListener {
            onMoreClick(fragment, it)
        }
        fragment.mViewBinding.liveRoomContainerBottom.liveRoomGiftBtnTv.setOnClickListener {
            onGiftClick(fragment, it)
        }
        fragment.mViewBinding.liveRoomContainerBottom.liveRoomSingTv.setOnClickListener {
            onSingClick(fragment, it)
        }

        // The queue button badge follows the pending request count directly, and onChatClick
        // resets it by posting 0.
        model.newChatMicRequestCount.observe(fragment.viewLifecycleOwner) {
            fragment.mViewBinding.liveRoomContainerBottom.liveRoomMultiMicRequestBtnTv.setBadgeCount(it)
        }
        model.roomPageTypeLiveData.observe(fragment.viewLifecycleOwner) {
            updateMultiMicButton()
        }
        model.giftBadgeLiveData.observe(fragment.viewLifecycleOwner) {
            DebugLog.debug(Logger2.tag("red..."), "giftBadgeLiveData $it")
            updateGiftBadge(it)
        }
        // Mode changes and request-type changes both affect the sing label and the queue button.
        model.liveModeLiveData.observe(fragment.viewLifecycleOwner) {
            updateSingButton()
            updateMultiMicRequest()
        }
        model.userMicReqTypeLiveData.observe(fragment.viewLifecycleOwner) {
            updateSingButton()
            updateMultiMicRequest()
        }
        // Seat status always redraws the queue button; the sing button is redrawn on this change
        // only in duet play way.
        model.meChatMicStatusLiveData.observe(fragment.viewLifecycleOwner) {
            updateMultiMicRequest()
            if (model.playWayType.isDuetPlayWay()) {
                updateSingButton()
            }
        }
        model.chatMicListLiveData.observe(fragment.viewLifecycleOwner) {
            updateSingButton()
        }
        // distinctUntilChanged skips repeated owner values, so only a real change redraws the
        // parts that depend on role.
        model.roomRepository.ownerFlow().distinctUntilChanged().collectIn(model.viewModelScope) {
            updateMoreOption()
            updateSingButton()
            updateMultiMicRequest()
        }
        model.roomRepository.presenterFlow().distinctUntilChanged().collectIn(model.viewModelScope) {
            updateMoreOption()
        }
        // In agreement state a looping wave animation plays beside the sing button; any other
        // state cancels it and hides its container.
        model.roleMicStateLiveData.observe(fragment.viewLifecycleOwner) {
            updateSingButton()
            fragment.mViewBinding.liveRoomContainerBottom.singAnimateContainer.run {
                if (it.isMicAgreement()) {
                    visible()
                    fragment.mViewBinding.liveRoomContainerBottom.singAnimate.apply {
                        setAnimation(R.raw.song_wave_2)
                        repeatCount = ValueAnimator.INFINITE
                        playAnimation()
                    }
                } else {
                    fragment.mViewBinding.liveRoomContainerBottom.singAnimate.cancelAnimation()
                    setGone()
                }
            }
        }
        // debounce merges toolbar changes that arrive within 100 ms into one pass, and postDelayed
        // waits a further 100 ms before widths are read.
        model.toolbarChangedFlow.debounce(100L).collectIn(fragment.lifecycleScope) {
            DebugLog.debug(Logger2.tag("bottom_toolbar"), "toolbar changed , update button width")
            delegate.gFragment()?.mViewBinding?.liveRoomContainerBottom?.let { binding ->
                binding.bottomToolbars.postDelayed({
                    // 按可见按钮数量重新计算底部按钮宽度
                    val sequence = binding.bottomToolbars.children.filter { it.isVisible }
                    // The sequence is lazy, so visibility is checked again when the loop below
                    // walks it.
                    val count = sequence.count()
                    if (count > 0) {
                        // Each visible button gets the smaller of an equal share of the screen
                        // width minus 60 dp, or 48 dp. Example at density 3 with a 1080 px screen
                        // and 6 visible buttons: (1080 - 180) / 6 = 150, capped at 144 px, and an
                        // IconTextButton's image becomes 120 x 120 px. Only views whose width
                        // differs are changed.
                        val min = Math.min(
                            (AppResourceCache.screenWidth() - DisplayUtils.dp2px(60)) / count,
                            DisplayUtils.dp2px(48)
                        )
                        for (view in sequence) {
                            if (min != view.width) {
                                view.layoutParams?.width = min
                                (view as? IconTextButton)?.imageView?.layoutParams?.let { params ->
                                    params.width = min - DisplayUtils.dp2px(8)
                                    params.height = params.width
                                }
                            }
                        }
                    }
                }, 100L)
            }
        }
        // The pair's first value is the play way. The toolbar change is emitted from a background
        // coroutine after this observer has updated button visibility, so the width pass above
        // sees the new set of buttons.
        model.playWayTypeLiveData.observe(fragment.viewLifecycleOwner) {
            updateSingButton()
            updateMultiMicButton()
            // 玩法切换先去掉红点
            if (it.first.isMatchPlayWay()) {
                fragment.mViewBinding.liveRoomContainerBottom.liveRoomSingTv.setBadgeCount(0)
            }

            delegate.gFragment()?.let { current ->
                DebugLog.debug(
                    Logger2.tag("bottom_toolbar"),
                    "start_refresh"
                )
                launchBackground {
                    current.model.toolbarChangedFlow.emit(true)
                }
            }
        }
        // matchState redraws the sing button on every change, while matchEvent goes through
        // onMatchState's match-mode check.
        model.matchSession.matchState().observe(fragment.viewLifecycleOwner) {
            updateSingButton()
        }
        model.matchSession.matchEvent().observe(fragment.viewLifecycleOwner) {
            onMatchState(fragment)
        }

        val conversationListChanged =
            ConversationManager.unreadChangedFlow().asLiveData()
        // Unread changes update badgeCountA. This observer is tied to the fragment's lifecycle
        // rather than its view's.
        conversationListChanged.observe(fragment) {
            badgeCountA = it.unreadCount ?: 0
            updateMoreBadge()
        }
    }

    fun initViews() {
        // Draws the first state. The more option and the default gift button come first, each
        // fetching the fragment itself. Preferential state follows, then the game entry observer
        // is attached before getGameEntry is called, and last the counters are seeded and summed
        // into the more badge.
        updateMoreOption()
        updateGiftButton()
        val fragment = delegate.gFragment() ?: return
        // Same positive-value check as onGiftClick, so preferential state is set up front when
        // that value exists.
        if (StoragePrefs.userPrefs()
                .getLong("show_limit_gift_dialog", 0L) > 0L
        ) {
            fragment.model.updatePreferential(true)
        }
        fragment.model.gameData.observe(fragment.viewLifecycleOwner) {
            updateGameEntry(it)
        }
        fragment.model.getGameEntry()

        // Outside social rooms the apply count starts at 0, so the more badge begins with unread
        // conversations only.
        val applyCount = if (fragment.model.roomRepository.isSocialRoom()) {
            fragment.model.roomRepository.socialApplyCount().value
        } else { 0 }
        badgeCountB = applyCount

        badgeCountA = ConversationManager.unreadCount()
        updateMoreBadge()
    }

    /**
     * Clears the saved gift-image visibility first, so updateGiftBadge cannot restore a state from
     * an earlier draw. needShow false gives the plain label with no image. A pending first charge,
     * when the tag is allowed, shows the first-charge label and reports it once. Otherwise the
     * plain label shows, plus a configured label image when one exists.
     */
    fun updateGiftButton(needShow: Boolean = true, needShowFirstChargeTag: Boolean = true) {
        val fragment = delegate.gFragment() ?: return
        fragment.mViewBinding.liveRoomContainerBottom.imgGiftBtn.setTag(R.id.show_special_gift_red_point, null)
        if (!needShow) {
            fragment.mViewBinding.liveRoomContainerBottom.liveRoomGiftBtnTv.setButtonText(fragment.getString(R.string.living_room_button_gift))
            fragment.mViewBinding.liveRoomContainerBottom.imgGiftBtn.setGone()
        } else {
            val extra = AccountManager.profileExtra()
            // In the first-charge branch imgGiftBtn keeps whatever visibility it had before.
            if (extra != null && extra.needShowFirstCharge() && needShowFirstChargeTag) {
                fragment.mViewBinding.liveRoomContainerBottom.liveRoomGiftBtnTv.setButtonText(fragment.getString(R.string.living_room_first_charge))
                AppLog.logEvent(
                    "ktv_room",
                    "gift_red_dot_show",
                    hashMapOf("red_dot_type" to "image")
                )
                reportFirstCharge()
            } else {
                fragment.mViewBinding.liveRoomContainerBottom.liveRoomGiftBtnTv.setButtonText(fragment.getString(R.string.living_room_button_gift))
                fragment.mViewBinding.liveRoomContainerBottom.imgGiftBtn.setGone()
                val preferTextList = ClientConfigManager.giftButtonLabel?.lounge?.image
                if (preferTextList != null) {
                    // With the badge already visible, the image stays hidden and VISIBLE is stored
                    // in the tag, so the next updateGiftBadge value other than 1 reveals it;
                    // otherwise the image is shown now.
                    if (fragment.mViewBinding.liveRoomContainerBottom.liveRoomGiftBtnTv.isBadgeVisible) {
                        fragment.mViewBinding.liveRoomContainerBottom.imgGiftBtn.setTag(R.id.show_special_gift_red_point, View.VISIBLE)
                    } else {
                        fragment.mViewBinding.liveRoomContainerBottom.imgGiftBtn.visible()
                    }
                    fragment.mViewBinding.liveRoomContainerBottom.imgGiftBtn.loadImage(preferTextList)
                }
            }
        }
    }

    /**
     * Dismisses the KTV mode dialog and the latest more dialog and drops both references;
     * observers are not removed here but end with their own lifecycles or scopes.
     */
    fun release() {
        dismissKtvSwitchDialog()

        liveRoomMoreDialogFragment?.dismissDialog()

        liveRoomMoreDialogFragment = null
    }

    /**
     * Records whether the gift badge was visible at tap time, as number or nothing.
     */
    private fun logGiftClick() {
        val fragment = delegate.gFragment() ?: return
        AppLog.logEvent(
            "ktv_room",
            "ktv_click_gift", hashMapOf(
                "red_dot_type" to
                        if (fragment.mViewBinding.liveRoomContainerBottom.liveRoomGiftBtnTv.isBadgeVisible) "number"
                        else "nothing"
            )
        )
    }
}
