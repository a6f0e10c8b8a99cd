/*
 * Adds audio/video live-room behaviour on top of the skeleton fragment: tearing the room down,
 * sending quick comments, configuring the coin-pusher window, laying out the task and wish
 * buttons, opening the song picker, confirming the end of a sing-along and opening the gift panel.
 * Most methods read state from getViewModel() and getChooseViewModel() and act on the nullable
 * view bindings below through safe calls, so a binding that is null turns its steps into no-ops.
 * The coroutine jobs and the anchor task dialog held here are cancelled or dismissed in
 * releaseLive.
 */
package com.telmezo.android.renvolix.live.fragment

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.core.content.edit
import androidx.viewbinding.ViewBinding
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.global.helper.CoinPusherAddWindowHelper
import com.telmezo.android.renvolix.common.global.helper.LiveInfoCallBack
import com.telmezo.android.renvolix.common.global.helper.WindowType
import com.telmezo.android.renvolix.common.log.logEvent
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonTopBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAccumulateGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAnchorLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeSeriesGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveHintAnchorAfkBinding
import com.telmezo.android.renvolix.databinding.LayoutPurchaseContDownTipBinding
import com.telmezo.android.renvolix.databinding.LayoutTrafficRewardCountDownBinding
import com.telmezo.android.renvolix.firework.ui.FireWorkTogetherPresenter
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.DownloadStatus
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.live.data.QuickCommentBean
import com.telmezo.android.renvolix.live.dialog.LiveAnchorTaskDialog
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.live.widget.EmojiHitAnimManager
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showFragment
import com.telmezo.android.renvolix.utils.showToast
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import logging.Logger2
import app.event.RoomLiveSendCommentEvent
import app.eventbus.EventBusHelper
import kotlinx.coroutines.Job

/**
 * Implements QuickCommentListener, so taps on the quick-comment widget arrive in sendComment.
 */
abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(), LiveQuickCommentWidget.QuickCommentListener {
    var purchaseContDownTipBinding: LayoutPurchaseContDownTipBinding? = null
    var fireWorkTogetherPresenter: FireWorkTogetherPresenter? = null
    //关注引导的协程
    internal var followGuideJob: Job? = null
    //隐藏烟花任务的协程
    private var hideFireworkTaskJob: Job? = null
    //为观众处理当前歌曲的协程
    internal var handleSongForAudienceJob: Job? = null
    //清除烟花动画的协程
    private var fireworkDismissJob: Job? = null
    private var anchorTaskDialog: LiveAnchorTaskDialog? = null
    /**
     * Tells whether the choose-song fragment has been added yet. The first showChooseSongFragment
     * call adds it and sets this, and later calls only show the existing instance.
     */
    private var isAddChooseSongFragment = false
    /**
     * Every binding from here down is nullable and is used only through safe calls, so code that
     * touches a null binding skips that step silently.
     */
    var mIncludeAvCommonBinding: IncludeFragmentAvCommonBinding? = null
    protected var mIncludeAvCommonTopBinding: IncludeFragmentAvCommonTopBinding? = null
    var mIncludeLiveCommonCenterBinding: IncludeLiveCommonCenterBinding? = null
    protected var mLayoutLiveHintAnchorAfkBinding: LayoutLiveHintAnchorAfkBinding? = null
    protected var mLiveEndTimeGroup: Group? = null
    protected var mLiveEndTimeTv: TextView? = null
    protected var mViewStubAccumulateGiftBinding: IncludeLiveAccumulateGiftLayoutBinding? = null
    protected var mViewStubAnchorLayoutViewBinding: IncludeLiveAnchorLayoutBinding? = null
    protected var mViewStubAudienceLayoutViewBinding: IncludeLiveAudienceLayoutBinding? = null
    protected var mViewStubCountDownViewBinding: LayoutTrafficRewardCountDownBinding? = null
    protected var mViewStubSeriesGiftBinding: IncludeSeriesGiftLayoutBinding? = null
    protected var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null

    /**
     * Calls super first, then cancels the song download, the timer and the jobs, releases the
     * effect and gift managers and removes the wish fragments.
     */
    override fun releaseLive() {
        super.releaseLive()
        // In swipe mode the release goes only to the local log. Otherwise an analytics event is
        // sent, with room_id set to an empty string when there is no room id.
        if (App.isSwipeLive()) {
            Logger2.tag("swipe_live").log("release av live ${getRoomId()}")
        } else {
            logEvent(getViewModel().getReferForData(), "release_av_live", hashMapOf("room_id" to (getRoomId() ?: "")))
        }
        //退出房间时取消正在下载的歌曲
        val currentDownload = getChooseViewModel().getRepository().getDownloadSong().value
        // A download is cancelled only while its status is START, and only when the pair holds a
        // song.
        if (currentDownload?.second == DownloadStatus.START) {
            currentDownload.first?.let { song ->
                getDownloadVM().cancelCurrentDownload(song)
            }
        }
        getViewModel().stopTimer()
        // Cancelling these jobs stops their coroutines from running after the room is released.
        hideFireworkTaskJob?.cancel()
        fireworkDismissJob?.cancel()
        followGuideJob?.cancel()
        getQuickSendGiftManager().clear()
        EmojiHitAnimManager.instance.release()
        EventBusHelper.unregister(this)
        // Only audience members have the quick-comment widget's listener removed, since that
        // widget lives in the audience layout binding.
        if (getViewModel().isAudience()) {
            mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.removeQuickCommentListener()
        }

        mIncludeAvCommonBinding?.enterAnimate?.apply {
            stopAnimatedDrawable(this)
        }
        hideMoodEffectTime()
        stopMoodEffect()
        getGiftEffectViewModel().clearGifts()
        destroyBanner()
        getListenerLyricManager().destroy()
        // The dialog reference is cleared after dismissal, so a second release does nothing here.
        anchorTaskDialog?.dismissDialog()
        anchorTaskDialog = null
        removeWishAudienceFragment()
        removeWishBottleFragment()
        handleSongForAudienceJob?.cancel()
    }

    /**
     * Returns early when there is no activity or when requireLogin reports a guest. Text content
     * takes priority: the let block returns Unit even for empty text, so the emoji branch runs
     * only when content is null. For example, content "" with an emoji set sends nothing.
     */
    override fun sendComment(comment: QuickCommentBean) {
        val currentActivity = activity ?: return
        //游客不可发送
        if (AccountManager.requireLogin(currentActivity)) {
            return
        }
        comment.content?.let {
            if (it.isNotEmpty()) {
                getViewModel().sendTextMessage(it, true)
                EventBusHelper.instance.post(RoomLiveSendCommentEvent(true))
            }
        } ?: comment.emoji?.apply {
            // A missing imageId is sent as "0".
            LiveRoomApi.sendEmojiToRoom(imageId ?: "0", true)
            EventBusHelper.instance.post(RoomLiveSendCommentEvent(true))
        }
    }

    /**
     * Chooses the video or audio window type from the view model. The callback looks up
     * getViewModel() each time it is asked rather than storing the instance.
     */
    fun setCoinPushCallBack() {
        if (getViewModel().isVideo()) {
            CoinPusherAddWindowHelper.instance.setWindowType(WindowType.LiveVideo)
        } else {
            CoinPusherAddWindowHelper.instance.setWindowType(WindowType.LiveAudio)
        }
        CoinPusherAddWindowHelper.instance.setLiveInfoCallBack(object : LiveInfoCallBack {
            override fun getLiveViewModel(): LiveViewModel {
                return getViewModel()
            }
        })
    }

    /**
     * Shows the hot group only for the anchor, and only when the room is a video room, the
     * pull-new activity is true or the anchor type is 1. Every other case hides it and uses 11sp
     * text on the wish bottle.
     */
    protected fun setUpTaskAndWishButton() {
        if (getViewModel().isVideo() || getViewModel().getPullNewActivity().value == true || getViewModel().getAnchorType().value == 1) {
            if (getViewModel().isAnchor()) {
                mViewStubTopLayoutViewBinding?.layoutHotGroup?.setVisibleOrGone(true)
                // Anchor type 1 keeps its current welfare-time text instead of the generic task
                // label.
                if (getViewModel().getAnchorType().value != 1) {
                    mViewStubTopLayoutViewBinding?.txtWelfareTime?.setTextRes(R.string.common_task)
                }
                checkShowTaskUnreadHint()
                mViewStubTopLayoutViewBinding?.layoutTaskIv?.setImageRes(R.drawable.ic_task_star)
                mViewStubTopLayoutViewBinding?.wishBottleTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                // Runs after checkShowTaskUnreadHint, so the logged flag ("1" or "0") reflects the
                // unread badge as that call left it.
                getViewModel().getLiveLog().setTaskUnreadFlag(if (mViewStubTopLayoutViewBinding?.layoutTaskUnread?.visibility == View.VISIBLE) "1" else "0")
                return
            }
        }
        mViewStubTopLayoutViewBinding?.layoutHotGroup?.setVisibleOrGone(false)
        mViewStubTopLayoutViewBinding?.wishBottleTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
    }

    fun showChooseSongFragment() {
        if (isNotLoginAndJump()) {
            return
        }
        // The room id is pushed to the choose-song view model on every call, not only on the first
        // add.
        getChooseViewModel().setRoomId(getViewModel().getRoomIdData().value)
        if (!isAddChooseSongFragment) {
            isAddChooseSongFragment = true
            addFragment(getChooseSongFragment(), R.id.flChooseSongContainer, false, "ChooseSongFragment")
        } else {
            // Later calls show the existing instance with a state-loss-tolerant commit and post
            // true to the control LiveData.
            childFragmentManager.beginTransaction().also {
                it.showFragment(getChooseSongFragment())
                it.commitAllowingStateLoss()
                getChooseViewModel().getControlToShow().postValue(true)
            }
        }
    }

    fun showExitConfirmDialog() {
        activity?.let {
            // Singing is paused before the dialog appears. Choosing the negative button only
            // dismisses, so the session stays paused.
            getViewModel().newLiveSingState(LiveSingState.LiveSingStatePause)
            getViewModel().getLiveSingSession()?.setPlaying(false)
            val dialog = AlertDialog.Builder(it, 2131951633)
                    .setCancelable(true)
                    .setMessage(getString(R.string.live_sing_with_msg))
                    .setPositiveButton(getString(R.string.exit)) { dialog, _ ->
                        dialog.dismiss()
                        // The recording is finished before it is pushed. The push reports success
                        // or failure through its two toast callbacks.
                        getViewModel().getLiveSingSession()?.finishRecord()
                        getViewModel().getLiveSingSession()?.pushRecord(false, {
                            activity?.showToast(R.string.live_sing_with_push_tips)
                        }) {
                            activity?.showToast(R.string.live_sing_with_push_failure)
                        }
                        getViewModel().lrcHideV2()
                        getViewModel().startPickSong()
                        showFragment(getChooseSongFragment())
                        // Set synchronously here, unlike the postValue call in
                        // showChooseSongFragment.
                        getChooseViewModel().getControlToShow().value = true
                    }
                    .setNegativeButton(getString(R.string.live_sing_exit)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
            dialog.show()
        }
    }

    override fun showExitDialog(scene: Int) {
        // Scene 1 with the song picker resumed only hides the picker. Any other scene, or a picker
        // that is not resumed, opens the view model's exit dialog.
        if (scene == 1 && getChooseSongFragment().isResumed) {
            getChooseSongFragment().hideFragment()
        } else {
            getViewModel().showExitDialog(context)
        }
    }

    fun showGift(
        giftId: Long?, childGiftId: Long?, toUid: String?,
        userList: List<User>?, extras: HashMap<String, String>?) {
        if (isNotLoginAndJump()) {
            return
        }
        // With the compliance flag on, an anchor who passes neither a user list nor a target uid
        // triggers a user-list request and does not open the panel.
        if (ClientConfigManager.xConfig.getGameComplianceGiftOn()
            && getViewModel().isAnchor()
            && userList == null && toUid == null
        ) {
            getViewModel().getUserList()
            return
        }
        clickGiftIconEvent()

        // The method returns when there is no owner, before the panel-show flag is posted.
        val anchorUser = getViewModel().getOwner().value  ?: return
        getViewModel().getGiftPanelShow().postValue(true)
        val showLimitGift = StoragePrefs.getTipRecordPrefs().getLong("show_limit_gift_dialog", 0)
        if (showLimitGift > 0) {
            // Written with commit = true, so the timestamp is stored synchronously. This happens
            // only when show_limit_gift_dialog holds a positive value.
            StoragePrefs.getTipRecordPrefs().edit(commit = true) {
                this.putLong("first_enter_live_or_room_or_mv", System.currentTimeMillis())
            }
        }
        setGiftIconRedPoint()
        // An anchor sends to the given userList, which may be null. An audience member always
        // targets the owner.
        val targetUsers =
            if (getViewModel().isAnchor()) userList else listOf(anchorUser)
        // Keys are written in order, so referrer entries override caller extras and the fixed keys
        // below override both.
        val extrasInfo = hashMapOf<String, String>().apply {
            extras?.let {
                putAll(it)
            }
            getViewModel().getReferMap()?.let {
                putAll(it)
            }
            // If there is no live info, the value becomes the string "null".
            put("live_id_long", getViewModel().getLiveInfo()?.roomNid.toString())
            put("live_id", getViewModel().getRoomIdData().value ?: "")
            put("gone_user_select", (if (getViewModel().isAudience()) 1 else 0).toString())
            // A null id counts as 0 and is skipped. For example, 5 is stored as "5", while 0 or
            // null adds no key.
            if ((childGiftId ?: 0L) > 0L) {
                put("child_gift_id", childGiftId.toString())
            }
            put("play_way_type", getViewModel().getPlayWayTypeFlow().value.toString())
        }
        // When giftId is null the gift id defaults to 1000. The trailing lambda opens the oke
        // fragment.
        LiveRoomGiftFragment.newInstance(
            if (getViewModel().isVideo()) "live_video" else "live_audio", targetUsers,
            toUid, null,  giftId ?: 1000L, null, extrasInfo,
            null, getViewModel().getLiveInfo()?.authPolicy, getViewModel().getReferMap()?.get("live_attach_from_refer") ?: "",
            null, {
                showOkeFragment()
            }
        ).show(childFragmentManager, "LiveRoomGiftFragment")
    }
}
