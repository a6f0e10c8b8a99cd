/*
 * Base screen for live audio and video rooms: it binds the room's stubbed layouts and drives them
 * from the LiveViewModel's LiveData and flows. It also reacts to EventBus events for gifts,
 * comments, login, purchases and the fans club. Setup runs in this order: initViews lets the
 * subclass fill the bindings in initBindViewBinding, then builds the anchor or audience controls.
 * initObservers registers observers, most of them gated by shouldReceiveLiveData, for PK progress,
 * the wish bottle, traffic boxes, banners, mood effects, monsters and the song session. initLive
 * and releaseLive form a pair that registers and unregisters EventBus and starts and stops the
 * helpers; onViewCreated calls initLive directly, or in swipe mode the swipe view model's active
 * state does. The observers share fields such as bottleData, the badge flags giftChanged and
 * preferentialChanged, and the guide jobs, which later callbacks read to decide what to show.
 */
package com.telmezo.android.renvolix.live.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAccumulateGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveAnchorGuideFunctionBinding
import com.telmezo.android.renvolix.databinding.LayoutTrafficRewardCountDownBinding
import com.telmezo.android.renvolix.live.dialog.FansClubJoinTipDialog
import com.telmezo.android.renvolix.liveroom.monster.MonsterFragment
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.isOneOrThree
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.addFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftEffectViewModel
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonTopBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAnchorLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding
import com.telmezo.android.renvolix.databinding.IncludeSeriesGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveHintAnchorAfkBinding
import com.telmezo.android.renvolix.databinding.LayoutPurchaseContDownTipBinding
import com.telmezo.android.renvolix.firework.ui.FireWorkTogetherPresenter
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVM
import com.telmezo.android.renvolix.liveroom.data.RelayItem
import com.telmezo.android.renvolix.liveroom.viewmodels.MonsterViewModel
import com.telmezo.android.renvolix.widget.FadeEdgeRecyclerView
import app.event.FollowEvent
import org.greenrobot.eventbus.Subscribe
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.ThreadMode
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.gift.GiftEffectFragment
import com.telmezo.android.renvolix.live.dialog.LiveCloseTipDialog
import com.telmezo.android.renvolix.live.dialog.LiveSettingDialog
import com.telmezo.android.renvolix.beauty.BeautyEffectDialog
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.utils.setThrottledClickListener
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import androidx.lifecycle.asLiveData
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.data.bean.webviewDismissShowBox
import com.telmezo.android.renvolix.databinding.StubPkResultBinding
import com.telmezo.android.renvolix.databinding.StubRoomPkProgressAudioBinding
import com.telmezo.android.renvolix.databinding.StubRoomPkProgressBinding
import com.telmezo.android.renvolix.live.adapter.LiveBannerAdapter2
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.data.showDialogForRule
import com.telmezo.android.renvolix.live.dialog.LiveRankTipDialogFragment
import com.telmezo.android.renvolix.live.fragment.rank.LiveBoxManager
import com.telmezo.android.renvolix.live.widget.EmojiHitAnimManager
import com.telmezo.android.renvolix.liveroom.data.PkInfoStatus
import com.telmezo.android.renvolix.liveroom.RoomState
import com.telmezo.android.renvolix.liveroom.isMoodType
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.android.renvolix.utils.postValueIfChanged
import com.tencent.qgame.animplayer.util.ScaleType
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.gift.QuickSendGiftDialog
import com.telmezo.android.renvolix.common.global.helper.CoinPusherAddWindowHelper
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.event.LimitSpecialGiftDialogCloseEvent
import com.telmezo.android.renvolix.live.data.QuickCommentBean
import com.telmezo.android.renvolix.section.debug.SocketDebugView
import com.telmezo.android.renvolix.utils.GuideShowTimer
import app.event.AtUserEvent
import app.event.ConsumablePurchaseEvent
import app.event.GiftSendEvent
import app.event.LiveSendCommentEvent
import app.event.LoginEvent
import app.event.RoomEvent
import giftpanel.GiftPanelEvent
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.global.helper.LiveInfoCallBack
import com.telmezo.android.renvolix.common.global.helper.WindowType
import com.telmezo.android.renvolix.common.log.logEvent
import com.telmezo.android.renvolix.live.data.DownloadStatus
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.live.dialog.LiveAnchorTaskDialog
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.utils.showFragment
import com.telmezo.android.renvolix.utils.showToast
import com.telmezo.android.renvolix.utils.stopAnimatedDrawable
import app.event.RoomLiveSendCommentEvent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.databinding.SimpleTextviewBinding
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.live.dialog.FansClubJoinDialog
import com.telmezo.android.renvolix.live.dialog.LiveFansClubOpenedDialog
import com.telmezo.android.renvolix.oke.OkeFragment
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import image.GlideImageOptions
import event.FansClubEvent
import android.content.SharedPreferences.Editor
import com.telmezo.android.renvolix.databinding.LayoutLiveAudienceGuideBinding
import com.telmezo.android.renvolix.databinding.LayoutLiveInteractiveGuideBinding
import com.telmezo.android.renvolix.live.data.LIVE_ERROR
import com.telmezo.android.renvolix.live.data.LiveState
import com.telmezo.android.renvolix.live.data.PULL
import com.telmezo.android.renvolix.live.data.PULLING
import com.telmezo.android.renvolix.live.data.PUSH
import com.telmezo.android.renvolix.live.data.PUSHING
import image.loadFrameSequenceResource
import com.telmezo.android.renvolix.live.viewmodels.BottleVM
import com.telmezo.android.renvolix.live.viewmodels.EasyDownloadVM
import com.telmezo.android.renvolix.live.viewmodels.TrafficBoxVM
import com.telmezo.android.renvolix.live.widget.LiveListenerLyricViewManager
import com.telmezo.android.renvolix.live.widget.QuickSendGiftManager
import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.karabanner.Banner
import dimen.DimenUtils
import listener.OnBannerPageChangeListener
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.mini_anko.applyTextColor
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.network.websocket.getPushStateFlow
import com.telmezo.android.renvolix.databinding.LayoutSingPanelBinding
import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment
import com.telmezo.android.renvolix.section.ktv.choose.FragmentInDialogFragment
import com.telmezo.android.renvolix.live.dialog.LiveExitWithFollowDialog
import com.telmezo.android.renvolix.live.dialog.TrafficBoxSendListDialog
import com.telmezo.android.renvolix.live.dialog.TrafficOpenDialog
import com.telmezo.android.renvolix.live.util.ChoiceType
import com.telmezo.android.renvolix.live.util.FollowGuideUtil
import com.telmezo.android.renvolix.live.util.LiveSingSession
import com.telmezo.android.renvolix.liveroom.avatar.AvatarSession
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.runCoroutine
import java.util.HashMap
import jp.wasabeef.glide.transformations.BlurTransformation
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.live.fragment.rank.RankingGiftFragment
import com.telmezo.android.renvolix.liveroom.LuckyBagIconView
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.VibratorHelper
import com.telmezo.android.renvolix.utils.isWithinLastDay
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.setBadgeNumber
import image.load
import java.util.UUID
import android.content.DialogInterface
import android.widget.PopupWindow
import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialog
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.live.dialog.CommonRewardFragment
import com.telmezo.android.renvolix.live.fragment.rank.LiveBoxFragment
import com.telmezo.android.renvolix.section.billing.GameCoinDescDialog
import kotlinx.coroutines.withContext
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.live.dialog.LiveRewardDialog
import com.telmezo.android.renvolix.liveroom.LuckyBagCache
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.setFrameMargins
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.basic.utils.TimeUtils
import analytics.ShareVisitTracker
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.live.dialog.TrafficBoxDialog
import com.telmezo.android.renvolix.liveroom.isDisplayableType
import com.telmezo.android.renvolix.liveroom.isOverlayType
import com.telmezo.android.renvolix.liveroom.startPlayMoodEffect
import com.telmezo.android.renvolix.liveroom.stopMoodEffect
import com.telmezo.android.renvolix.utils.GiftToast
import com.telmezo.android.renvolix.utils.dpToPxInt

/**
 * 直播间、视频窗口 基类
 */
/**
 * 直播间的音频或视频或者电台的界面容器.
 *
 * 封装一些通用的初始化方法, 布局的inflate逻辑等
 */
/**
 * Base for the live audio/video room fragments. The view bindings are nullable because they may
 * not be inflated yet, so every access goes through ?.
 */
// Excerpt: this part of the fragment holds the relay gift firework display, the quick comment
// check, and the accessors for the fragment's view bindings, view models and adapter.
// Members used here but declared in other parts of the class:
//   private fun hideFireworkArea()
//   private fun sendRelayGift()
//   private fun showFireworkArea()
//   class SimpleAdapterDebug : BaseRecyclerAdapter<RecyclerView.ViewHolder, String>
@Suppress("UNCHECKED_CAST")
abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(), LiveQuickCommentWidget.QuickCommentListener {
    /**
     * Job of the beauty step of the anchor function guide. It is non-null only while that step
     * runs, and the guide's tap handler reads it to tell which step is on screen.
     */
    private var beautyGuideJob: Job? = null
    /**
     * Filled by the subclass in initBindViewBinding, which initViews calls before any other setup
     * reads it.
     */
    internal var mIncludeAvCommonBinding: IncludeFragmentAvCommonBinding? = null
    internal var mLayoutLiveAnchorGuideFunctionBinding: LayoutLiveAnchorGuideFunctionBinding? = null
    internal var mViewStubAccumulateGiftBinding: IncludeLiveAccumulateGiftLayoutBinding? = null
    internal var mViewStubCountDownViewBinding: LayoutTrafficRewardCountDownBinding? = null
    internal var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null
    /**
     * Like beautyGuideJob, these are set while the share or sing step runs and cleared when it
     * ends, so the tap handler can cancel the right step.
     */
    internal var shareGuideJob: Job? = null
    /**
     * Time in ms left on the anchor function guide. It starts at 9000 and drops by 3000 for each
     * step a tap skips, or to 0 when the last step is skipped. The hasOtherEnter observer defers
     * the interactive guide while this is above zero.
     */
    internal var showingFunctionGuideTime = 0L
    internal var singGuideJob: Job? = null

    /**
     * Traffic entry view, inflated from stubTraffic on the first true trafficShow. It is the first
     * candidate that changeLocationForFirework anchors the firework to.
     */
    private var trafficView: View? = null

    /**
     * Picks a position for the firework and emits it through fireWorkSession after a 1000 ms
     * delay. The first visible view among the traffic entry, firework icon, traffic countdown text
     * and wish bottle text becomes the target. Callers include every show or hide of those views,
     * so the firework follows whichever entry is on screen.
     */
    private fun changeLocationForFirework() {
        lifecycleScope?.launchInScope {
            delay(1000)
            // Anchor the firework below the first visible entry icon, otherwise fall back to a fixed offset
            val target = when {
                trafficView?.isVisible() == true -> trafficView
                mViewStubAccumulateGiftBinding?.fireworkIcon?.isVisible() == true -> mViewStubAccumulateGiftBinding?.fireworkIcon
                mViewStubCountDownViewBinding?.trafficBoxCountDownText?.isVisible() == true -> mViewStubCountDownViewBinding?.trafficBoxCountDownText
                mViewStubTopLayoutViewBinding?.wishBottleTv?.isVisible() == true -> mViewStubTopLayoutViewBinding?.wishBottleTv
                else -> null
            }
            // Position is taken in window coordinates, just below the target. Example: target top
            // at y 300 and height 60, with 10 dp = 30 px on a 3x screen, gives emitSize(x, 390).
            if (target != null) {
                val location = IntArray(2) { 0 }
                target.getLocationInWindow(location)
                viewModel.fireWorkSession.getFireworkDispatch()
                    .emitSize(location[0], (location[1] + target.height + DisplayUtils.dpIntToPxWithContext(mViewBinding.root.context, 10).toInt()))
            } else {
                // With no visible entry, the firework goes to the left edge, 120 dp from the
                // window top.
                viewModel.fireWorkSession.getFireworkDispatch()
                    .emitSize(0, DisplayUtils.dpIntToPxWithContext(mViewBinding.root.context, 120).toInt())
            }
        }
    }

    /**
     * The tag lookup keeps a single MonsterFragment in the child manager, even though three
     * monster observers call this.
     */
    private fun checkAddMonsterFragment() {
        if (childFragmentManager.findFragmentByTag("MonsterFragment") == null) {
            // The same live_video / live_audio label is used by the other fragments this class
            // creates.
            val liveType = if (viewModel.isVideo()) "live_video" else "live_audio"
            addFragment(
                MonsterFragment.newInstance(
                    liveType,
                    hashMapOf(),
                    viewModel.referMap?.get("live_attach_from_refer").orEmpty()
                ), R.id.container_monster, false, "MonsterFragment"
            )
        }
    }

    /**
     * Set on the first call, so the anchor function guide check runs at most once per fragment
     * instance, even for audience members.
     */
    private var isEnterGuide = false
    private fun checkShowAnchorFunctionGuide() {
        if (isEnterGuide) {
            return
        }
        // The flag is set before the role check, so an audience member is not checked again
        // either.
        isEnterGuide = true
        if (viewModel.isAudience()) {
            return
        }
        // A stored 1 means the guide was shown on this device before. The check then jumps
        // straight to showAnchorFunctionGuide, whose observer moves on to the interactive guide.
        val anchorGuideFunctionState = StoragePrefs.getNewDevicePrefs()
            .getInt("live_anchor_function_guide", 0)
        if (anchorGuideFunctionState == 1) {
            viewModel.showAnchorFunctionGuide.postValue(true)
            return
        }
        if (anchorGuideFunctionState != 1) {
            // The shown mark is written before the guide starts, so a guide that is interrupted is
            // not replayed on the next live.
            val editor = StoragePrefs.getNewDevicePrefs().edit()
            editor.putInt("live_anchor_function_guide", 1)
            editor.apply()

            // A ViewStub leaves its parent once inflated, so a non-null parent means the guide
            // layout has not been inflated yet. This keeps inflation to one time.
            if (mIncludeAvCommonBinding?.stubLiveGuideAnchor?.parent != null) {
                mIncludeAvCommonBinding?.stubLiveGuideAnchor?.let {
                    mLayoutLiveAnchorGuideFunctionBinding = LayoutLiveAnchorGuideFunctionBinding.bind(it.inflate())
                }
            }
            // Three steps, beauty then sing then share. Each tap below skips the step that is
            // showing.
            showingFunctionGuideTime = 9000
            // A tap skips the guide step currently shown and continues with the next one
            mLayoutLiveAnchorGuideFunctionBinding?.liveAnchorGuideView?.setOnClickListener {
                // The beauty step is showing: cancel it, hide it, take 3000 off the remaining
                // time, and run the sing and share steps in a new coroutine. Example: 9000 becomes
                // 6000.
                if (beautyGuideJob != null) {
                    beautyGuideJob?.cancel()
                    beautyGuideJob = null
                    mLayoutLiveAnchorGuideFunctionBinding?.liveGuideBeauty?.setGone()
                    showingFunctionGuideTime -= 3000
                    lifecycleScope.launchWhenResumed {
                        showSingGuide()
                        singGuideJob = null

                        showShareGuide()
                        shareGuideJob = null
                    }
                }
                // The sing step is showing: cancel it, hide it, and go on to the share step alone.
                if (singGuideJob != null) {
                    singGuideJob?.cancel()
                    singGuideJob = null
                    mLayoutLiveAnchorGuideFunctionBinding?.liveGuideSing?.setGone()
                    showingFunctionGuideTime -= 3000
                    lifecycleScope.launchWhenResumed {
                        showShareGuide()
                        shareGuideJob = null
                    }
                }
                // The share step is the last one. The whole guide view is hidden, the remaining
                // time is set to 0, and showAnchorFunctionGuide is posted so the interactive guide
                // check can follow.
                if (shareGuideJob != null) {
                    shareGuideJob?.cancel()
                    shareGuideJob = null
                    mLayoutLiveAnchorGuideFunctionBinding?.liveAnchorGuideView?.setGone()
                    showingFunctionGuideTime = 0
                    viewModel.showAnchorFunctionGuide.postValue(true)
                }
            }
            // Main sequence. Each show call launches its step inside withContext, and withContext
            // does not return until that child job ends or is cancelled, so the steps run one
            // after another. After each one the job field is cleared so the tap handler stops
            // treating it as current.
            lifecycleScope.launchWhenResumed {
                showBeautyGuide()
                beautyGuideJob = null

                showSingGuide()
                singGuideJob = null

                showShareGuide()
                shareGuideJob = null
            }
        }
    }

    /**
     * Holds the pending 10 s fans club tip so that a new follow-state change can replace it.
     */
    private var showFansJoinTipDialogJob: Job? = null

    private fun checkShowFansClubJoinTipDialog() {
        // Only follow states for which isOneOrThree returns true go on. The tip also waits when
        // the limit special gift dialog still needs to appear.
        if (viewModel.followOwnerState.value.isOneOrThree()) {
            if (viewModel.checkLimitSpecialGiftDialogNeedShow()) {
                return
            }
            // The preference defaults to true, so an eligible user with no stored value gets the
            // tip.
            val joinTipDialogFlag = StoragePrefs.getDefaultPrefs().getBoolean("live_show_fans_club_join_tip_dialog", true)
            if (joinTipDialogFlag) {
                // Cancelling first restarts the 10 s wait on each follow change, instead of
                // stacking several tips.
                showFansJoinTipDialogJob?.cancel()
                showFansJoinTipDialogJob = lifecycleScope.launchWhenCreated {
                    delay(10_000)
                    // Membership is checked again after the wait, so someone who joined in those
                    // 10 s gets no tip and keeps the flag for later.
                    if (isActive && viewModel.notJoinFansClub()) {
                        val editor = StoragePrefs.getDefaultPrefs().edit()
                        editor.putBoolean("live_show_fans_club_join_tip_dialog", false) //value改为false，表示粉丝团弹过次弹窗了
                        editor.apply()

                        FansClubJoinTipDialog.create().showDialog(activity, "FansClubJoinTipDialog")
                    }
                }
            }
        }
    }

    /**
     * Activity-scoped view models shared with other fragments of the room activity.
     * giftEffectViewModel below is scoped to this fragment only.
     */
    val chooseViewModel : LiveChooseSongVM by activityViewModels()

    internal val monsterViewModel: MonsterViewModel by activityViewModels()

    val giftEffectViewModel : GiftEffectViewModel by viewModels()

    /**
     * Job that hides the firework area after the relay slots fill up. It is cancelled on each
     * relay update and in releaseLive.
     */
    private var hideFireworkTaskJob: Job? = null

    /**
     * Fills the three relay avatar slots from the start of the list. Slots past the list's end are
     * blank and send a relay gift when tapped. Examples: one item leaves slots 2 and 3 clickable;
     * two items leave slot 3 clickable; three items fill the row and set up an automatic hide. An
     * empty list hides the area.
     */
    private fun updateRelayItems(items: List<RelayItem>) {
        Logger2.tag("relay_gift").logDebug("update relay items")
        if (items.isEmpty()) {
            hideFireworkArea()
        } else {
            showFireworkArea()
            mViewStubAccumulateGiftBinding?.fireworkItem1?.loadStaticImageWithDefaults(
                items[0].user?.avatarUrl, 0, glideWithObject = this)
            mViewStubAccumulateGiftBinding?.fireworkItem1?.setOnClickListener(null)
            // This drops a hide still pending from an earlier full list, so a newer, shorter list
            // stays visible.
            hideFireworkTaskJob?.cancel()
            if (items.size > 1) {
                mViewStubAccumulateGiftBinding?.fireworkItem2?.loadStaticImageWithDefaults(
                    items[1].user?.avatarUrl, 0, glideWithObject = this)
                mViewStubAccumulateGiftBinding?.fireworkItem2?.setOnClickListener(null)
                if (items.size > 2) {
                    mViewStubAccumulateGiftBinding?.fireworkItem3?.loadStaticImageWithDefaults(
                        items[2].user?.avatarUrl, 0, glideWithObject = this)
                    mViewStubAccumulateGiftBinding?.fireworkItem3?.setOnClickListener(null)
                    // 3 是满的，准备隐藏隐藏
                    lifecycleScope.launch {
                        // The area hides 1000 ms after the row is full. The job stored in
                        // hideFireworkTaskJob is the inner launch, which is created only once that
                        // wait is over.
                        delay(1000)
                        hideFireworkTaskJob = lifecycleScope.launch {
                            // hide
                            hideFireworkArea()
                        }
                    }
                } else {
                    // Exactly two items: the third slot is cleared and becomes the send button.
                    mViewStubAccumulateGiftBinding?.fireworkItem3?.loadStaticImageWithDefaults(null, 0, glideWithObject = this)
                    mViewStubAccumulateGiftBinding?.fireworkItem3?.setOnClickListener {
                        sendRelayGift()
                    }
                }
            } else {
                // Exactly one item: both remaining slots are cleared and each sends a relay gift
                // when tapped.
                mViewStubAccumulateGiftBinding?.fireworkItem2?.loadStaticImageWithDefaults(null, 0, glideWithObject = this)
                mViewStubAccumulateGiftBinding?.fireworkItem2?.setOnClickListener {
                    sendRelayGift()
                }
                mViewStubAccumulateGiftBinding?.fireworkItem3?.loadStaticImageWithDefaults(null, 0, glideWithObject = this)
                mViewStubAccumulateGiftBinding?.fireworkItem3?.setOnClickListener {
                    sendRelayGift()
                }
            }
        }
    }

    /**
     * Shows the audience quick comment bar after three checks in this order: the user is not the
     * anchor, the client config has quick texts, and LiveQuickCommentWidget allows it. initLive
     * calls this for audience members once the widget's listener is attached.
     */
    protected fun checkShowQuickComment() {
        if (viewModel.isAnchor()) {
            // judge role
            return
        }
        val quickTexts = ClientConfigManager.instance.quickTexts
        if (quickTexts.isNullOrEmpty()) {
            // judge data
            return
        }
        if (LiveQuickCommentWidget.isQuickCommentAllowed()) {
            // judge switch
            mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.apply {
                // canShow is the flag the keyboard handler and the comment-sent handler consult.
                // It turns true here and goes back to false in onLiveSendCommentEvent.
                canShow = true
                showView()
                refresh(quickTexts)
            }
        } else {
            mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.apply {
                hideView()
            }
        }
    }

    /**
     * Bottom controls for audience members. The gift badges, quick comment widget and game entry
     * live here, so all of them are no-ops for the anchor.
     */
    internal var mViewStubAudienceLayoutViewBinding: IncludeLiveAudienceLayoutBinding? = null

    /**
     * Chat list and new-message tip handed to the skeleton base class. They stay null until the
     * center and common bindings are set.
     */
    override val liveChatRv: FadeEdgeRecyclerView?
        get() = mIncludeLiveCommonCenterBinding?.liveChatRv

    override val liveNewMsgTip: TextView?
        get() = mIncludeAvCommonBinding?.liveNewMsgTip

    /**
     * Further stub and include bindings. They follow the same rule: null until bound, and every
     * use is a safe call.
     */
    protected var mIncludeAvCommonTopBinding: IncludeFragmentAvCommonTopBinding? = null

    var mIncludeLiveCommonCenterBinding: IncludeLiveCommonCenterBinding? = null

    protected var mLayoutLiveHintAnchorAfkBinding: LayoutLiveHintAnchorAfkBinding? = null

    internal var mViewStubAnchorLayoutViewBinding : IncludeLiveAnchorLayoutBinding? = null

    protected var mViewStubSeriesGiftBinding: IncludeSeriesGiftLayoutBinding? = null

    /**
     * End-time text and its group for the mood effect countdown, shown by showMoodEffectTime and
     * hidden by hideMoodEffectTime.
     */
    protected var mLiveEndTimeTv: TextView? = null

    protected var mLiveEndTimeGroup: Group? = null

    var purchaseContDownTipBinding: LayoutPurchaseContDownTipBinding? = null

    /**
     * Rows for the debug song log. initDebugText attaches the adapter, and the song observers add
     * lines only when App.isDebug. It is created lazily without locking and read from the main
     * thread.
     */
    val adapter: SimpleAdapterDebug by lazy(LazyThreadSafetyMode.NONE) { SimpleAdapterDebug() }

    /**
     * Attached to the firework dispatch in initGiftObservers if it was already set by then. While
     * null, no presenter is attached.
     */
    var fireWorkTogetherPresenter: FireWorkTogetherPresenter? = null

    /**
     * Event label picked from the room kind: radio_room for audio rooms, live_room otherwise.
     */
    val roomEvent: String
        get() = if (viewModel.isAudio()) "radio_room" else "live_room"

    /**
     * Any FollowEvent marks the gift panel as closed. This is the same flag the follow guide
     * observer watches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftFragmentDismissEvent(event : FollowEvent) {
        viewModel.giftPanelShow.postValue(false)
    }

    /**
     * One listener instance serves both the anchor's beauty sheet and the audience's setting
     * sheet.
     */
    private val settingClickListener = SettingClickListener()

    /** Handles the items of the anchor's beauty sheet and the audience's setting sheet. */
    private inner class SettingClickListener : LiveSettingDialog.OnItemClickListener {
        // The beauty, filter and props items all open the same BeautyEffectDialog.
        override fun onBeautyClick() = showBeautyEffectDialog()

        override fun onFilterClick() = showBeautyEffectDialog()

        override fun onPropsClick() = showBeautyEffectDialog()

        override fun onShareClick() = showShareDialog()

        // Feedback and chat are passed on to optionPresenter, which is bound in initViews.
        override fun onFeedbackClick() = optionPresenter.onFeedbackClick()

        override fun onChatClick() = optionPresenter.openMessageDialog()

        private fun showBeautyEffectDialog() {
            BeautyEffectDialog.newInstance().showDialog(this@BaseAvFragment, "beauty_effect_dialog_fragment")
        }
    }

    /**
     * Sets up the anchor's bottom controls. The gift button shows only when gameComplianceGiftOn
     * is set, and a single listener handles gift, comment and end by view id. The settings icon is
     * shown and the chat badge is seeded from ConversationManager.
     */
    open fun initAnchorView() {
        if (ClientConfigManager.xConfig.gameComplianceGiftOn) {
            mViewStubAnchorLayoutViewBinding?.liveAnchorGiftBtn?.setVisible()
        } else {
            mViewStubAnchorLayoutViewBinding?.liveAnchorGiftBtn?.setGone()
        }

        val anchorClickListener = View.OnClickListener {
            when (it.id) {
                R.id.live_anchor_gift_btn -> {
                    showBeginLiveSeatGiftDialog()
                }
                R.id.live_comment_anchor_btn -> onAnchorInputClick(this, it)
                // End live asks for confirmation first. On confirm, isAnchorEnd is set, the end
                // button is hidden against a second tap, and the live is finished.
                R.id.live_anchor_end_btn -> {
                    val dialog = LiveCloseTipDialog.newInstance(false)
                    dialog.setOnItemClickListener {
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

        // The anchor opens LiveSettingDialog with mode 3, while the audience setting button uses
        // mode 2 with the mute and effect states. Both share settingClickListener.
        mViewStubAnchorLayoutViewBinding?.liveAnchorBeautyBtn?.setThrottledClickListener {
            viewModel.liveLog.logEvent("beauty_button_click")
            val dialog = LiveSettingDialog.newInstance(3)
            dialog.showDialog(this, "LiveSettingDialog")
            dialog.setOnItemClickListener(settingClickListener)
        }

        // The top settings icon is shown only for the anchor.
        mViewStubTopLayoutViewBinding?.settingIv?.setVisibleOrGone(viewModel.isAnchor)

        // Initial unread count. Later values come from the ConversationManager flow observed in
        // initObservers.
        setChatBadgeCount(ConversationManager.chatUnreadTotal)
    }

    /**
     * Sets up the audience's bottom controls: first-charge tag, gift red point, comment and
     * setting buttons, and the fans club tip. The purchase countdown tip is also scheduled for
     * shortly after resume.
     */
    open fun initAudienceView() {
        setGiftTagVisibility()
        // A stored limit gift dialog time above 0 means the limit offer has been shown, so the red
        // point state is worked out again.
        if (StoragePrefs.defaultPrefs().getLong("show_limit_gift_dialog", 0L) > 0L) {
            setGiftIconRedPoint()
        }
        mViewStubAudienceLayoutViewBinding?.liveCommentAudienceBtn?.setOnClickListener {
            when (it.id) {
                R.id.live_comment_audience_btn -> onAudienceInputClick(this, it)
            }
        }
        mViewStubAudienceLayoutViewBinding?.liveAudiSettingBtn?.setThrottledClickListener {
            viewModel.liveLog.logEvent("setting_button_click")
            // Mute defaults to off and effects to on when the LiveData has no value yet.
            val isMute = viewModel.isMute.value == true
            val isOn = viewModel.liveEffectOn.value ?: true

            val dialog = LiveSettingDialog.newInstance(2, isMute, isOn)
            dialog.showDialog(this, "LiveSettingDialog")
            dialog.setOnItemClickListener(settingClickListener)
        }
        // The fans club tip check runs on each follow-state change, but only while
        // shouldReceiveLiveData lets data through.
        viewModel.followOwnerState.observeWhen(
            viewLifecycleOwner,
            ShouldReceiveLiveDataRef(this)
        ) {
            checkShowFansClubJoinTipDialog()
        }
        // The purchase tip is requested 200 ms after the fragment is resumed. The
        // showPurchaseCountDownTip observer does the real checks.
        lifecycleScope.launchWhenResumed {
            delay(200L)
            viewModel.showPurchaseCountDownTip.postValue(true)
        }
        setChatBadgeCount(ConversationManager.chatUnreadTotal)
    }

    /**
     * Gift effects are added only in normal rooms, into gift_effect_fragment_container.
     */
    fun initGiftEffectFragment() {
        if (viewModel.isNormalRoom) {
            addFragment(
                GiftEffectFragment.newInstance(if (viewModel.isVideo) "live_video" else "live_audio"),
                R.id.gift_effect_fragment_container
            )
        }
    }

    /**
     * Last giftChangedLiveData value seen. The badge is redrawn only when this changes.
     */
    private var giftChanged = false

    /**
     * True while the new-anchor reward dialog is open. The hasOtherEnter observer skips the
     * interactive guide during that time.
     */
    private var showingLiveRewardDialog = false

    /**
     * Created in initBanner and released in destroyBanner.
     */
    private var mBannerAdapter: LiveBannerAdapter2? = null

    /**
     * Current wish bottle, or null when there is none. It decides what updateWishBottle draws and
     * which bottle flag is logged.
     */
    private var bottleData: BottleData? = null

    /**
     * Updated from the banner's page callbacks so the room box countdown updates the page that is
     * showing.
     */
    private var curBannerPosition = 0

    /**
     * PK progress bindings for video and audio. Each is inflated from its stub on the first PK
     * info that needs it, so at most one of them is non-null for a given room type.
     */
    internal var mViewStubPkProgressBinding: StubRoomPkProgressBinding? = null

    internal var mViewStubPkProgressAudioBinding: StubRoomPkProgressAudioBinding? =
        null

    private var mViewStubPkResultBinding: StubPkResultBinding? = null

        /**
         * Makes sure the promote lottery reaches the monster view model one time per fragment,
         * however often the flow emits.
         */
        private var monsterPromoteLotteryDone = false

    /**
     * Runs the base observers, then the gift and common ones, then the lyric ones. Almost every
     * observer here passes shouldReceiveLiveData as its checker, so values are dropped while that
     * returns false.
     */
    override fun initObservers() {
        super.initObservers()
        initGiftObservers()
        initCommonObservers()
        listenerLyricManager.initObservers()
        // Both keys open the anchor task dialog. The value is then reset to null so the same key
        // can trigger again, and the null check ignores that reset.
        showDialogForRule.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it == null) return@observeWhen
            when (it) {
                "live_anchor_task_fragment" -> {
                    showLiveAnchorTaskDialog()
                }
                "enter_user_anchor_task" -> {
                    showLiveAnchorTaskDialog()
                }
            }
            showDialogForRule.postValue(null)
        }
        // Values left when a web view closes. The traffic key opens the batch box dialog, the task
        // key opens the task dialog, and the value is reset to null afterwards.
        webviewDismissShowBox.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it == null) return@observeWhen
            when (it) {
                "traffic_fragment" -> {
                    showTrafficBoxDialog()
                }
                "live_anchor_task_fragment" -> {
                    showLiveAnchorTaskDialog()
                }
            }
            webviewDismissShowBox.postValue(null)
        }
        // Reopens the traffic box dialog after its send list closes, then clears the trigger.
        viewModel.trafficListDismissShowBox.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it == "traffic_fragment") {
                showTrafficBoxDialog()
            }
            viewModel.setTrafficListDismissShowBox(null)
        }
        // Each new owner updates LiveRoomApi and the download VM's member and role flags, starts
        // the box manager and loads the owner's bottle. It also drops any stale audience wish
        // fragment and runs the hello/follow check.
        viewModel.owner.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            LiveRoomApi.setAnchorUid(it?.uid ?: "")
            LiveRoomApi.setSelectedUser(it)
            // An owner counts as a member when membership is above 0. A null membership counts as
            // 0.
            downloadVM.liveOwnerIsMember = (it.membership  ?: 0)> 0
            downloadVM.isAnchor = viewModel.isAnchor()
            // A positive share channel from the entry triggers a share. toShareWithChanel lets
            // this happen once per fragment.
            if (viewModel.shareChannel > 0) {
                toShareWithChanel(viewModel.shareChannel)
            }
            viewModel.startLiveBoxManager()
            bottleVM.getBottleData(it.uid)
            removeWishAudienceFragment()
            viewModel.checkToShowHelloAndFollowDialog(it)
            viewModel.avatarSession.onOwnerChanged()
        }
        // Audience only. A non-null value inserts the emoji-and-gift item into the quick comment
        // bar, and null removes it.
        viewModel.showOrHideQuickCommentEmoji.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (viewModel.isAnchor()) return@observeWhen
            if (it != null) {
                AppLog.logEvent("banner", "show", mapOf("activity_name" to "sing_quick_gift"))
                it.giftId = 7005
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.insertEmojiAndGiftItem(it)
            } else {
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.removeEmojiItem()
            }
        }
        viewModel.quickCommentEmojiInsertUser.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (viewModel.isAnchor()) return@observeWhen
            mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.updateEmojiUsers(it)
        }
        // Plays the emoji hit animation. For audience members, the emoji users shown in the bar
        // are also cleared once they are full.
        viewModel.emojiHitAnimLiveData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            EmojiHitAnimManager.play(it)
            if (viewModel.isAudience()) {
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.clearEmojiUsersWhenFull()
            }
        }
        // Uses a plain observe with the gate checked inside, which has the same effect as
        // observeWhen with shouldReceiveLiveData.
        viewModel.isDisabledChat.observe(viewLifecycleOwner){
            if (shouldReceiveLiveData()) {
                LiveRoomApi.setBanned(it)
            }
        }
        // Task and wish button layout depends on anchorType, so it is rebuilt on every change.
        viewModel.anchorType.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            setUpTaskAndWishButton()
        }

        // For new anchors (anchorType 1), this shows the time left to the next welfare gear, with
        // gear times from config.
        viewModel.welfareTime.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (viewModel.anchorType.value != 1) return@observeWhen
            // Missing config entries fall back to 600, 1800 and 3600 seconds.
            val newAnchorGear = ClientConfigManager.xConfig.live?.newAnchorGear
            val firstTime = newAnchorGear?.getOrNull(0)?.time ?: 600L
            val secondTime = newAnchorGear?.getOrNull(1)?.time ?: 1800L
            val thirdTime = newAnchorGear?.getOrNull(2)?.time ?: 3600L
            // The first gear not yet reached sets the text. Example: 700 s elapsed with the
            // defaults is past 600 but not past 1800, so it shows 1100 s. Past the last gear the
            // text is hidden.
            when {
                it <= firstTime -> {
                    mViewStubTopLayoutViewBinding?.txtWelfareTime?.text =
                        formatDurationSeconds(firstTime - it)
                }
                it <= secondTime -> {
                    mViewStubTopLayoutViewBinding?.txtWelfareTime?.text =
                        formatDurationSeconds(secondTime - it)
                }
                it <= thirdTime -> {
                    mViewStubTopLayoutViewBinding?.txtWelfareTime?.text =
                        formatDurationSeconds(thirdTime - it)
                }
                else -> {
                    mViewStubTopLayoutViewBinding?.txtWelfareTime?.apply {
                        setGone(this)
                    }
                }
            }

        }
        // Makes sure the banner exists. For audience members, the first banner item's isNewAnchor
        // is kept in line with the value being 1, and only that page is redrawn, only when it
        // changed and the pager is idle.
        viewModel.roomAnchorType.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }){
            initBanner()
            if (viewModel.isAudience()) {
                if (mBanner?.isRecyclerViewIdle() != true) return@observeWhen
                mBanner?.post {
                    val data = mBannerAdapter?.getData(0) as XConfig.RoomActivityBanner? ?: return@post
                    val update = data.isNewAnchor != (it == 1)
                    if (update) {
                        data.isNewAnchor = it == 1
                        mBannerAdapter?.notifyItemChanged(mBannerAdapter?.getBannerPosition(0) ?: 0, "update")
                    }
                }
            }
        }
        // Passes the room box remaining time to the banner page that is showing, but only while
        // the pager is idle.
        viewModel.roomBoxRemainTime.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (viewModel.isAudience()) {
                if (mBanner?.isRecyclerViewIdle() != true) return@observeWhen
                mBanner?.post {
                    mBannerAdapter?.updateRoomBox(curBannerPosition,it)
                }
            }
        }
        // Audience members start the room box countdown when box data arrives. The banner list is
        // rebuilt only when the box data belongs to this room, matched by roomIdData against
        // LiveBoxManager.boxKey.
        LiveBoxManager.roomBoxData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (viewModel.isAudience()) {
                if (it != null) {
                    viewModel.startLiveRoomBoxCountDown()
                }
            }
            if (viewModel.roomIdData.value != LiveBoxManager.boxKey) return@observeWhen
            initBanner()
            setBannerData()
        }
        // Reached once the anchor function guide is done or was already seen.
        viewModel.showAnchorFunctionGuide.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            checkShowInteractiveGuide()
        }
        // A new entrant can start the interactive guide, unless the reward dialog is open. While
        // the function guide still has time left, the check is handed to a coroutine instead of
        // running now.
        viewModel.hasOtherEnter.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it && !showingLiveRewardDialog) {
                if (showingFunctionGuideTime <= 0L) {
                    checkShowInteractiveGuide()
                } else {
                    lifecycleScope.launch {
                        delay(showingFunctionGuideTime - System.currentTimeMillis())
                        checkShowInteractiveGuide()
                    }
                }
            }
        }
        // Any value opens the reward flow. showLiveRewardDialog then decides between the reward
        // dialog and the purchase tip.
        viewModel.showInteractiveGuide.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            showLiveRewardDialog()
        }

        viewModel.showPurchaseCountDownTip.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            showPurchaseCountDownTip()
        }
        // Turning effects off stops the mood effect and hides its timer. Turning them on restarts
        // the room's current effect type, but only if that type is a mood type and the room is
        // normal.
        viewModel.liveEffectOn.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it != true) {
                stopMoodEffect()
                hideMoodEffectTime()
            } else {
                viewModel.animManager.roomEffectTypeLiveData.value?.takeIf { type ->
                    isMoodType(type) && viewModel.isNormalRoom()
                }?.apply {
                    startMoodEffect(this)
                    showMoodEffectTime(this)
                }
            }
        }
        // Effect type changes apply only in normal rooms with effects not switched off. A null
        // LiveData value counts as on here.
        viewModel.animManager.roomEffectTypeLiveData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) { type ->
            if (viewModel.isNormalRoom() && viewModel.liveEffectOn.value != false) {
                if (isMoodType(type)) {
                    startMoodEffect(type!!)
                    showMoodEffectTime(type)
                } else {
                    stopMoodEffect()
                    hideMoodEffectTime()
                }
            }
        }
        // Audience members see the away hint while anchorIsActive is 0.
        viewModel.anchorIsActive.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) { isActive ->
            if (viewModel.isAudience()) {
                mLayoutLiveHintAnchorAfkBinding?.hintLiveAnchorAfk?.run {
                    setVisibleOrGone(isActive == 0)
                }
            }
        }

        // Entering landscape resets the song chooser's tabs to the first one.
        viewModel.landscape.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it) {
                chooseViewModel.tabList.postValue(null)
                chooseViewModel.tabIndexDefault.postValue(0)
            }
        }

        // Room up time is the clock for two things: the monster timer, when the monster config
        // displays it, and the PK countdown, while a PK runs or has just ended.
        viewModel.liveRoomUpTime.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            val monsterConfig = viewModel.repository.monster
            if (monsterConfig?.isDisplayTime == true) {
                monsterViewModel.roomUpTime.postValue(it)
            }

            if (PkInfoStatus.isPking(viewModel.pkInfoLiveData.value?.status) ||
                    PkInfoStatus.isPkEnd(viewModel.pkInfoLiveData.value?.status)) {
                viewModel.pkCountDownLiveData.postValue(it)
            }
        }
        // Plain observe: the live type is forwarded to the monster view model and LiveRoomApi even
        // while other observers are gated.
        viewModel.liveType.observe(viewLifecycleOwner) {
            monsterViewModel.liveType.value = it
            LiveRoomApi.setPlayType(it)
        }

        // Monster state arrives as flows, turned into LiveData so it can use the same gate as the
        // other observers.
        viewModel.repository.monsterFlows.let { monsterFlows ->
            monsterFlows.monsterDataFLow.asLiveData().observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
                DebugLog.log(Logger2.tag("monster"), "observe moster in live $it")
                if (it != null) {
                    checkAddMonsterFragment()
                }
                monsterViewModel.monsterLiveData.postValueIfChanged(it)
            }
            // A negative destroy level is ignored. Any level of 0 or more marks the monster as
            // failed, and a level of 5 or more adds the monster fragment and posts a lottery of
            // kind 2 with that level.
            monsterFlows.monsterDestroyLevelFLow.asLiveData().observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
                it.takeIf { v -> v >= 0 }?.apply {
                    monsterViewModel.monsterStatus.postValue(RoomState.FailedState)
                    if (this >= 5) {
                        checkAddMonsterFragment()
                        monsterViewModel.monsterHasLottery.postValue(Pair(2, this))
                    }
                }
            }
            // A positive promote value adds the monster fragment and posts a lottery of kind 1 the
            // first time it is seen.
            monsterFlows.monsterPromoteLotteryFlow.asLiveData().observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
                it.takeIf { v -> v > 0 }?.apply {
                    if (!monsterPromoteLotteryDone) {
                        monsterPromoteLotteryDone = true
                        checkAddMonsterFragment()
                        monsterViewModel.monsterHasLottery.postValue(Pair(1, this))
                    }
                }
            }
        }
        // Merges wish bottle updates into bottleData. A null value clears it. The first value
        // after null builds the gift panel item from the gift and resource caches and reloads the
        // bottle. Later values copy only the amounts. The view is redrawn in every case.
        viewModel.bottleUpdateData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it == null) {
                bottleData = null
            }
            it?.also {
                if (bottleData == null) {
                    viewModel.liveLog.logWishBottle("1")
                    bottleData = it.apply {
                        giftPanelItem = GiftPanelItem(giftId,
                            AccountManager.getGiftCache()[giftId ?: 0L],
                            GiftManager.getGiftResources()[giftId ?: 0L])
                    }
                    bottleVM.getBottleData(viewModel.owner.value?.uid)
                    viewModel.bottleExpiration = bottleData?.expiration ?: -1L
                } else {
                    bottleData?.apply {
                        expectAmount = it.expectAmount
                        expectCoinAmount = it.expectCoinAmount
                        currentAmount = it.currentAmount
                        currentCoinAmount = it.currentCoinAmount
                        // A different gift id means a new bottle, so the full bottle data is
                        // fetched again.
                        if (giftId != it.giftId) {
                            bottleVM.getBottleData(viewModel.owner.value?.uid)
                        }
                    }
                }
            }
            updateWishBottle()
        }
        // Audience only: the combo count for the quick gift in the comment bar.
        viewModel.quickGiftComboCount.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (viewModel.isAudience()){
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.updateGiftComboCount(it)
            }
        }
        // Drives the PK progress bar. When the PK ends, the bar is shown and the result animation
        // is queued. During a PK the listeners are attached and the bar is updated. Any other
        // status hides the bar once more than 10 s of room time have passed since the end. A null
        // value hides it at once.
        viewModel.pkInfoLiveData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) { pkInfo ->
            if (pkInfo != null) {
                val isPkEnd = PkInfoStatus.isPkEnd(pkInfo.status)
                if (isPkEnd) {
                    if (viewModel.isVideo()) {
                        if (mViewStubTopLayoutViewBinding?.stubPkProgress?.parent != null) {
                            mViewStubTopLayoutViewBinding?.stubPkProgress?.inflate()?.apply {
                                mViewStubPkProgressBinding = StubRoomPkProgressBinding.bind(this)
                            }
                        }
                        // Video rooms push the monster view down by 50 while the PK bar is showing
                        // and set it back to 5 when the bar hides.
                        monsterViewModel.monsterViewAdditionalMarginTopLiveData.postValue(50)
                        mViewStubPkProgressBinding?.roomPkProgress?.apply {
                            setVisible(this)
                        }
                        mViewStubPkProgressBinding?.roomPkProgress?.updateInfo(pkInfo)
                    } else if (viewModel.isAudio()) {
                        if (mIncludeLiveCommonCenterBinding?.stubAudioPkProgress?.parent != null) {
                            mIncludeLiveCommonCenterBinding?.stubAudioPkProgress?.inflate()
                                ?.apply {
                                    mViewStubPkProgressAudioBinding =
                                        StubRoomPkProgressAudioBinding.bind(this)
                                }
                        }
                        mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.apply {
                            setVisible(this)
                        }
                        mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.updateInfo(
                            pkInfo
                        )
                    }
                    // Posts the result animation. The countdown is forced to 0 after 1 s, and any
                    // earlier ending job is cancelled so a single one is pending.
                    viewModel.pkResultAnimatorLiveData.postValue(pkInfo)
                    viewModel.pkEndingJob?.cancel()
                    viewModel.pkEndingJob = lifecycleScope.launch {
                        delay(1000)
                        viewModel.pkCountDownLiveData.postValue(0L)
                    }
                    // PK end time on the room clock is the countdown plus the current up time.
                    // Example: countDown 300 at up time 1200 gives 1500.
                    viewModel.currentPkEndTimeByRoomTime =
                        (pkInfo.countDown
                            ?: 0L) + (viewModel.liveRoomUpTime.value ?: 0L)
                    viewModel.liveLog.logPkEnd(pkInfo)
                } else if (PkInfoStatus.isPking(pkInfo.status)) {
                    // True when the PK partner has a non-blank room id that differs from the one
                    // stored. This triggers the enter animation and stores the new id.
                    val updateCurrentTarget = !pkInfo.pkUser?.roomId.isNullOrBlank() && viewModel.currentPkTargetRoomId != pkInfo.pkUser?.roomId
                    if (viewModel.isVideo()) {
                        if (mViewStubTopLayoutViewBinding?.stubPkProgress?.parent != null) {
                            mViewStubTopLayoutViewBinding?.stubPkProgress?.inflate()?.apply {
                                mViewStubPkProgressBinding = StubRoomPkProgressBinding.bind(this)
                            }
                        }
                        mViewStubPkProgressBinding?.roomPkProgress?.setListener(PkProgressListener(pkInfo, this@BaseAvFragment))
                    } else if (viewModel.isAudio()){
                        if (mIncludeLiveCommonCenterBinding?.stubAudioPkProgress?.parent != null) {
                            mIncludeLiveCommonCenterBinding?.stubAudioPkProgress?.inflate()?.apply {
                                mViewStubPkProgressAudioBinding = StubRoomPkProgressAudioBinding.bind(this)
                            }
                        }
                        mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.setListener(PkAudioProgressListener(pkInfo, this@BaseAvFragment))
                    }
                    if (updateCurrentTarget) {
                        viewModel.currentPkTargetRoomId = pkInfo.pkUser?.roomId
                    }
                    if (viewModel.isVideo()) {
                        monsterViewModel.monsterViewAdditionalMarginTopLiveData.postValue(50)
                    }
                    // Both bindings are updated. Only the one matching the room type was inflated,
                    // and the other call does nothing through its null binding.
                    mViewStubPkProgressBinding?.roomPkProgress?.apply {
                        setVisible(this)
                    }
                    mViewStubPkProgressBinding?.roomPkProgress?.updateInfo(pkInfo)
                    mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.apply {
                        setVisible(this)
                    }
                    mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.updateInfo(pkInfo)
                    if (updateCurrentTarget) {
                        mViewStubPkProgressBinding?.roomPkProgress?.enterAnim()
                        mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.enterAnim()
                    }
                    viewModel.currentPkEndTimeByRoomTime = (pkInfo.countDown ?: 0L) + (viewModel.liveRoomUpTime.value ?: 0L)
                } else if (viewModel.currentPkEndTimeByRoomTime > 0L && (viewModel.liveRoomUpTime.value ?: 0L) - viewModel.currentPkEndTimeByRoomTime > 10) {
                    viewModel.currentPkTargetRoomId = null
                    if (viewModel.isVideo()) {
                        monsterViewModel.monsterViewAdditionalMarginTopLiveData.postValue(5)
                    }
                    mViewStubPkProgressBinding?.roomPkProgress?.apply {
                        setGone(this)
                    }
                    mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.apply {
                        setGone(this)
                    }
                }
            } else {
                if (viewModel.isVideo()){
                    monsterViewModel.monsterViewAdditionalMarginTopLiveData.postValue(5)
                }
                mViewStubPkProgressBinding?.roomPkProgress?.apply {
                    setGone(this)
                }
                mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.apply {
                    setGone(this)
                }
            }
        }
        // Seconds left = end time minus the current tick, and never below 0. Example: 1500 − 1450
        // = 50. A null tick counts as Long.MAX_VALUE, which gives 0.
        viewModel.pkCountDownLiveData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            val countTime = max(viewModel.currentPkEndTimeByRoomTime - (it ?: Long.MAX_VALUE), 0L)

            mViewStubPkProgressBinding?.roomPkProgress?.apply {
                updateCountDown(countTime)
            }
            mViewStubPkProgressAudioBinding?.roomPkProgressAudio?.apply {
                updateCountDown(countTime)
            }
            // Once a tick is more than 10 past the end time, a post of 0 is scheduled after 1 s,
            // unless one is already pending.
            if (it != null && it - viewModel.currentPkEndTimeByRoomTime > 10L) {
                if (viewModel.pkEndingJob?.isActive != true) {
                    viewModel.pkEndingJob = lifecycleScope.launch {
                        delay(1000)
                        viewModel.pkCountDownLiveData.postValue(0L)
                    }
                }
            }
        }
        // Plays the PK result animation one time, fit to center. Status 5, 6 and 7 pick the win,
        // lose and draw assets. Any other ended status returns without playing, and a non-ended or
        // null value hides the player.
        viewModel.pkResultAnimatorLiveData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }) {
            if (it != null && PkInfoStatus.isPkEnd(it.status)) {
                if (mIncludeAvCommonBinding?.stubPkResultContainer?.parent != null) {
                    mIncludeAvCommonBinding?.stubPkResultContainer?.inflate()?.apply {
                        mViewStubPkResultBinding = StubPkResultBinding.bind(this)
                    }
                }
                mViewStubPkResultBinding?.pkResultVap?.apply {
                    setLoop(1)
                    setScaleType(ScaleType.FIT_CENTER)
                    setAnimListener(NoOpAnimListener())
                    val assetPath = when(it.status) {
                        5 -> "pk_result_vap_win.mp4"
                        6 -> "pk_result_vap_lose.mp4"
                        7 -> "pk_result_vap_draw.mp4"
                        else -> return@observeWhen
                    }

                    // The asset is copied on the IO dispatcher, and playback starts back on
                    // lifecycleScope's main dispatcher.
                    context?.assets?.apply {
                        lifecycleScope.launch(Dispatchers.IO) {
                            ResourceLoader.copyAssets(this@apply, assetPath, true)?.apply {
                                lifecycleScope.launch {
                                    startPlay(this@apply)
                                }
                            }
                        }
                    }
                }
            } else {
                mViewStubPkResultBinding?.pkResultVap?.apply {
                    setGone(this)
                }
            }
        }

        // In swipe mode, the page's active state drives the live: active runs initLive and
        // inactive runs releaseLive.
        if (viewModel.isSwipeMode()) {
            swipeViewModel.isActive().observe(viewLifecycleOwner) {
                if (it) {
                    onActive()
                } else {
                    onInActive()
                }
            }
        }
        // The gift badge is redrawn only when the value changes. A change to true is also logged
        // as a dot badge.
        viewModel.giftChangedLiveData.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }){
            if (giftChanged != it) {
                giftChanged = it
                updateGiftBadge()
                if (giftChanged) {
                    viewModel.liveLog.logGiftBadge("dot")
                }
            }
        }
        viewModel.eventRecHint.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }){
            checkShowTaskUnreadHint()
        }
        viewModel.liveRankTipDialog.observeWhen(viewLifecycleOwner, checker = { shouldReceiveLiveData() }){
            it?.run {
                LiveRankTipDialogFragment.show(childFragmentManager, this)
            }
        }
        // Places the firework once at startup. Later moves come from the show and hide paths.
        changeLocationForFirework()
        // This observer is bound to the fragment's own lifecycle, while most others here use
        // viewLifecycleOwner. The unread count falls back to 0.
        ConversationManager.flow.asLiveData().observe(this){ list -> setChatBadgeCount(list.liveUnreadCount?:0)
        }
    }

    /**
     * Presenters bound in initViews and released in onDestroyView.
     */
    private val optionPresenter = LiveControlPresenter()

    /**
     * True between onStart and onStop. The slot gift observer shows gifts only while this is set.
     */
    private var isFragmentStateStarted = false

    /**
     * Set by GiftPanelEvent. When it is true and the gift panel closes, the follow guide for gift
     * sending is requested.
     */
    private var realSendGift = false

    /**
     * Set when a comment is sent. When it is true and the input closes, the follow guide for
     * commenting is requested.
     */
    private var realComment = false

    private val avatarPresenter = LiveAvatarPresenter()

    /**
     * Wires the top bar: wish bottle, fire and gift ranks, user list, hamburger, the three task
     * views (all three go to clickTaskIcon) and the settings icon. The lyric slot gift position is
     * also updated.
     */
    @SuppressLint("ClickableViewAccessibility")
    open fun initOtherViews() {
        initWishBottle()
        mViewStubTopLayoutViewBinding?.liveFireTv?.setOnClickListener { onRankClick(it) }
        mViewStubTopLayoutViewBinding?.liveGiftTv?.setOnClickListener { onSupportRankClick(it) }
        mViewStubTopLayoutViewBinding?.apply {
            liveVideoUsers?.setUpContext(getViewModel(), this@BaseAvFragment, ShowUserCardAction(this@BaseAvFragment))
            liveHamburger?.setUpContext(getViewModel(), this@BaseAvFragment)
            layoutTaskIv?.setOnClickListener { onTaskIconClickFirst(it) }
            txtWelfareTime?.setOnClickListener { onTaskIconClickSecond(it) }
            layoutTaskUnread?.setOnClickListener { onTaskIconClickThird(it) }
            settingIv?.setOnClickListener { onSettingClick(it) }
        }

        listenerLyricManager.updateSlotGiftPosition()
    }

    /**
     * initBindViewBinding runs before super.initViews so that the base class and the presenters
     * find the bindings set. The role-specific setup follows, then the other views, and the
     * firework area starts hidden.
     */
    override fun initViews() {
        initBindViewBinding()
        super.initViews()
        optionPresenter.bindCenterBinding(mIncludeLiveCommonCenterBinding)
        optionPresenter.bind(getViewModel(), this)
        avatarPresenter.bindTopLayoutBinding(mViewStubTopLayoutViewBinding)
        avatarPresenter.bind(getViewModel(), this)
        initEnterLoading()
        initGiftEffectFragment()
        // The audience and anchor checks are separate ifs. Each role's setup runs when its flag is
        // true.
        if (getViewModel().isAudience) {
            initAudienceView()
            listenerLyricManager.initLyricSwitch()
        }
        if (getViewModel().isAnchor) {
            initAnchorView()
        }
        initOtherViews()

        // Hiding the area also runs changeLocationForFirework, which gives the firework its first
        // position.
        hideFireworkArea()
    }

    /**
     * Stores the @ target, if there is one, before opening the input, so the input starts with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun inputFragmentEvent(event: AtUserEvent) {
        event.atUser?.let {
            getViewModel().atUser.value = it
        }
        showInput()
    }

    /**
     * The coin pusher callback and the presenters are cleared before the base class tears the view
     * down.
     */
    override fun onDestroyView() {
        CoinPusherAddWindowHelper.clearLiveInfoCallBack()
        optionPresenter.onCleared()
        avatarPresenter.onCleared()
        super.onDestroyView()
    }

    /**
     * A gift actually sent from the panel. It marks realSendGift and closes the panel flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GiftPanelEvent) {
        realSendGift = true
        getViewModel().giftPanelShow.postValue(false)
    }

    /**
     * Quick comment items with a gift id send that gift. Right after a recent send the gift goes
     * out at once; otherwise the user confirms a price dialog first.
     */
    override fun onItemClick(comment: QuickCommentBean) {
        val giftId = comment.quickSendGiftId ?: return

        AppLog.logEvent("banner", "click", hashMapOf("activity_name" to "sing_quick_gift"))

        val timeFrequency : Long = 5000

        // When GuideShowTimer.isWithinDuration returns true for a 5000 ms window, the gift is sent
        // with no dialog. A successful send marks the timer again, so quick repeats skip the
        // dialog.
        if (GuideShowTimer.isWithinDuration(timeFrequency, false)) {
            getViewModel().sendGift(giftId, onComplete = {
                GuideShowTimer.markNowShown()
                getViewModel().liveLog.logQuickSendGift()
            }, onError = {})
            return
        }

        // The price comes from the gift resources and falls back to 1 coin. It is formatted into
        // the two joined string resources.
        activity?.let {
            val quickSendGiftItem = GiftManager.getGiftResources()[giftId]
            val giftCoin = quickSendGiftItem?.coinCount ?: 1
            val quickSendGiftMsg = String.format(getString(R.string.string_text_fish_equal_to) + getString(R.string.string_text_fish_coins), giftCoin.toString())
            QuickSendGiftDialog(it, giftId, quickSendGiftMsg, confirm = { dialog, isSuccess ->
                AppLog.logEvent("popup", "click", hashMapOf("popup_name" to "sing_quick_gift", "btn_name" to "gift"))
                getViewModel().sendGift(giftId,
                    onComplete = LiveLogExitAction(this, dialog),
                    onError = DismissDialogOnErrorHandler(this, dialog))
            }, close = {}).show()
            AppLog.logEvent("popup", "pop", hashMapOf("popup_name" to "sing_quick_gift"))
        }
    }

    /**
     * Keyboard changes count only while the fragment is resumed and added. A close resets
     * karaInputShow, and for audience members the quick comment bar follows the keyboard, but only
     * if canShow is still true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKaraInputHeightChangedEvent(event: KaraInputFragment.KeyboardHeightEvent) {
        if (!isResumed || !isAdded) return

        if (event.close == true) {
            getViewModel().karaInputShow.postValue(false)
        }
        if (getViewModel().isAudience) {
            if (mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.canShow != true) return
            if (event.close == true) {
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.showView()
            } else {
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.hideView()
            }
        }
    }

    /**
     * Closing the limit special gift dialog works out the red point again without the profile tip
     * label check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLimitSpecialGiftDialogCloseEvent(event: LimitSpecialGiftDialogCloseEvent) {
        setGiftIconRedPoint(false)
    }

    /**
     * Sends a RoomEvent for this room first, then opens the gift panel 100 ms later with the
     * event's gift, target and extras.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveRoomOpenGiftEvent(event: GiftSendEvent) {
        EventBusHelper.post(RoomEvent(getViewModel().roomIdData.value))
        lifecycleScope.launch {
            delay(100)
            showGift(event.giftId, toUid = event.toUid, extras = event.extras)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveSendCommentEvent(e: LiveSendCommentEvent) {
        realComment = true
        getViewModel().karaInputShow.postValue(false)
        if (getViewModel().isAudience) {
            // The quick comment bar stays after a comment only if its emoji item is showing or
            // LiveQuickCommentWidget.isForceShow returns true. Otherwise it is hidden and canShow
            // turns false.
            val result = mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.hasShowEmojiItem() == true
            if (!result && !LiveQuickCommentWidget.isForceShow()) {
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.canShow = false
                mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.hideView()
            }
        }
    }

    /**
     * After login, the game entry is fetched again, and so is the bottle when one is already
     * showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(e: LoginEvent) {
        getViewModel().animManager.fetchGameEntry()
        if (bottleData != null) {
            val bottleVM = this.bottleVM
            bottleVM.getBottleData((getViewModel().owner.value as User?)?.uid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        // Any purchase event hides the first-charge tag. A successful purchase with type 1 turns
        // off the limit special gift dialog.
        setGiftTagVisibility(false)
        val isFirstYearMember = event.consumable?.type == 1

        if (isFirstYearMember && event.isSuccess) {
            // 如果购买特别优惠礼包成功，永远不显示
            getViewModel().setCanShowLimitSpecialGiftDialog(false)
        }
    }

    /**
     * 快捷评论区显隐
     */
    override fun onQuickCommentHiddenChanged(hidden: Boolean) {
        // The chat layout and the lyric slot gift position both depend on whether the quick
        // comment bar is hidden.
        chatViewHelper.setQuickCommentHidden(hidden)
        listenerLyricManager.updateSlotGiftPosition()
    }

    /**
     * Each resume refreshes the option session.
     */
    override fun onResume() {
        super.onResume()
        getViewModel().optionSession.refresh()
    }

    override fun onStart() {
        super.onStart()
        isFragmentStateStarted = true
    }

    override fun onStop() {
        super.onStop()
        isFragmentStateStarted = false

        // Removes the socket debug overlay from the root view, if it was added.
        SocketDebugView.detachFrom(view as? ViewGroup)
    }

    /**
     * The anchor joins the live as soon as the view exists. Outside swipe mode the live starts
     * here with the loading animation (state 0); in swipe mode it waits for the page to become
     * active.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (getViewModel().isAnchor) {
            getViewModel().joinLive()
        }

        if (!getViewModel().isSwipeMode) {
            initLive()
            checkStopEnterAnimate(0)
        }

        initDebugText()
    }

    //关注引导的协程
    internal var followGuideJob: Job? = null

    //为观众处理当前歌曲的协程
    internal var handleSongForAudienceJob: Job? = null

    //清除烟花动画的协程
    private var fireworkDismissJob: Job? = null

    /**
     * Open anchor task dialog. It is dismissed before a new one is shown, on closedAllDialog and
     * in releaseLive.
     */
    private var anchorTaskDialog: LiveAnchorTaskDialog? = null

    /**
     * True once chooseSongFragment has been added, so later calls only show it again.
     */
    private var isAddChooseSongFragment = false

    /**
     * Undoes initLive and stops live work when leaving the room or when a swipe page goes
     * inactive. It cancels a song download still at START, stops the timer and jobs, and
     * unregisters EventBus. It also stops animations and effects and removes the banner, lyrics,
     * dialogs and wish fragments.
     */
    override fun releaseLive() {
        super.releaseLive()
        if (getViewModel().swipeMode) {
            Logger2.tag("swipe_live").log("release av live ${roomId}")
        } else {
            logEvent(getViewModel().referForData, "release_av_live", hashMapOf("room_id" to (roomId ?: "")))
        }
        //退出房间时取消正在下载的歌曲
        val currentDownload = chooseViewModel.repository.downloadSong.value
        // Only a download whose status is START is cancelled.
        if (currentDownload?.second == DownloadStatus.START) {
            currentDownload.first?.let { song ->
                downloadVM.cancelCurrentDownload(song)
            }
        }
        getViewModel().stopTimer()
        hideFireworkTaskJob?.cancel()
        fireworkDismissJob?.cancel()
        followGuideJob?.cancel()
        quickSendGiftManager.clear()
        EmojiHitAnimManager.instance.release()
        // Pairs with the register call in initLive. Both run again on each active and inactive
        // switch in swipe mode.
        EventBusHelper.unregister(this)
        if (getViewModel().isAudience()) {
            mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.removeQuickCommentListener()
        }

        mIncludeAvCommonBinding?.enterAnimate?.apply {
            stopAnimatedDrawable(this)
        }
        hideMoodEffectTime()
        stopMoodEffect()
        giftEffectViewModel.clearGifts()
        destroyBanner()
        listenerLyricManager.destroy()
        anchorTaskDialog?.dismissDialog()
        anchorTaskDialog = null
        removeWishAudienceFragment()
        removeWishBottleFragment()
        handleSongForAudienceJob?.cancel()
    }

    /**
     * Guests are sent to login and nothing is sent. Non-empty text goes out as a room message.
     * When the content is null, the emoji is sent, with an image id of "0" if it has none. Empty
     * text sends nothing, because the let block returns Unit and the emoji branch is skipped.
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
            LiveRoomApi.sendEmojiToRoom(imageId ?: "0", true)
            EventBusHelper.instance.post(RoomLiveSendCommentEvent(true))
        }
    }

    /**
     * Tells the coin pusher helper which window type this is and gives it this fragment's view
     * model. onDestroyView clears the callback.
     */
    fun setCoinPushCallBack() {
        if (getViewModel().isVideo()) {
            CoinPusherAddWindowHelper.setWindowType(WindowType.LiveVideo)
        } else {
            CoinPusherAddWindowHelper.setWindowType(WindowType.LiveAudio)
        }
        CoinPusherAddWindowHelper.setLiveInfoCallBack(object : LiveInfoCallBack {
            override fun getLiveViewModel(): LiveViewModel {
                return getViewModel()
            }
        })
    }

    /**
     * The anchor gets the hot group with the task icon and a 9sp wish bottle text, but only in
     * video rooms, when pullNewActivity is true or when anchorType is 1. Everyone else gets the
     * group hidden and an 11sp text. The task label is set only for anchorType other than 1, where
     * the welfare timer would otherwise use that view.
     */
    protected fun setUpTaskAndWishButton() {
        if (getViewModel().isVideo() || getViewModel().pullNewActivity.value == true || getViewModel().anchorType.value == 1) {
            if (getViewModel().isAnchor()) {
                mViewStubTopLayoutViewBinding?.layoutHotGroup?.setVisibleOrGone(true)
                if (getViewModel().anchorType.value != 1) {
                    mViewStubTopLayoutViewBinding?.txtWelfareTime?.setTextRes(R.string.common_task)
                }
                checkShowTaskUnreadHint()
                mViewStubTopLayoutViewBinding?.layoutTaskIv?.setImageRes(R.drawable.ic_task_star)
                mViewStubTopLayoutViewBinding?.wishBottleTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                // Logs whether the unread dot was showing after checkShowTaskUnreadHint ran.
                getViewModel().liveLog.setTaskUnreadFlag(if (mViewStubTopLayoutViewBinding?.layoutTaskUnread?.visibility == View.VISIBLE) "1" else "0")
                return
            }
        }
        mViewStubTopLayoutViewBinding?.layoutHotGroup?.setVisibleOrGone(false)
        mViewStubTopLayoutViewBinding?.wishBottleTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
    }

    /**
     * Login comes first. The song chooser is added into flChooseSongContainer on the first call;
     * later calls show it again and post controlToShow.
     */
    fun showChooseSongFragment() {
        if (isNotLoginAndJump()) {
            return
        }
        chooseViewModel.roomId = getViewModel().roomIdData.value
        if (!isAddChooseSongFragment) {
            isAddChooseSongFragment = true
            addFragment(chooseSongFragment, R.id.flChooseSongContainer, false, "ChooseSongFragment")
        } else {
            childFragmentManager.beginTransaction().also {
                it.showFragment(chooseSongFragment)
                it.commitAllowingStateLoss()
                chooseViewModel.controlToShow.postValue(true)
            }
        }
    }

    /**
     * Pauses singing before asking. Exit finishes and uploads the recording, with a toast for
     * success or failure, hides the lyrics, starts song picking and opens the chooser. The
     * negative button only dismisses.
     */
    fun showExitConfirmDialog() {
        activity?.let {
            getViewModel().newLiveSingState(LiveSingState.LiveSingStatePause)
            getViewModel().liveSingSession?.setPlaying(false)
            val dialog = AlertDialog.Builder(it, 2131951633)
                    .setCancelable(true)
                    .setMessage(getString(R.string.live_sing_with_msg))
                    .setPositiveButton(getString(R.string.exit)) { dialog, _ ->
                        dialog.dismiss()
                        // The recording is finished before it is pushed.
                        getViewModel().liveSingSession?.finishRecord()
                        getViewModel().liveSingSession?.pushRecord(false, {
                            activity?.showToast(R.string.live_sing_with_push_tips)
                        }) {
                            activity?.showToast(R.string.live_sing_with_push_failure)
                        }
                        getViewModel().lrcHideV2()
                        getViewModel().startPickSong()
                        showChooseSongFragment()
                        chooseViewModel.controlToShow.value = true
                    }
                    .setNegativeButton(getString(R.string.live_sing_exit)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
            dialog.show()
        }
    }

    /**
     * Scene 1 with the song chooser resumed closes the chooser instead of asking to leave the
     * room.
     */
    override fun showExitDialog(scene: Int) {
        if (scene == 1 && chooseSongFragment.isResumed) {
            chooseSongFragment.hideFragment()
        } else {
            getViewModel().showExitDialog(context)
        }
    }

    /**
     * The anchor's gift button: the gift panel as the anchor opens it (with compliance gifting on,
     * the room's user list is requested first, see showGift).
     */
    private fun showBeginLiveSeatGiftDialog() = showGift()

    /**
     * Opens the gift panel. For an anchor with compliance gifting on and no target, it first
     * requests the room's user list; usersLiveData then calls back here with that list. Audience
     * members always target the owner.
     */
    fun showGift(
        giftId: Long? = null, childGiftId: Long? = null, toUid: String? = null,
        userList: List<User>? = null, extras: HashMap<String, String>? = null) {
        if (isNotLoginAndJump()) {
            return
        }
        if (ClientConfigManager.xConfig.gameComplianceGiftOn
            && getViewModel().isAnchor()
            && userList == null && toUid == null
        ) {
            getViewModel().getUserList()
            return
        }
        clickGiftIconEvent()

        // Without a known owner no panel opens, although the gift icon click has already been
        // logged.
        val anchorUser = getViewModel().owner.value  ?: return
        getViewModel().giftPanelShow.postValue(true)
        // When the limit gift dialog has been shown, the current time is stored as the first entry
        // time. setGiftIconRedPoint then sees an entry within the last day and clears the offer
        // badge.
        val showLimitGift = StoragePrefs.getTipRecordPrefs().getLong("show_limit_gift_dialog", 0)
        if (showLimitGift > 0) {
            StoragePrefs.getTipRecordPrefs().edit(commit = true) {
                this.putLong("first_enter_live_or_room_or_mv", System.currentTimeMillis())
            }
        }
        setGiftIconRedPoint()
        // Anchors pass the given list, which can be null. Audience members send to the owner.
        val targetUsers =
            if (getViewModel().isAnchor()) userList else listOf(anchorUser)
        // Keys are merged in order, so later ones win: event extras, then the refer map, then the
        // fixed live keys. A child gift id is added only when it is above 0.
        val extrasInfo = hashMapOf<String, String>().apply {
            extras?.let {
                putAll(it)
            }
            getViewModel().referMap?.let {
                putAll(it)
            }
            put("live_id_long", getViewModel().liveInfo?.roomNid.toString())
            put("live_id", getViewModel().roomIdData.value ?: "")
            put("gone_user_select", (if (getViewModel().isAudience()) 1 else 0).toString())
            if ((childGiftId ?: 0L) > 0L) {
                put("child_gift_id", childGiftId.toString())
            }
            put("play_way_type", getViewModel().playWayTypeFlow.value.toString())
        }
        // A missing gift id defaults to 1000L. The callback at the end opens the Oke fragment.
        LiveRoomGiftFragment.newInstance(
            if (getViewModel().isVideo()) "live_video" else "live_audio", targetUsers,
            toUid, null,  giftId ?: 1000L, null, extrasInfo,
            null, getViewModel().liveInfo?.authPolicy, getViewModel().referMap?.get("live_attach_from_refer") ?: "",
            null, {
                showOkeFragment()
            }
        ).show(childFragmentManager, "LiveRoomGiftFragment")
    }

    /**
     * Replaces any open task dialog. It passes in whether this is a new anchor and whether a hint
     * is pending, clears the hint, and reports the hinted event when there is sub data. A user
     * chosen in the dialog opens their user card.
     */
    override fun showLiveAnchorTaskDialog() {
        anchorTaskDialog?.dismissDialog()
        activity?.run {
            val anchorType: Boolean = viewModel.anchorType.value == 1
            anchorTaskDialog = LiveAnchorTaskDialog.newInstance(
                anchorType, viewModel = viewModel
            ) { liveUser, hashMap ->
                liveUser?.let { operatorInfo -> showUserCard(operatorInfo, hashMap) }
            }
            val show = viewModel.eventRecHint.value ?: false
            anchorTaskDialog?.show(
                requireActivity(), show, viewModel.eventRecSubData
            )
            viewModel.eventRecHint.value = false
            viewModel.eventRecSubData?.let {
                LiveRoomApi.reportEvent(
                    (viewModel.roomIdData.value ?: "").toString(),
                    it.eventId,
                    viewModel.liveType.value,
                    viewModel.eventTs
                )
            }
        }
    }

    /**
     * Must set mViewStubCountDownViewBinding. showOrHideTrafficCountDown calls this before
     * touching the countdown views.
     */
    protected abstract fun inflateCountDown()

    /**
     * Must set the binding fields. initViews calls it first.
     */
    protected abstract fun initBindViewBinding()

    /**
     * Requires login and a known owner. The owner is the only target, with the room's id and
     * numeric id as extras.
     */
    override fun showOkeFragment() {
        if (isNotLoginAndJump()) {
            return
        }
        val uploaderUser = viewModel.owner.value ?: return
        val kind = if (viewModel.isVideo()) "live_video" else "live_audio"
        OkeFragment.newInstance(
            refer = kind, originUsers = listOf(uploaderUser), extras = hashMapOf(
                "live_id_long" to viewModel.liveInfo?.roomNid.toString(),
                "live_id" to (viewModel.roomIdData.value ?: "")
            )
        ).show(this.childFragmentManager, "OkeFragment")
    }

    /**
     * Logs the click, then builds the share data off the main thread. Report items are added only
     * for other people's rooms, and the dialog is opened back on the main thread.
     */
    fun showShareDialog() {
        EventTracker.logEvent("Share_In_Room_1st_only", 1, 7)
        viewModel.liveLog.logEventWithExtras(
            "share_btn_click",
            "is_room" to "1"
        )

        lifecycleScope.launch(context = Dispatchers.Default) {
            val roomId = viewModel.roomIdData.value ?: ""
            val shareData = ShareData(
                requireActivity(),
                sourceType = 17,
                sourceId = roomId,
                title = viewModel.liveInfo?.name ?: " ",
                ownerUid = viewModel.owner.value?.uid,
                imageUrl = viewModel.conver.value,
                event = "live"
            )
            // Report items are only attached when sharing someone else's room
            val billItems = if (AccountManager.currentUser?.uid != viewModel.owner.value?.uid) {
                listOf(
                    ShareOuterDataProvider.getReportItem(
                        requireActivity(),
                        102,
                        viewModel.liveInfo?.roomNid,
                        "live",
                        viewModel.referForData,
                        viewModel.owner.value?.uid,
                        GsonUtils.getInstance().gson.toJson(
                            mapOf(
                                "room_id" to viewModel.roomIdData.value.toString()
                            )
                        )
                    )
                )
            } else {
                ArrayList()
            }
            launch(context = Dispatchers.Main) {
                ShareDialogCoroutine(
                    fragment = this@BaseAvFragment,
                    data = shareData,
                    reportItems = billItems,
                    roomId = roomId
                )
            }
        }
    }

    /**
     * Adapter for the debug log list: one text row per string, bound through SimpleHolder.
     */
    class SimpleAdapterDebug : BaseRecyclerAdapter<RecyclerView.ViewHolder, String>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is SimpleHolder -> {
                    holder.bind(datas[position])
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding =
                SimpleTextviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SimpleHolder(binding)
        }
    }

    /**
     * Holder that writes its line into testTv.
     */
    class SimpleHolder(val view: SimpleTextviewBinding) : KaraViewHolder<SimpleTextviewBinding>(view) {
        fun bind(text: String) {
            view.testTv.text = text
        }
    }

    /**
     * A null user does nothing. Otherwise the user opens through the view model's click handler
     * with the given extras.
     */
    fun showUserCard(user: User?, extras: HashMap<String, String> = hashMapOf()) {
        user?.let {
            viewModel.onClickUser(requireActivity(), LiveUser(user), extras)
        }
    }

    /**
     * Ignored when the activity is finishing or destroyed. Non-members get the join dialog and
     * members get the opened dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: FansClubEvent) {
        activity?.let {
            if (it.isFinishing || it.isDestroyed) return
            if (viewModel.notJoinFansClub()) {
                FansClubJoinDialog.newInstance().showDialog(activity, "FansClubJOinDialog")
            } else {
                LiveFansClubOpenedDialog().apply {
                    this@BaseAvFragment.activity?.let {
                        showDialog(it)
                    }
                }
            }
        }

    }

    /**
     * 展示现有的瓶子
     */
    protected fun updateWishBottle() {
        // Draws the wish bottle. With a bottle, it shows the gift icon and a current/expect count
        // with the current part in yellow. With no bottle, the anchor gets the add icon and start
        // text and the audience gets nothing. The firework is moved afterwards, since the bottle
        // text is one of its anchors.
        if (bottleData != null) {
            val options = GlideImageOptions.Builder()
            options.placeholder(R.drawable.bottle_cover_default)
                    .errorDrawable(R.drawable.bottle_cover_default)

            mViewStubTopLayoutViewBinding?.liveWishBottleIv?.context?.let {
                Glide.with(it).asBitmap()
                        .load(bottleData?.giftPanelItem?.giftConfigItem?.iconUrl?.panel)
                        .apply(options.build().requestOptions)
                        .into(mViewStubTopLayoutViewBinding!!.liveWishBottleIv)
            }

            mViewStubTopLayoutViewBinding?.liveWishBottleIv?.setBackgroundResource(R.drawable.live_wish_bottle_bg)

            // Example: currentAmount 3 and expectAmount 10 give "3/10", with 3 colored.
            val spanBuilder = SpannableStringBuilder()
            appendWithSpan(
                    spanBuilder, bottleData?.currentAmount.toString(),
                    StyledClickableSpan(Color.parseColor("#FFF000"), Typeface.DEFAULT, View.OnClickListener {
                    })
            )
            spanBuilder.append("/" + bottleData?.expectAmount)
            mViewStubTopLayoutViewBinding?.liveWishBottleIv?.let {
                setVisibleOrGone(it, true)
            }
            mViewStubTopLayoutViewBinding?.wishBottleTv?.apply {
                this.text = spanBuilder
                setVisibleOrGone(this, true)
            }
        } else {

            if (viewModel.isAnchor()) {
                mViewStubTopLayoutViewBinding?.liveWishBottleIv?.setImageResource(R.drawable.live_wish_bottle_add)

                mViewStubTopLayoutViewBinding?.liveWishBottleIv?.let {
                    it.background = null
                }
                mViewStubTopLayoutViewBinding?.wishBottleTv?.setTextRes(R.string.wish_bottle_start_wish)

                mViewStubTopLayoutViewBinding?.wishBottleTv?.let {
                    setVisibleOrGone(it, true)
                }
                mViewStubTopLayoutViewBinding?.liveWishBottleIv?.let {
                    setVisibleOrGone(it, true)
                }

            } else {
                mViewStubTopLayoutViewBinding?.wishBottleTv?.let {
                    setVisibleOrGone(it, false)
                }
                mViewStubTopLayoutViewBinding?.liveWishBottleIv?.let {
                    setVisibleOrGone(it, false)
                }
            }
        }


        changeLocationForFirework()
    }

    /**
     * Bindings for the audience and interactive guides, inflated from their stubs on first use.
     */
    private var mLayoutLiveAudienceGuideBinding: LayoutLiveAudienceGuideBinding? =
        null

    private var mLayoutLiveInteractiveGuideBinding: LayoutLiveInteractiveGuideBinding? =
        null

    //判断是否显示交互引导
    private var showedInteractiveGuide: Boolean = false

    /**
     * Coroutine of the interactive guide loop. A tap on the guide cancels it.
     */
    private var interactiveGuideJob: Job? = null

    /**
     * Runs for the anchor only, at most once per fragment. A stored 1 means it was seen before, so
     * showInteractiveGuide is posted right away. Otherwise it waits for another person to have
     * entered, marks it as shown and plays the guide loop.
     */
    internal fun checkShowInteractiveGuide() {
        if (viewModel.isAudience()) return
        if(showedInteractiveGuide) return

        val guide: Int = StoragePrefs.getNewDevicePrefs().getInt(
            "live_interactive_guide", 0
        )

        if(guide == 1){
            showedInteractiveGuide = true
            viewModel.showInteractiveGuide.postValue(true)
            return
        }

        // With nobody else in the room, false is posted and the guide waits until hasOtherEnter
        // calls this again.
        if (viewModel.hasOtherEnter.value != true) viewModel.showInteractiveGuide.postValue(false)
        else if (guide != 1) {
            showedInteractiveGuide = true
            val editor: Editor = StoragePrefs.getNewDevicePrefs().edit()
            editor.putInt("live_interactive_guide", 1)
            editor.apply()
            if(mIncludeAvCommonBinding?.stubLiveGuideInteractive?.parent!=null){
                mLayoutLiveInteractiveGuideBinding =
                    mIncludeAvCommonBinding?.stubLiveGuideInteractive?.let {
                        LayoutLiveInteractiveGuideBinding.bind(it.inflate())
                    }
            }
            // A tap stops the loop, hides the view and posts true.
            mLayoutLiveInteractiveGuideBinding?.liveGuideInteractiveView?.setOnClickListener(){
                interactiveGuideJob?.cancel()
                mLayoutLiveInteractiveGuideBinding?.liveGuideInteractiveView?.setGone()
                viewModel.showInteractiveGuide.postValue(true)
            }
            // The guide loops three times: post true, wait 3000 ms, show the view, post false,
            // wait 2000 ms, hide it. That is about 15 s before the guide is removed.
            lifecycleScope.launchWhenResumed {
                mLayoutLiveInteractiveGuideBinding?.liveGuideInteractive?.setVisible()
                interactiveGuideJob = launch {
                    repeat(INTERACTIVE_GUIDE_TIMES) {
                        viewModel.showInteractiveGuide.postValue(true)
                        delay(INTERACVIVE_GUIDE_DISMISS_DELAY)
                        mLayoutLiveInteractiveGuideBinding?.liveGuideInteractiveView?.setVisible()
                        viewModel.showInteractiveGuide.postValue(false)
                        delay(
                            INTERACVIVE_GUIDE_DISPLAY_DELAY - INTERACVIVE_GUIDE_DISMISS_DELAY
                        )
                        mLayoutLiveInteractiveGuideBinding?.liveGuideInteractiveView?.setGone()
                    }
                    mLayoutLiveInteractiveGuideBinding?.liveGuideInteractive?.setGone()
                }
            }
        }
    }

    /**
     * True while the offer badge (limit offer or first charge) is due. It takes priority over the
     * gift-changed dot in updateGiftBadge.
     */
    private var preferentialChanged=false

    /**
     * Shows the audience quick send gift hint for 3 s, the first time on this install. The stored
     * flag is set as soon as it is shown.
     */
    private fun checkShowQuickSendGiftGuide() {
        val guide: Boolean = StoragePrefs.getDefaultPrefs().getBoolean(
            "live_show_quick_send_gif_guide", false
        )
        if (!guide) {
            if(mIncludeAvCommonBinding?.stubLiveGuideAudience?.parent!=null) {
                mLayoutLiveAudienceGuideBinding =
                    mIncludeAvCommonBinding?.stubLiveGuideAudience?.let {
                        LayoutLiveAudienceGuideBinding.bind(it.inflate())
                    }
            }
            mLayoutLiveAudienceGuideBinding?.liveGuideQuickSendGift?.setVisible()
            val editor: Editor = StoragePrefs.getDefaultPrefs().edit()
            editor.putBoolean("live_show_quick_send_gif_guide", true)
            editor.apply()
            lifecycleScope.launch {
                delay(3000L)
                if (this.isActive) {
                    mLayoutLiveAudienceGuideBinding?.liveGuideQuickSendGift?.setGone()
                }
            }
        }
    }

    /**
     * The task unread dot shows when an anchor has an unexpired event hint. It also shows for a
     * non-new anchor who has not opened the task dialog since the pull-new flag was stored.
     */
    private fun checkShowTaskUnreadHint() {
        val isTaskUnexpired: Boolean = viewModel.eventRecHint.value ?: false && viewModel.isAnchor()
        val isShowOnce: Boolean = StoragePrefs.getDefaultPrefs().getBoolean("live_task_pull_new", false)
        val isOnceHint: Boolean = viewModel.let {
            if(it.isAnchor()){
                it.anchorType.value != 1 && !isShowOnce
            } else false
        }
        mViewStubTopLayoutViewBinding?.layoutTaskUnread?.setVisibleOrGone(
            isTaskUnexpired || isOnceHint
        )
    }

    /**
     * State 3 hides the loading screen and moves on to the stream check. State 1 shows the failure
     * image with retry and exit. Any other value, including 0 from retry and initial setup, shows
     * the loading animation.
     */
    private fun checkStopEnterAnimate(state: Int) {
        when (state) {
            3 -> {
                mIncludeAvCommonBinding?.enterAnimate?.stopAnimatedDrawable()
                mIncludeAvCommonBinding?.enterAnimateContainer?.setGone()
                checkStreamLoading(viewModel.liveState.value)
            }
            1 -> {
                mIncludeAvCommonBinding?.enterAnimate?.stopAnimatedDrawable()
                mIncludeAvCommonBinding?.enterAnimate?.setImageResource(R.drawable.live_video_load_fail_image)
                mIncludeAvCommonBinding?.liveLoadingText?.text = getString(R.string.camo_live_load_failed)
                mIncludeAvCommonBinding?.liveLoadingRetry?.setVisible()
                mIncludeAvCommonBinding?.liveLoadingExit?.setVisible()
            }
            else -> {
                mIncludeAvCommonBinding?.enterAnimateContainer?.setVisible()
                mIncludeAvCommonBinding?.liveLoadingRetry?.setGone()
                mIncludeAvCommonBinding?.liveLoadingExit?.setGone()
                mIncludeAvCommonBinding?.liveLoadingText?.text = getString(R.string.camo_live_loading)
                mIncludeAvCommonBinding?.enterAnimate?.loadFrameSequenceResource(R.drawable.live_video_loading_animate_image) { it?.start() }
            }
        }

    }

    /**
     * Until the socket state is 3, only the anchor guide check runs. After that, once pushing or
     * pulling has started, the stream background is hidden and the guide is checked. For a live
     * error or before pushing or pulling starts, the background stays for video rooms only.
     */
    private fun checkStreamLoading(state: LiveState?) {
        DebugLog.log(
            Logger2.tag("live_stream_loading"), "stateInBase:${state}, wsState:${viewModel.loadingWSState.value}"
        )
        val loadingWSState = viewModel.loadingWSState.value
        if (loadingWSState != 3) {
            checkShowAnchorFunctionGuide()
            return
        }
        //推流或拉流已开始：隐藏加载背景后再检查主播功能引导
        if (state == PUSHING || state == PULLING) {
            mViewStubTopLayoutViewBinding?.loadingStreamBg?.setGone()
            checkShowAnchorFunctionGuide()
        } else if (state is LIVE_ERROR) {
            mViewStubTopLayoutViewBinding?.loadingStreamBg?.setVisibleOrGone(viewModel.isVideo())
        }else if(state is PUSH || state is PULL){
            mViewStubTopLayoutViewBinding?.loadingStreamBg?.setVisibleOrGone(viewModel.isVideo())
        }

    }

    /**
     * Logs which gift icon decoration was showing: the offer number, the first-charge image, or
     * nothing, in that order of priority.
     */
    private fun clickGiftIconEvent(){
        viewModel.liveLog.logGiftIconClick(if(preferentialChanged){
            "number"
        }else if(mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.isVisible == true){
            "image"
        }else{
            "nothing"
        })
    }

    /**
     * Logs whether the unread dot was showing and stores the pull-new flag when it was, then opens
     * the task dialog.
     */
    private fun clickTaskIcon() {
        mViewStubTopLayoutViewBinding?.let {
            viewModel.liveLog.logTaskIconClick(
                if (it.layoutTaskUnread.isVisible) "1" else "0"
            )
            if (it.layoutTaskUnread.isVisible) {
                StoragePrefs.defaultPrefs().edit { putBoolean("live_task_pull_new", true) }
            }
        }
        showLiveAnchorTaskDialog()
    }

    ////////////////////////// banner start ///////////////////////////////

    private var isBannerInited = false

    /**
     * Read once and cached. Kotlin's lazy also caches null, so the first read has to happen after
     * the center binding is set.
     */
    private val mBanner: Banner<XConfig.RoomActivityBanner, LiveBannerAdapter2>? by lazy {
        @Suppress("UNCHECKED_CAST")
        (mIncludeLiveCommonCenterBinding?.bannerPagerLive as Banner<XConfig.RoomActivityBanner, LiveBannerAdapter2>?)
    }

    /**
     * Resetting isBannerInited lets initBanner build the banner again after a release.
     */
    private fun destroyBanner() {
        mBanner?.destroy()
        mBannerAdapter?.destroy()
        isBannerInited = false
    }

    /**
     * Builds the banner one time per release cycle: adapter, page listener, indicator look and
     * auto loop. Auto loop follows iconRotate, which defaults to on.
     */
    private fun initBanner() {
        if (isBannerInited) return
        isBannerInited = true
        mBannerAdapter = LiveBannerAdapter2(
            requireContext(),
            null,
            viewModel,
            ShowBoxAction(this)
        )
        mBanner?.setOffscreenPageLimit(0, 7)
        mBanner?.setAdapter(mBannerAdapter)
        mBanner?.addBannerLifecycleObserver(viewLifecycleOwner)
        mBanner?.setOnPageChangeListener(object : OnBannerPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                curBannerPosition = position
                mBannerAdapter?.updatePosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Starts the adapter at page 0, matching curBannerPosition's initial value.
        mBannerAdapter?.updatePosition(position = 0)

        //轮播指示器
        mBanner?.setIndicator(mIncludeLiveCommonCenterBinding?.bannerIndicatorLive, false)

        mBanner?.setIndicatorNormalWidth(DimenUtils.dp2px(5))
        mBanner?.setIndicatorSelectedWidth(DimenUtils.dp2px(5))
        mBanner?.setIndicatorNormalColor(resources.getColor(R.color.gray_bg))
        mBanner?.setIndicatorSelectedColor(resources.getColor(com.mbridge.msdk.R.color.white))

        val iconRotate = viewModel.iconRotate.value ?: true
        mBanner?.isAutoLoop(iconRotate)
    }

    //////// ////////////banner end ///////////////////////////////////
    ////////////////////////////pop dialog/////////////////////////////////////////
    internal fun dispatchResAction(data: CheckResAndInitDialogAction) {
        // Only action 104 is handled, by opening the avatar room popup. Other actions are ignored.
        when (data.action) {
            104 -> {
                viewModel.avatarRepository.showRoomPopup(
                    requireContext(),
                    data, AvatarGiftPanelAction(data, this)
                )
            }
        }
    }

    ////////////////////////////pop dialog/////////////////////////////////////////

    private val trafficBoxViewModel: TrafficBoxVM by viewModels()

    /**
     * Activity-scoped, so bottle data and created bottles are shared with the wish fragments.
     */
    private val bottleVM: BottleVM by activityViewModels()

    private var wishBottleFragment: WishBottleFragment? = null

    /**
     * Hides the bottle fragment. With onlyClose it stops there. The same non-null bottle is
     * ignored; otherwise the new data, which may be null, is stored along with its expiration (−1
     * when absent) and drawn.
     */
    internal fun getWishBottle(onlyClose: Boolean, data: BottleData?) {
        hideWishBottleFragment()
        if (onlyClose) return
        if (bottleData != null && bottleData == data) return
        bottleData = data
        viewModel.setBottleExpiration(bottleData?.expiration ?: -1)
        updateWishBottle()
    }

    private var wishAudienceFragment: WishAudienceFragment? = null

    /**
     * Hiding keeps the fragment so it can be shown again. The remove methods below discard it.
     */
    private fun hideWishBottleFragment() {
        wishBottleFragment?.let {
            it.hideFragment()
        }
    }

    internal fun hideWishAudienceFragment() {
        wishAudienceFragment?.let { wishAudienceFragment?.hideFragment() }
    }

    /**
     * Hiding the area also moves the firework, since the firework icon can no longer be its
     * anchor.
     */
    private fun hideFireworkArea() {
        DebugLog.log(Logger2.tag("relay_gift"), "hide relay gift area")
        mViewStubAccumulateGiftBinding?.fireworkArea?.setGone()
        DebugLog.log(Logger2.tag("relay_gift"), "check gift btn when hide firework")
        changeLocationForFirework()
    }

    private fun hideMoodEffectTime() {
        mLiveEndTimeGroup?.setGone()
    }

    private val billingVM: BillingViewModel by activityViewModels()

    /**
     * Fragment-scoped, so download state and interaction effects belong to this room page.
     */
    internal val interactEffectViewModel: InteractEffectViewModel by viewModels()

    internal val downloadVM: EasyDownloadVM by viewModels()

    /**
     * Single instance that showChooseSongFragment adds once and then shows again.
     */
    private val chooseSongFragment: ChooseSongFragment by lazy { ChooseSongFragment() }

    /**
     * Created on first use. initLive attaches it to the animation container and releaseLive clears
     * it.
     */
    private val quickSendGiftManager: QuickSendGiftManager by lazy { QuickSendGiftManager(this) }

    internal val listenerLyricManager: LiveListenerLyricViewManager by lazy {
        LiveListenerLyricViewManager(this)
    }

    companion object {
        /** The interactive guide shows this many times, each for the dismiss delay of every display period (ms). */
        private const val INTERACTIVE_GUIDE_TIMES = 3
        private const val INTERACVIVE_GUIDE_DISMISS_DELAY = 3000L
        /**
         * Each period is shown for 3000 ms and hidden for the other 2000 ms.
         */
        private const val INTERACVIVE_GUIDE_DISPLAY_DELAY = 5000L

        /**
         * Audience input needs login and an unbanned user. A banned user gets a toast instead.
         */
        private fun onAudienceInputClick(fragment: BaseAvFragment<*>, view: View) {
            if (fragment.isNotLoginAndJump()) {
                return
            }
            if (LiveRoomApi.isBanned) {
                view.context.toastMessageDefault(App.get().getString(R.string.tip_banned_user))
                return
            }
            fragment.showInput()
        }

        /**
         * The anchor's input opens without the login or ban checks.
         */
        private fun onAnchorInputClick(
            fragment: BaseAvFragment<*>,
            view: View,
        ) {
            fragment.showInput()
        }
    }

    /**
     * Sing panel, inflated from stubSingPanel when the anchor's first song session is created.
     */
    private var mLayoutSingPanelBinding: LayoutSingPanelBinding? = null

    /**
     * The pending push guide. A new true value cancels it before launching again.
     */
    private var pushGuideJob: Job? = null

    /**
     * Room-level observers for every role, then audience song handling or anchor sing handling,
     * then flow collectors tied to the view's lifecycle scope.
     */
    private fun initCommonObservers() {
        // When the live finishes, audience members run the exit coroutine. The anchor ends through
        // its own path and ignores this.
        getViewModel().liveFinishLiveData.observe(viewLifecycleOwner) {
            if (it) {
                if (getViewModel().isAnchor()) return@observe
                runCoroutine(block = RoomExitCoroutine(this))
            }
        }

        // Closes the wish fragments and the task dialog, then resets the flag so the next request
        // fires.
        getViewModel().closedAllDialog.observeWhen(
            viewLifecycleOwner,
            ShouldReceiveLiveDataRefSeven(this)
        ) {
            if (it != true) return@observeWhen
            removeWishAudienceFragment()
            removeWishBottleFragment()
            anchorTaskDialog?.dismissDialog()
            anchorTaskDialog = null

            getViewModel().closedAllDialog.value = false
        }

        // The pre-open box dialog shows only for entries marked from_play_box_entry "1". A null
        // value is only logged.
        getViewModel().trafficBoxPreOpen.observeWhen(viewLifecycleOwner,
            ReceiveLiveDataCheckB(this),
            function = {
                val from_play_box_entry = getViewModel().referMap?.get("from_play_box_entry")
                if (from_play_box_entry != "1") {
                    return@observeWhen
                }
                if (it != null) {
                    TrafficOpenDialog.newInstance(TrafficBoxPreOpenAction(it, fragment = this))
                        .showDialog(requireActivity(), "TrafficOpenDialog")
                } else {
                    getViewModel().liveLog.logTrafficBox("init_to_null")
                }
            })

        // The countdown shows only when requested and when there is a pre-opened box. The box's
        // gift icon is loaded either way.
        getViewModel().showTrafficBoxCountDown.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef6(this)
        ) {
            showOrHideTrafficCountDown(it && getViewModel().trafficBoxPreOpen.value != null)

            mViewStubCountDownViewBinding?.trafficBoxGiftIcon?.loadStaticImageWithDefaults(
                GiftManager.getIconUrlByTag(
                    getViewModel().trafficBoxPreOpen.value?.giftId,
                    "message"
                )
            )
        }

        // Fills the countdown ring and text from the seconds left and the box's total. At zero the
        // box opens by itself, using its tx_id.
        getViewModel().trafficBoxRemainTime.observeWhen(
            viewLifecycleOwner,
            ShouldReceiveLiveDataRef32(this)
        ) {
            val total = getViewModel().trafficBoxPreOpen.value?.countDown
            if (total != null && it != null) {
                // Progress is the elapsed share. Example: total 60 and 15 left gives 100 − 25 =
                // 75.
                mViewStubCountDownViewBinding?.trafficBoxCountDownProgress?.setProgress(100 - (it * 100 / total).toInt())
                if (it > 0) {
                    getViewModel().liveLog.logTrafficBox("countdown", it.toInt())
                    mViewStubCountDownViewBinding?.trafficBoxCountDownText?.text =
                        getString(R.string.live_traffdic_box_remain_time, it.toString())
                    mViewStubCountDownViewBinding?.trafficBoxCountDownText?.applyTextColor(
                        Color.parseColor("#FFFFFF")
                    )
                } else {
                    getViewModel().liveLog.logTrafficBox("can_receive")
                    mViewStubCountDownViewBinding?.trafficBoxCountDownText?.text =
                        getString(R.string.live_traffdic_box_can_receive)
                    mViewStubCountDownViewBinding?.trafficBoxCountDownText?.applyTextColor(
                        Color.parseColor("#FCEC58")
                    )
                    getViewModel().trafficBoxPreOpen.value?.tx_id?.let {
                        trafficBoxViewModel.openTrafficBox(
                            it,
                            LiveLogAction(fragment = this@BaseAvFragment)
                        )
                    }
                }
            } else {
                getViewModel().liveLog.logTrafficBox("remain_count_down:it=$it，total=$total")
            }
        }

        // The result shows only when the flag asks for it, and the flag is then cleared. This
        // observer and the flag observer below cover both arrival orders.
        getViewModel().trafficRewardResult.observeWhen(viewLifecycleOwner,
            LiveDataReceiveGateAlt(this)
        ) {
            if (it != null && getViewModel().needShowTrafficBoxOpenResult.value == true) {
                showTrafficBoxOpenResult(it)
                getViewModel().needShowTrafficBoxOpenResult.value = false
            }
        }

        getViewModel().needShowTrafficBoxOpenResult.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef(this)
        ) {
            // The flag was raised by a tap. If a result is already there it shows now; otherwise
            // the result observer above shows it when it arrives.
            if (it) {
                getViewModel().trafficRewardResult.value?.let {
                    showTrafficBoxOpenResult(it)
                    // Cleared only once a result is shown; otherwise the flag stays set for the
                    // result observer.
                    getViewModel().needShowTrafficBoxOpenResult.value = false
                }
            }
        }

        getViewModel().showPushGuideLiveData.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef34(this)
        ) {
            if (it) {
                pushGuideJob?.cancel()
                pushGuideJob = lifecycleScope.launchWhenResumed(PushGuideCoroutine(this))
            }
        }

        // A created bottle gets its gift panel item from the caches. The wished state is logged,
        // and then the bottle is drawn.
        bottleVM.createdBottle.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef0(this)
        ) {
            if (it != null) {
                it.giftPanelItem =
                    GiftPanelItem(it.giftId, AccountManager.giftCache.get(it.giftId ?: 0L), GiftManager.getGiftResources().get(it.giftId) as GiftResourcesItem?)
            }
            val map = HashMap<String, String>()
            map["room_id"] = getViewModel().roomIdData.value ?: ""
            map["owner_id"] = getViewModel().owner.value?.uid ?: ""
            map["is_wished"] = if (it == null) "0" else "1"
            AppLog.logEvent("wishing_bottle", "show", map)
            getWishBottle(false, it)
        }

        // The traffic entry is inflated on the first true value, and a tap opens the send list for
        // the owner. Showing it moves the firework; false hides it.
        getViewModel().trafficShow.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef5(this)
        ) {
            if (it) {
                if (trafficView == null) {
                    trafficView = mViewStubTopLayoutViewBinding?.stubTraffic?.inflate()?.apply {
                        setOnClickListener {
                            val user = getViewModel().owner.value
                            TrafficBoxSendListDialog.newInstance(
                                2,
                                user?.uid
                            )
                                .showDialog(requireActivity(), "TrafficBoxSendListDialog")
                        }
                    }
                }

                trafficView?.setVisibleOrGone(true)
                changeLocationForFirework()
            } else {
                trafficView?.let {
                    it.setVisibleOrGone(false)
                }
            }
        }

        // These observers exist only if the follow guide has not been shown today. After a real
        // send, a panel close requests the guide. After a real comment, an input close requests
        // it.
        if (!FollowGuideUtil.hasShownFollowToday) {
            getViewModel().giftPanelShow.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRef2(this)
            ) {
                if (!it && realSendGift) {
                    if (FollowGuideUtil.hasShownFollowToday) {
                        // Once the guide has been shown today, both observers are removed so no
                        // further requests are made.
                        getViewModel().giftPanelShow.removeObservers(viewLifecycleOwner)
                        getViewModel().karaInputShow.removeObservers(viewLifecycleOwner)
                    }
                    getViewModel().showFollowGuide(ChoiceType.SendGift)
                }
            }

            getViewModel().karaInputShow.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRef(this)
            ) {
                if (!it && realComment) {
                    if (FollowGuideUtil.hasShownFollowToday) {
                        getViewModel().giftPanelShow.removeObservers(viewLifecycleOwner)
                        getViewModel().karaInputShow.removeObservers(viewLifecycleOwner)
                    }
                    getViewModel().showFollowGuide(ChoiceType.Comment)
                }
            }
        }

        // The banner's auto loop follows iconRotate. Null counts as on.
        getViewModel().iconRotate.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef(this)
        ) { mBanner?.isAutoLoop(it ?: true) }
        // Launches the follow guide coroutine and resets the flag. This is skipped while the limit
        // special gift dialog still has to appear.
        getViewModel().showFollowGuide.observeWhen(viewLifecycleOwner,
            ReceiveLiveDataCheckA(this)
        ) {
            if (it) {
                if (getViewModel().checkLimitSpecialGiftDialogNeedShow()) return@observeWhen
                followGuideJob =
                    lifecycleScope.launch(block = FollowGuideCoroutine(this@BaseAvFragment))
                getViewModel().showFollowGuide.postValue(false)
            }
        }
        // Shows the leave-with-follow dialog with the owner and the exit actions, then resets the
        // trigger.
        getViewModel().showExitLiveWithFollow.observeWhen(viewLifecycleOwner,
            ReceiveLiveDataCheckG(this)
        ) {
            if (it) {
                LiveExitWithFollowDialog.newInstance(getViewModel().owner.value, ExitRoomAction(this), ExitLiveAction(this))
                    .show(childFragmentManager, "LiveExitWithFollowDialog")
                getViewModel().showExitLiveWithFollow.postValue(false)
            }
        }

        // The fire rank text is the rank label followed by " NO." and the rank.
        getViewModel().feedRank.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRefTen(this)
        ) {
            mViewStubTopLayoutViewBinding?.liveFireTv?.text = context?.getString(R.string.live_audience_rank) +" NO."+it
        }
        getViewModel().liveState.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef(this)
        ) { checkStreamLoading(it) }

        // Socket loading states drive the enter animation. See checkStopEnterAnimate.
        getViewModel().loadingWSState.observeWhen(viewLifecycleOwner,
            LiveDataReceiveGate(this)
        ) { checkStopEnterAnimate(it) }

        getViewModel().showGiftPanel.observeWhen(viewLifecycleOwner,
            LiveDataReceiveGateFourth(this)
        ) {
            showGift()
        }

        // The user list requested by showGift arrives here and reopens the panel with it.
        getViewModel().usersLiveData.observeWhen(viewLifecycleOwner,
            ShouldReceiveLiveDataRef10(this)
        ) {
            it?.let { showGift(userList = it) }
        }

        //视频直播背景图
        if (getViewModel().isVideo()) {
            // Video rooms use the cover as the background of the loading and stream screens,
            // blurred with radius 25 and sampling 1 on medium or better hardware, and unblurred
            // otherwise.
            getViewModel().conver.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRef1(this)
            ) {
                if (DeviceHardware.isMediumOrAbove) {
                    mIncludeAvCommonBinding?.enterAnimateContainerBg.also { image ->
                        image?.loadStaticImageWithDefaults(
                            it, transformation = BlurTransformation(
                                25,
                                1
                            )
                        )
                    }
                    mViewStubTopLayoutViewBinding?.loadingStreamBg.also { image ->
                        image?.loadStaticImageWithDefaults(
                            info = it,
                            transformation = BlurTransformation(
                                25,
                                1
                            )
                        )
                    }
                } else {
                    mIncludeAvCommonBinding?.enterAnimateContainerBg.also { image ->
                        image?.loadStaticImageWithDefaults(it)
                    }
                    mViewStubTopLayoutViewBinding?.loadingStreamBg.also { image ->
                        image?.loadStaticImageWithDefaults(it)
                    }
                }
            }
        }

        if (getViewModel().isAudience()) {
            getViewModel().animManager.fetchGameEntry()
            // Plain observe: the game entry icon is updated whenever the entry data changes.
            getViewModel().animManager.gameEntryLiveData.observe(viewLifecycleOwner) {
                showGameIcon(it)
            }

            // Audience song handling. The pending song job is cancelled on each change. Song id −1
            // is ignored. A null song clears the ready song, and any other song starts the
            // download coroutine.
            getViewModel().repository.currentSong.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRef12(this)
            ) {
                handleSongForAudienceJob?.cancel()
                if ((it?.song?.id ?: 0L) == -1L) {
                    return@observeWhen
                }
                if (App.isDebug) {
                    adapter.addItem("currents: ${it?.song?.name}")
                }
                AppLog.logLabelEvent("live_song", "audience currents: ${it?.song?.id}")
                listenerLyricManager.reset()
                if (it?.song == null) {
                    chooseViewModel.readySongForAudience.postValue(null)
                    return@observeWhen
                }
                lifecycleScope.launch(block = DownloadSongObserverCoroutine(it,this@BaseAvFragment))
            }

            if (App.isDebug) {
                getViewModel().repository.downloadSong.observeWhen(viewLifecycleOwner,
                    ShouldReceiveLiveDataRef72(this)
                ) {
                    if (it == null) return@observeWhen
                    adapter.addItem("download: ${it.first?.name}  ${it.second?.content}")
                }
            }
        }

        // Anchor song handling. The switches are refreshed on each change. A song starts the sing
        // session, the avatar motion (for non-MV songs with a MIDI, when motion is on) and the
        // prepare state. No song looks for the next one, unless the repository asked only to clear
        // the song info.
        if (getViewModel().isAnchor()) {
            getViewModel().repository.currentSong.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRef(this)
            ) { songContext ->
                with(getViewModel().optionSession) {
                    hiddenMicSwitch()
                    showAutoPlaySwitch()
                    showReprintSwitch()
                    showOriginSwitch()
                }
                if ((songContext?.song?.id ?: 0L) == -1L) return@observeWhen
                if (App.isDebug) {
                    adapter.addItem("currents: ${songContext?.song?.name}")
                }
                AppLog.logLabelEvent("live_song", "currents: ${songContext?.song?.id}")
                if (songContext?.song != null) {
                    with(getViewModel().liveSingSession) {
                        this?.startSong(songContext)
                        val isMV = songContext.song?.isMv?:false
                        if (songContext.midi != null) {
                            //开始按歌曲播放
                            if (!isMV && getViewModel().repository.avatarDataSource.isOpenMotion) {
                                getViewModel().optionSession.motion?.startSong(songContext.midi)
                            }
                        }
                    }
                    getViewModel().newLiveSingState(LiveSingState.LiveSingStatePrepare(songContext.song!!))
                } else {
                    // onlyClearSongInfo stops the chooser from looking for a next song, and is
                    // reset right after.
                    if (!getViewModel().repository.onlyClearSongInfo)
                        chooseViewModel.findNextSong()
                }
                if (getViewModel().repository.onlyClearSongInfo) {
                    getViewModel().repository.onlyClearSongInfo = false
                }
            }
            // Anchor download handling. With no download and no current song, the switches are
            // disabled and the panel hidden. A cancelled download moves to the next song. Anything
            // else makes sure a sing session exists and shows its status.
            getViewModel().repository.downloadSong.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRef(this)
            ) { downInfo ->
                getViewModel().optionSession.showReprintSwitch()
                if (downInfo == null) return@observeWhen
                if (App.isDebug) {
                    adapter.addItem("download: ${downInfo.first?.name}  ${downInfo.second?.content}")
                }

                AppLog.logLabelEvent("live_song", "download: ${downInfo.first?.name}  ${downInfo.second?.content}")
                getViewModel().optionSession.showOriginSwitch()
                if (downInfo.first == null && getViewModel().repository.currentSong.value == null) {
                    //已点列表也没有歌
                    getViewModel().optionSession.enableOriginSwitch(false, false)
                    with(getViewModel().liveSingSession) {
                        this?.setPanelVisible(false)
                    }

                } else if (downInfo.first != null && downInfo.second == DownloadStatus.CANCEL) {
                    // 下载取消 搜索下一首
                    chooseViewModel.findNextSong()
                } else {
                    getViewModel().optionSession.motion.updateMotion(getViewModel().repository.avatarDataSource.isOpenMotion, AvatarSession.getDefault())
                    // The session, its listener and the panel are created on the first download.
                    // Later downloads reuse them.
                    if (getViewModel().liveSingSession == null) {
                        getViewModel().liveSingSession = LiveSingSession()
                        getViewModel().liveSingSession?.setListener(PlayControlListener(this))
                        if (mIncludeAvCommonBinding?.stubSingPanel?.parent != null) {
                            mLayoutSingPanelBinding = mIncludeAvCommonBinding?.stubSingPanel?.let {
                                LayoutSingPanelBinding.bind(it.inflate())
                            }
                        }

                        // The panel sits between the fire rank text, plus a card margin, and the
                        // chat list top, minus the primary margin. A missing view gives 0.
                        val fireHeight = if (mViewStubTopLayoutViewBinding?.liveFireTv != null) {
                            mViewStubTopLayoutViewBinding?.liveFireTv!!.bottom + AppResourceCache.dimenCard.toInt()
                        } else {
                            0
                        }

                        val chatTop = mIncludeLiveCommonCenterBinding?.liveChatRv?.let {
                            it.top - AppResourceCache.getDimenPrimary().toInt()
                        } ?: 0

                        // Without the sing option view, binding stops here, so the panel is not
                        // made visible on this pass.
                        mLayoutSingPanelBinding?.run {
                            with(getViewModel().liveSingSession) {
                                this?.bindSession(
                                    requireContext(),
                                    this@run,
                                    mIncludeLiveCommonCenterBinding?.topControlView?.getSingOptionView()?:return@observeWhen,
                                    getViewModel().isVideo(),
                                    fireHeight,
                                    chatTop,
                                    getViewModel().liveLog.buildBaseParams(),
                                    getViewModel().liveInfo?.playWayType)
                            }
                        }
                    }
                    getViewModel().liveSingSession?.setPanelVisible(true)
                    getViewModel().liveSingSession?.updateDownloadStatus(downInfo.second)
                }
            }

            getViewModel().repository.downloadProgress.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRefFour(this)
            ) { playProgress ->
                getViewModel().liveSingSession?.updateDownloadProgress(playProgress)
            }

            // The next auto-play song. Null shows the empty-reservation toast in scene 0, or in
            // scene 1 with auto play on and an empty list, and it hides the panel. Scene 2 is
            // reset to 1 after each result.
            chooseViewModel.getAutoPlaySong().observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRefEleven(this)
            ) {
                if (App.isDebug) {
                    adapter.addItem("nextSong: ${it?.name}")
                }
                AppLog.logLabelEvent("live_song", "nextSong: ${it?.id}")
                Logger2.tag("choose_song").logDebug(
                    "findNextSong : ${it?.name ?: null}"
                )
                if (it == null) {
                    if (chooseViewModel.getPlayNextScence() == 0) {
                        Toast.makeText(App.appContext, R.string.live_reservation_empty, Toast.LENGTH_SHORT).show()
                    } else if (chooseViewModel.getPlayNextScence() == 1 && chooseViewModel.getAutoPlay()) {
                        if (chooseViewModel.getReservationsList()?.isEmpty() == true) {
                            Toast.makeText(
                                App.appContext,
                                R.string.live_reservation_empty,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    getViewModel().liveSingSession?.setPanelVisible(false)
                    getViewModel().optionSession.enableOriginSwitch(false, false)
                }
                if (chooseViewModel.getPlayNextScence() == 2) {
                    chooseViewModel.setPlayNextScence(1)
                }
            }
            getViewModel().songPlayDuration.observeWhen(viewLifecycleOwner,
                ShouldReceiveLiveDataRef13(this)
            ) { playProgress ->
                getViewModel().liveSingSession?.onPlayProgress(playProgress)
                getViewModel().avatarSession.updatePlayPosition(playProgress.first)
            }
        }

        // Collectors on the view's lifecycle scope. They stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().onOpenedFCDialogDismiss.collect(InputModeCollector(fragment = this@BaseAvFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            getPushStateFlow().collect(AiGiftGenerateCollector(fragment = this@BaseAvFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel().payFCSuccess.collect(PayFcSuccessAction(fragment = this@BaseAvFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED, StartedLifecycleAction(fragment = this@BaseAvFragment))
        }
        // Tied to the view's lifecycle scope, like the collectors above.
        viewLifecycleOwner.lifecycleScope.launchCoroutine(block = LaunchAndRepeatCoroutine(Lifecycle.State.RESUMED, this))
        viewLifecycleOwner.lifecycleScope.launch {
            GameDialogFragment.needShowGameDialog.collect(GameDialogAbsenceCollector(fragment = this@BaseAvFragment))
        }
    }

    /**
     * Debug builds get a toggle button that shows or hides the song log list.
     */
    private fun initDebugText() {
        if (App.isDebug()) {
            mViewStubTopLayoutViewBinding?.singViewDebugControl?.setVisible()

            mViewStubTopLayoutViewBinding?.singViewDebug?.layoutManager =
                LinearLayoutManager(requireContext())
            mViewStubTopLayoutViewBinding?.singViewDebug?.adapter = adapter
            mViewStubTopLayoutViewBinding?.singViewDebugControl?.setOnClickListener {
                mViewStubTopLayoutViewBinding?.singViewDebug?.let {
                    setVisibleOrGone(it, (it.visibility == View.VISIBLE).not())
                }

            }
        }
    }

    /**
     * The loading overlay swallows touches. Exit finishes the live with code 1. Retry shows the
     * loading state again and joins once more. Audio rooms use the audio background.
     */
    private fun initEnterLoading() {
        // Swallow touches while the enter animation is shown
        mIncludeAvCommonBinding?.enterAnimateContainer?.setOnTouchListener { _, _ ->
            true
        }
        mIncludeAvCommonBinding?.liveLoadingExit?.setOnClickListener {
            viewModel.liveFinish(1)
        }
        mIncludeAvCommonBinding?.liveLoadingRetry?.setOnClickListener {
            checkStopEnterAnimate(0)
            viewModel.joinLive()
        }
        if (viewModel.isAudio) {
            mIncludeAvCommonBinding?.enterAnimateContainerBg?.setImageResource(
                R.drawable.bg_audio
            )
        }
    }

    /**
     * Gift observers are gated by isAdded rather than shouldReceiveLiveData.
     */
    private fun initGiftObservers() {
        viewModel.animManager.giftAnimLiveData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) {
            // Slot gifts are shown only between onStart and onStop.
            if (isFragmentStateStarted && it != null) {
                giftEffectViewModel.showSlotGift(it)
            }
        }
        viewModel.animManager.giftVideoLiveData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) {
            // Effect gifts need effects on (null counts as off here), a normal room and a value.
            if (viewModel.liveEffectOn.value != true) return@observeWhen
            if (!viewModel.isNormalRoom) return@observeWhen
            it ?: return@observeWhen
            giftEffectViewModel.showEffectGift(it)
        }
        viewModel.animManager.nextRelayGiftIdLiveData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) {
            // Gift id 0 means no next relay gift, so the hint and icon stay as they are.
            if (it == 0L) return@observeWhen
            val giftRes = GiftManager.getGiftResources()[it]
            val relayText = giftRes?.relayGiftText ?: ""
            mViewStubAccumulateGiftBinding?.fireworkHint?.text = relayText
            mViewStubAccumulateGiftBinding?.fireworkIcon?.let { iv ->
                GiftManager.loadGiftIcon(iv, it, "relay")
            }
        }
        viewModel.animManager.relayItemsLiveData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) {
            // A null list counts as empty, which hides the area.
            updateRelayItems(it ?: emptyList())
        }

        viewModel.animManager.relayCountdownLiveData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) {
            // Progress is the time left, capped at 120. Example: 30 gives 25 percent, and 200
            // gives 100.
            if (it > 0) {
                // Progress is the remaining time out of at most 120, as a percentage
                mViewStubAccumulateGiftBinding?.fireworkCountDown?.setProgress(
                    (100 * (it.coerceAtMost(120L) / 120f)).toInt()
                )
            } else {

                lifecycleScope.launch {
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            GiftManager.instance.observeSeriesGift().collect { gifts ->
            }
        }
        viewModel.animManager.selfGiftLiveData.observeWhen(
            viewLifecycleOwner,
            { isAdded }
        ) { show ->
            if (!viewModel.isNormalRoom) return@observeWhen
            if (show) {
                // Each received gift adds to the thanks count and shows the thanks view, in normal
                // rooms only.
                giftEffectViewModel.showReceiveThanksCount += 1
                giftEffectViewModel.showReceiveThanks.value = true
            }
        }

        // Any pending effect change redraws the lucky bag icon.
        viewModel.animManager.pendingEffectTypeLiveData.observeWhen(viewLifecycleOwner, { isAdded }) {
            showLuckyBagIcon()
        }
        fireWorkTogetherPresenter?.attach(viewModel.fireWorkSession.fireworkDispatch, viewLifecycleOwner)
    }

    /**
     * Starts the live page: logs, registers EventBus, starts chat, reads the effect switch from
     * preferences, shows the Wi-Fi tip and sets up the audience helpers and the emoji animations.
     * releaseLive undoes this.
     */
    private fun initLive() {
        if (App.isDebugBuild()) {
            Logger2.tag("swipe_live").log("init av live $roomId")
        } else {
            AppLog.logEvent(viewModel.referForData, "init_av_live", mapOf("room_id" to (roomId ?: "")))
        }
        EventBusHelper.register(this)
        chatViewHelper.start()
        val defaultPrefs = StoragePrefs.getDefaultPrefs()
        // The stored switch wins. The current value, or on, is used when nothing is stored.
        viewModel.liveEffectOn.value = defaultPrefs.getBoolean("room_effect_switch", viewModel.liveEffectOn.value ?: true)
        showNoWifiTips()
        if (viewModel.isAudience()) {
            checkShowQuickSendGiftGuide()
            mIncludeAvCommonBinding?.liveAnimContainer?.also {
                quickSendGiftManager.attachAnimContainer(it)
                // A ten-combo sends with type 4 and a 1 s vibration. A single send uses the
                // default type 0.
                quickSendGiftManager.setOnComboSendListener { giftId: Long, count: Int ->
                    viewModel.liveLog.logEventWithExtras("sp_effect", "sp_effect_type" to "gift_10_combo")
                    sendFreeGift(giftId, count, 4)
                    VibratorHelper(activity).vibrate(1000L)
                }
                quickSendGiftManager.setOnSendListener { giftId: Long, count: Int ->
                    sendFreeGift(giftId, count)
                }
            }
        }
        mIncludeAvCommonBinding?.liveAnimContainer?.also {
            EmojiHitAnimManager.show(it, mIncludeLiveCommonCenterBinding?.liveChatRv, if (viewModel.isVideo()) {
                "live_video"
            } else {
                "live_audio"
            })
        }
        EmojiHitAnimManager.setBeforeShowAction {
            viewModel.liveLog.logEventWithExtras("sp_effect", "sp_effect_type" to "quick_emoji")
        }
        // Once every emoji animation is done, the wish bottle is redrawn and the audience's wish
        // data is reloaded.
        EmojiHitAnimManager.setAllDismissAction {
            lifecycleScope.launchWhenCreated {
                joinWishBottle()
                if (viewModel.isAnchor().not()) {
                    wishAudienceFragment?.initData()
                }
            }
        }
        // The quick comment listener is attached before checkShowQuickComment, so taps on the bar
        // reach this fragment.
        if (viewModel.isAudience()) {
            mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.also {
                it.setQuickCommentListener(this)
                this.checkShowQuickComment()
            }
        }
    }

    /**
     * Opens the rank page for this room in a web view.
     */
    private fun onRankClick(view: View) {
        context?.run {
            WebViewLauncher.open(this, viewModel.getRankUrl(viewModel.roomIdData.value))
        }
    }

    /**
     * Opens the support rank for this room. A missing room id becomes an empty string.
     */
    private fun onSupportRankClick(view: View) {
        viewModel.liveLog.logEvent("rank_enter", "rank_type" to "support")
        RankingGiftFragment.newInstance(viewModel.roomIdData.value ?: "", viewModel.source)
            .show(childFragmentManager, "javaClass")
    }

    private fun onTaskIconClickFirst(view: View) {
        clickTaskIcon()
    }

    private fun onTaskIconClickSecond(view: View) {
        clickTaskIcon()
    }

    private fun onTaskIconClickThird(view: View) {
        clickTaskIcon()
    }

    /**
     * Opens the option panel from the top settings icon.
     */
    private fun onSettingClick(view: View) {
        viewModel.liveLog.logEvent("setting_button_click")
        viewModel.optionSession.showOptionPanel(true, null)
    }

    /**
     * The emoji animations have all landed: the wish bottle's shown state (icon and progress) is
     * brought up to date.
     */
    private fun joinWishBottle() = updateWishBottle()

    /**
     * The icon and the text behave the same: the anchor opens the bottle editor and the audience
     * opens the wish list.
     */
    private fun initWishBottle() {
        mViewStubTopLayoutViewBinding?.liveWishBottleIv?.setOnClickListener {
            if (viewModel.isAnchor()) {
                showWishBottleFragment()
            } else {
                showWishAudienceFragment()
            }
        }
        mViewStubTopLayoutViewBinding?.wishBottleTv?.setOnClickListener {
            if (viewModel.isAnchor()) {
                showWishBottleFragment()
            } else {
                showWishAudienceFragment()
            }
        }
    }

    /**
     * Round game icon with the live list default as placeholder and as error image.
     */
    private fun loadGameImage(entryIcon: String?, imageView: ImageView) {
        val builder = GlideImageOptions.Builder().apply {
            setPlaceholderRes(R.drawable.default_live_list)
            setErrorRes(R.drawable.default_live_list)
            transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
        }
        imageView.load(entryIcon, options = builder)
    }

    /**
     * Swipe page became active, so the live is started again.
     */
    private fun onActive() {
        if (App.isDebugBuild()) {
            Logger2.tag("swipe_live").log("av active @$this")
        } else {
            AppLog.logEvent(viewModel.referForData, "av_page_active", mapOf("room_id" to (roomId ?: "")))
        }
        initLive()
    }

    /**
     * Swipe page went inactive, so the live is released.
     */
    private fun onInActive() {
        if (App.isDebugBuild()) {
            Logger2.tag("swipe_live").log("av in active @$this")
        } else {
            AppLog.logEvent(viewModel.referForData, "av_page_in_active", mapOf("room_id" to (roomId ?: "")))
        }
        releaseLive()
    }

    /**
     * Lucky bag icons are collected first and removed afterwards, so removing them does not shift
     * the indices still being read.
     */
    private fun removeLuckyBagIcon() {
        val luckyBags = ArrayList<View>()
        for (idx in 0 until containerViewId.childCount) {
            val childAt = containerViewId.getChildAt(idx)
            if (childAt is LuckyBagIconView) {
                luckyBags.add(childAt)
            }
        }
        luckyBags.forEach {
            containerViewId.removeView(it)
        }
    }

    /**
     * Removes the fragment and drops the reference, so the next open builds a new one.
     */
    private fun removeWishAudienceFragment() {
        wishAudienceFragment?.also {
            removeFragment(it)
            wishAudienceFragment = null
        }
    }

    private fun removeWishBottleFragment() {
        wishBottleFragment?.also {
            removeFragment(it)
            wishBottleFragment = null
        }
    }

    /**
     * Requests the first charge popup one time per install, then stores that it was requested.
     */
    private fun reportShowFirstCharge() {
        if (StoragePrefs.getTipRecordPrefs().getBoolean("report_first_charge", false).not()) {
            RoomPopupManager.requestPopup("first_charge")
            StoragePrefs.getTipRecordPrefs().edit {
                putBoolean("report_first_charge", true)
            }
        }
    }

    /**
     * Each call gets a new combo id. The room, song and owner ids are filled in from the view
     * model, with empty or 0 fallbacks.
     */
    private fun sendFreeGift(giftId: Long, count: Int, type: Int = 0) {
        val roomNid = viewModel.liveInfo?.roomNid
        val ownerUid = viewModel.owner.value?.uid ?: ""
        val currentSongId = viewModel.liveInfo?.currentSong?.id ?: 0L
        val roomIdValue = viewModel.roomIdData.value
        val comboId = UUID.randomUUID().toString()
        GiftManager.getInstance().sendFreeGift(viewModel.viewModelScope, comboId, giftId, count, "", roomNid, currentSongId, ownerUid, roomIdValue, roomNid, ownerUid, null, "live", 0, 0, GiftSendErrorHandler, SendLightStickComboAction(roomIdValue, giftId, count, ownerUid, comboId, type, currentSongId, this))
    }

    /**
     * Requires login. The next relay gift id is used, or 5002L when none is set, and is sent as a
     * paid gift to the owner.
     */
    private fun sendRelayGift() {
        if (isNotLoginAndJump()) return
        val giftId = viewModel.animManager.nextRelayGiftIdLiveData.value ?: 5002L
        val ownerUid = viewModel.owner.value?.uid ?: ""
        viewModel.animManager.sendPaidGift(giftId, ownerUid, LogQuickGiftClickAction(giftId))
    }

    /**
     * 设置房间活动的banner
     */
    private fun setBannerData() {
        // Audience members get a room box page first. The box data's pages are added when they are
        // a room box, a web view or have a URL. When the count matches the adapter, items are
        // updated in place; otherwise the list is replaced. Nothing changes while the pager is
        // scrolling.
        val list = ArrayList<XConfig.RoomActivityBanner>()
        if (viewModel.isAudience()) {
            list.add(XConfig.RoomActivityBanner().apply {
                isRoomBox = true
                isNewAnchor = viewModel.isNewAnchor()
            })
        }
        LiveBoxManager.roomBoxData.value?.apply {
            list.addAll(roomActivityBannerList?.filter {
                it.isRoomBox || it.isWebView || !it.openUrl.isNullOrBlank()
            } ?: arrayListOf())
        }
        mBanner?.also {
            if (it.isRecyclerViewIdle()) {
                mBanner?.post {
                    val adapter = mBannerAdapter
                    if (adapter != null && adapter.realCount == list.size) {
                        adapter.updateAll(list)
                    } else {
                        mBanner?.setDatas(list)
                    }
                }
            }
        }
    }

    /**
     * 设置聊天界面消息未读数
     */
    private fun setChatBadgeCount(count: Int) {
        // The unread count goes on the anchor's top badge or the audience's bottom badge.
        if (viewModel.isAnchor()) {
            mViewStubTopLayoutViewBinding?.anchorMessageBadgeCount?.also {
                it.setBadgeNumber(count, null)
            }
        } else {
            mViewStubAudienceLayoutViewBinding?.audienceMessageBadgeCount?.also {
                it.setBadgeNumber(count, null)
            }
        }
    }

    /**
     * The offer badge is due when three things hold: the profile asks for the tip label (skipped
     * when checkShowTipLabel is false), the special gift was not sent on close, and the first
     * entry time is not within the last day. The badge is redrawn and logged only when this
     * changes.
     */
    private fun setGiftIconRedPoint(checkShowTipLabel: Boolean = true) {
        val hasNewBieGift = !StoragePrefs.getTipRecordPrefs().getBoolean("limit_special_gift_sended_when_close", false)
        val enterTime = StoragePrefs.getTipRecordPrefs().getLong("first_enter_live_or_room_or_mv", 0L)
        var needShowIcon = false
        run l1@ {
            if (checkShowTipLabel && AccountManager.getProfileExtra()?.needShowTipLabel() != true) return@l1
            if (hasNewBieGift && !enterTime.isWithinLastDay()) {
                // 三个条件同时满足
                needShowIcon = true
            }
        }
        if (this.preferentialChanged != needShowIcon) {
            this.preferentialChanged = needShowIcon
            updateGiftBadge()
            if (this.preferentialChanged) {
                viewModel.liveLog.logGiftBadge("number")
            }
        }
    }

    /**
     * Created once on the first firework guide. The dismiss job and taps close it.
     */
    private var fireworkGuidePopupWindow: PopupWindow? = null

    /**
     * Reward page added by showCommonRewardFragment and removed by its own callback.
     */
    private var rewardFragment: CommonRewardFragment? = null

    /**
     * Audience only. The first-charge tag shows when the profile asks for it and needShow is true,
     * unless the offer badge is showing. In that case it is hidden with a marker of 0 under
     * HAND_RINGING_TAG_ID, and the marker is cleared at the start of each call.
     */
    private fun setGiftTagVisibility(needShow: Boolean = true) {
        mViewStubAudienceLayoutViewBinding?.let { viewBinding ->
            viewBinding.giftFirstChargeTag?.setTag(HAND_RINGING_TAG_ID, null)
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
     * Opens the avatar gift mall with the given users and extras.
     */
    internal fun showAvatarGiftPanelWithParam(param: Pair<List<User>, HashMap<String, String>>) {
        AvatarGiftMallEnterDialog.newInstance(
            giftRefer = if (viewModel.isVideo) "live_video" else "live_audio",
            users = param.first,
            extra = param.second
        ).showDialog(this, "AvatarGiftMallEnterDialog")
    }

    /**
     * Runs for video rooms only. In audio rooms it returns at once and the sequence moves to the
     * sing step.
     */
    private suspend fun showBeautyGuide() {
        if (viewModel.isVideo) {
            withContext(Dispatchers.Main) {
                beautyGuideJob = launch { BeautyGuideHideCoroutine(this@BaseAvFragment) }
            }
        }
    }

    /**
     * Logs the click and requires login before opening the box page.
     */
    internal fun showBoxFragment() {
        viewModel.liveLog.logBoxEntryClick()
        if (isNotLoginAndJump()) return
        val fragment = LiveBoxFragment.newInstance()
        // The box page is a plain fragment: it is shown inside a dialog.
        FragmentInDialogFragment(fragment).show(childFragmentManager, "javaClass")
    }

    /**
     * The callback removes the reward page. Asking for the countdown keeps it on. Declining hides
     * it and clears the pre-opened box.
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
        addFragment(
            rewardFragment!!,
            R.id.ll_fragment,
            tag = "CommonRewardFragment"
        )
    }

    /**
     * Sets the next-play scene to 2, which the auto-play observer later resets to 1, stops the
     * sing state and playback, and dismisses the dialog.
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
     * Showing the area also shows the one-time guide and moves the firework.
     */
    private fun showFireworkArea() {
        mViewStubAccumulateGiftBinding?.fireworkArea?.setVisible()
        showFireworkGuidePopupWindow()
        changeLocationForFirework()
    }

    /**
     * The stored key defaults to true, meaning not yet shown. The window is built once and
     * dismissed after 3 s by a job whose finally block also runs on cancel. It appears only while
     * the fragment is visible, but the flag is cleared after the first call either way.
     */
    private fun showFireworkGuidePopupWindow() {
        if (!StoragePrefs.getDefaultPrefs()
                .getBoolean(FIREWORK_GUIDE_SHOW_TIMESTAMP, true)
        ) {
            return
        }
        if (fireworkGuidePopupWindow == null) {
            fireworkDismissJob = lifecycleScope.launch {
                try {
                    delay(3000)
                } finally {
                    fireworkGuidePopupWindow?.dismiss()
                }
            }
            val contentview =
                LayoutInflater.from(context).inflate(R.layout.popupwindow_guide_layout, null)
            contentview.setOnClickListener {
                fireworkDismissJob?.cancel()
                fireworkGuidePopupWindow?.dismiss()
            }
            fireworkGuidePopupWindow = PopupWindow(contentview, -2, -2).apply {
                isOutsideTouchable = false
                isFocusable = false
            }
            // Measuring with unspecified specs gives the content its wrap size before it is shown.
            fireworkGuidePopupWindow?.contentView?.measure(0, 0)
        }
        if (isVisible) {
            fireworkGuidePopupWindow?.showAsDropDown(
                mViewStubAccumulateGiftBinding?.fireworkItemsBg,
                0,
                0
            )
        }
        StoragePrefs.getDefaultPrefs().edit {
            putBoolean(FIREWORK_GUIDE_SHOW_TIMESTAMP, false)
        }
    }

    /**
     * Registers the coin pusher callback, then opens the game dialog for the owner with source
     * extras and shows the coin description. The unread badge and count are then cleared.
     */
    internal fun showGameDialog(fromOtherPageClose: Boolean = false) {
        setCoinPushCallBack()
        val data = viewModel.animManager.gameEntryLiveData.value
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
            refer = fromType,
            targetId = roomId,
            targetNId = timenumber,
            gameEntryData = data,
            uiType = 1,
            extra = url,
            gameIds = null,
            showOke = {
                showOkeFragment()
            },
            onDismiss = ClearUnreadAction(data, this)
        )
        gameDialog.showDialog(requireActivity(), "GameDialogFragment")
        GameCoinDescDialog.show(requireActivity(), true, DismissGameDialogAction(gameDialog))
        mViewStubAudienceLayoutViewBinding?.gameEntryUnreadCount?.setVisibleOrGone(false)
        val beforeUnreadCount = data?.unreadCnt ?: 0
        if (beforeUnreadCount > 0) {
            data?.unreadCnt = 0
        }
    }

    /**
     * Loads the game icon and shows the unread count when it is above 0. A flip icon, if present,
     * starts its coroutine. Tapping the button opens the game dialog.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showGameIcon(gameEntryData: GameEntryData?) {
        val viewBinding = mViewStubAudienceLayoutViewBinding ?: return
        viewBinding.run {
            loadGameImage(gameEntryData?.entryIcon, liveAudiGameBtn)
            val beforeUnreadCount = gameEntryData?.unreadCnt ?: 0
            if (beforeUnreadCount > 0) {
                gameEntryUnreadCount.text = gameEntryData?.unreadCnt.toString()
                gameEntryUnreadCount.setVisibleOrGone(true)
            } else {
                gameEntryUnreadCount.setVisibleOrGone(false)
            }

            gameEntryData?.flipItem?.icon?.let {
                if (it.isNotEmpty()) {
                    lifecycleScope.launch {
                        GameIconShowCoroutine(this@run, gameEntryData, this@BaseAvFragment)
                    }
                }
            }

            liveAudiGameBtn.setOnClickListener {
                AppLog.logLabelEvent("game", "door_btn_click")
                showGameDialog()
            }
        }
    }

    /** The anchor ends the live from the end button, as the loading page's exit does. */
    private fun finishLive2() {
        viewModel.liveFinish(1)
    }

    /**
     * The input request is recorded before the login check, so showInput is set to true even for a
     * guest who is sent to login.
     */
    internal fun showInput() {
        viewModel.showInput.value = true
        if (isNotLoginAndJump()) {
            return
        }

        mIncludeAvCommonBinding?.liveNewMsgTip?.setGone()

        chatViewHelper.showInput()
    }

    /**
     * 主播第一次直播间成就系统的弹窗
     */
    private fun showLiveRewardDialog() {
        // Only a new anchor seeing it for the first time gets the reward dialog. Everyone else
        // goes straight to the purchase tip. The seen flag is stored before the dialog opens.
        if (viewModel.isAnchor().not() || viewModel.isNewAnchor().not()) {
            viewModel.showPurchaseCountDownTip.postValue(true)
            return
        }
        if (StoragePrefs.getPreferences().getBoolean("record_key", false)) {
            //已经看过教程了，直接显示购买cd气泡
            viewModel.showPurchaseCountDownTip.postValue(true)
            return
        }
        StoragePrefs.getPreferences().edit().putBoolean("record_key", true).apply()
        activity?.let { activity ->
            showingLiveRewardDialog = true
            val time = viewModel.welfareTime.value ?: 0L
            // On close, the interactive guide check runs again if the guide has not been shown
            // (value false); otherwise the purchase tip follows.
            LiveRewardDialog(activity, time) {
                if (viewModel.showInteractiveGuide.value == false) {
                    //新手教程结束了，回调正常流程的判断(购买cd可能还需要走)
                    showingLiveRewardDialog = false
                    checkShowInteractiveGuide()
                } else {
                    viewModel.showPurchaseCountDownTip.postValue(true)
                }
            }.show()
        }
    }

    /**
     * Rebuilds the lucky bag icon below the fire rank text. The old one is removed first, and none
     * is added when the cache is empty or the text view is missing.
     */
    private fun showLuckyBagIcon() {
        activity?.let { activity ->
            if (LuckyBagCache.isEmpty() || mViewStubTopLayoutViewBinding?.liveFireTv == null) {
                removeLuckyBagIcon()
                return
            }

            // 准备环境
            removeLuckyBagIcon()
            // The icon is inserted right after the fire rank text in the child order, and
            // constrained 42 dp below it.
            val count = containerViewId.indexOfChild(mViewStubTopLayoutViewBinding?.liveFireTv)
            val luckyBagIconView = LuckyBagIconView(activity)
            val lp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.startToStart = R.id.live_fire_tv
            lp.topToBottom = R.id.live_fire_tv
            lp.topMargin = activity.dpIntToPxWithContext(42).toInt()
            containerViewId.addView(luckyBagIconView, count + 1, lp)

            // 设置点击事件
            luckyBagIconView.setIconCLickListener(ShowLuckyBagDialog(activity))
        }
    }

    /**
     * The countdown is skipped for video rooms, effect type 4, effects switched off and non-normal
     * rooms.
     */
    private fun showMoodEffectTime(effectType: Int) {
        if (viewModel.isVideo() || effectType == 4) return
        if (viewModel.liveEffectOn.value == false) return

        if (!viewModel.isNormalRoom()) return

        mLiveEndTimeTv?.let {
            it.text = viewModel.animManager.roomEffectCountdownLiveData.value?.let { duration -> TimeUtils.getDurationTimeStr(duration) }
        }
        mLiveEndTimeGroup?.setVisible()
    }

    /**
     * live wifi tips.
     *
     */
    private fun showNoWifiTips() {
        // Shows the mobile-network toast one time per app process, in normal rooms, when not on
        // Wi-Fi.
        if (NetworkManager.isWifi() || !viewModel.isNormalRoom()) return
        if (!App.firstNoWifiToastLive) {
            toastCenterString(App.context, App.context.getString(R.string.Live_NetWork_Toast))
            App.firstNoWifiToastLive = true
        }
    }

    /**
     * is show or hide traffic reward count down view.
     *
     */
    private fun showOrHideTrafficCountDown(show: Boolean) {
        // Showing inflates the countdown first. A tap before time is up shows a toast. Once time
        // is up, a tap shows a reward that is already known, or requests it and sets the flag so
        // it shows when it arrives.
        viewModel.liveLog.logTrafficBox("show_or_hide:$show")
        if (show) {
            inflateCountDown()

            mViewStubCountDownViewBinding?.layoutTrafficCountDown?.setVisibleOrGone(true)

            mViewStubCountDownViewBinding?.layoutTrafficCountDown?.setOnClickListener {
                val time: Long = viewModel.trafficBoxRemainTime.value ?: 0
                if (time > 0) {
                    viewModel.liveLog.logTrafficBox("manual_click:time=${viewModel.trafficBoxRemainTime.value}")
                    activity?.let { activity ->
                        toastCenterString(activity, getString(R.string.traffic_reward_countdown_tip))
                    }
                } else {
                    if (viewModel.trafficRewardResult.value != null) {
                        viewModel.liveLog.logTrafficBox("manual_click:has_reward")
                        // 已经请求过了。直接弹窗
                        viewModel.needShowTrafficBoxOpenResult.value = true
                    } else {
                        // 没有请求过请求一次。然后弹窗。
                        val txId = viewModel.trafficBoxPreOpen.value?.tx_id
                        if (txId != null) {
                            viewModel.liveLog.logTrafficBox("manual_click:id=$txId")
                            trafficBoxViewModel.openTrafficBox(txId, LogLiveMessage(this))
                            viewModel.needShowTrafficBoxOpenResult.value = true
                        }
                    }
                }
            }
        } else {
            mViewStubCountDownViewBinding?.layoutTrafficCountDown?.takeIf { it != null }?.setVisibleOrGone(false)
        }

        changeLocationForFirework()
    }

    /**
     * show purchase countdown tip.
     *
     */
    private fun showPurchaseCountDownTip(){
        // Shows the purchase tip in normal rooms when a promotion guide exists for this live type
        // and its id is enabled. The bubble is placed above the role's gift button, and the guide
        // is marked as shown.
        if(viewModel.isNormalRoom().not()){
            return
        }
        //get matched guide data
        val guide = BillingFeatureFlags.getPromotionGuide(
            if (viewModel.liveType.value == 1) {
                "live"
            } else {
                "radio"
            }
        )

        if(!(billingVM.checkIdEnable(BillingFeatureFlags.getPromotionId())&& guide != null)){
            return
        }
        AppLog.logLabelEvent("gold", "guide_show")

        //inflate the tip layout while the panel stub is still attached
        mIncludeAvCommonBinding?.stubSingPanel?.parent?.let {
            val tipView = mIncludeAvCommonBinding?.stubPurchaseCountDownTip?.inflate() ?: return
            purchaseContDownTipBinding = LayoutPurchaseContDownTipBinding.bind(tipView)
        }
        //get gift button location in window
        val location = IntArray(2)
        if(viewModel.isAudience()){
            mViewStubAudienceLayoutViewBinding?.liveAudiGiftBtn?.getLocationInWindow(location)
        }else{
            mViewStubAnchorLayoutViewBinding?.liveAnchorGiftBtn?.getLocationInWindow(location)
        }

        val margin = mViewBinding.root.context.dpIntToPxWithContext(12).toInt()
        purchaseContDownTipBinding?.icon?.loadStaticImageWithDefaults(guide.image)
        purchaseContDownTipBinding?.title?.text = guide.title
        purchaseContDownTipBinding?.subTitle?.text = guide.desc

        val countDownViewWidth = if(viewModel.isAudience()){
            mViewStubAudienceLayoutViewBinding?.liveAudiGiftBtn?.width ?: 0
        }else{
            mViewStubAnchorLayoutViewBinding?.liveAnchorGiftBtn?.width ?: 0
        }

        // The bottom margin lifts the bubble above the button. Example: root height 2000, button y
        // 1800 and a 36 px margin give 236. The arrow offset is 230 dp minus the distance from the
        // button's center to the right edge.
        purchaseContDownTipBinding?.tip?.let {
            it.setFrameMargins(
                left = 0, top = 0,
                right = margin,
                bottom = mViewBinding.root.height - location[1] + margin
            )
            it.setDistanceEnd(mViewBinding.root.context.dpIntToPxWithContext(230) - (mViewBinding.root.width - location[0] - margin - (countDownViewWidth / 2)))
        }

        BillingFeatureFlags.markGuideShown(
            if (viewModel.liveType.value == 1)
                "live"
            else
                "radio"
        )

        purchaseContDownTipBinding?.root?.let {
            it.bringToFront()
            it.setOnClickListener {
                it.setVisibleOrGone(false)
            }
        }
    }

    /**
     * Runs the share step. withContext returns only when its launched job ends or is cancelled.
     */
    internal suspend fun showShareGuide() {
        withContext(Dispatchers.Main) {
            shareGuideJob = launch(block = AnchorGuideCoroutine(this@BaseAvFragment))
        }
    }

    internal suspend fun showSingGuide() {
        withContext(Dispatchers.Main) {
            singGuideJob = launch(block = SingGuideHideCoroutine(this@BaseAvFragment))
        }
    }

    /**
     * Opens the batch box dialog with the owner, room and refer ids.
     */
    private fun showTrafficBoxDialog() {
        // 批量开宝箱弹出逻辑
        val liveOwner = viewModel.owner.value?.uid
        val liveId = viewModel.roomIdData.value
        val liveNid = viewModel.liveInfo?.roomNid
        val from = viewModel.referForData
        val referMap = viewModel.referMap
        val liveAttachFromRefer = referMap?.get("live_attach_from_refer") ?: ""
        TrafficBoxDialog.newInstance(
            liveOwner, liveId, liveNid, "live", from, liveAttachFromRefer
        ).showDialog(requireActivity(), "TrafficBoxDialog")
    }

    // 预开宝箱返回
    internal fun showTrafficBoxOpenResult(result: KtvBoxItemReward2) {
        // reachLimit false shows a gift toast with the count. Otherwise (true or null) the reward
        // page opens with a bean code of −1. The pre-opened box and its countdown are cleared
        // afterwards.
        if (result.reachLimit == false) {
            val giftToast = GiftToast(1)
            val title = getString(R.string.RoomRecommend_RewardsGot_Toast)
            giftToast.showGiftCount(title, "x${result.num}", result.giftId)
        } else {
            showCommonRewardFragment(OpenKtvBoxResponseBean(-1))
        }
        // 清除
        viewModel.trafficBoxPreOpen.value = null
        viewModel.showTrafficBoxCountDown.value = false
    }

    private fun showWishAudienceFragment() {
        // 没有登录的话进入登录流程
        if (isNotLoginAndJump()) return

        // 只需要处理用户对点歌的操作
        if (viewModel.isNormalRoom) {
            // Logs whether a bottle exists. The fragment is built once and needs a non-null room
            // id; later opens reload its data and show it again.
            viewModel.liveLog.setBottleFlag(if (bottleData == null) "0" else "1")
            if (wishAudienceFragment == null) {
                val roomId = viewModel.roomIdData.value!!
                val roomOwner = viewModel.owner.value?.uid ?: ""
                val roomNid = viewModel.liveInfo?.roomNid
                val bottleExist = bottleData
                val isVodPlay = viewModel.isVideo
                val liveAttachFromRefer = viewModel.referMap?.get("live_attach_from_refer")
                val showUserCarRef = ShowUserCardRef(this)
                val closeRef = HideWishAudienceRef(this)
                wishAudienceFragment = WishAudienceFragment.newInstance(
                    roomId, roomOwner, roomNid, bottleExist,
                    isVodPlay, liveAttachFromRefer, showUserCarRef, closeRef
                )
                addFragment(
                    wishAudienceFragment!!, R.id.clWish
                )
            } else {
                wishAudienceFragment?.initData()
                val audienceTransaction = childFragmentManager.beginTransaction()
                audienceTransaction.showFragment(wishAudienceFragment!!)
                audienceTransaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Anchor bottle editor for normal rooms. It is built once with the current bottle, then later
     * updated and shown again.
     */
    private fun showWishBottleFragment() {
        if (viewModel.isNormalRoom) {
            // 显示点歌瓶
            viewModel.liveLog.setBottleFlag(if (bottleData == null) "0" else "1")
            if (wishBottleFragment == null) {
                val roomId = viewModel.roomIdData.value!!
                val roomOwner = viewModel.owner.value?.uid

                wishBottleFragment = WishBottleFragment.newInstance(
                    roomId, roomOwner, bottleData, WishBottleCallback(this)
                )
                addFragment(
                    wishBottleFragment!!, R.id.clWish
                )
            } else {
                wishBottleFragment?.updateShow(bottleData)
                val bottleTransaction = childFragmentManager.beginTransaction()
                bottleTransaction.showFragment(wishBottleFragment!!)
                bottleTransaction.commitAllowingStateLoss()
            }
        }
    }

    // 情绪特效
    private fun startMoodEffect(level: Int) {
        // Skips displayable types in video rooms and skips when effects are off. In normal rooms
        // it stops the running effect, starts the top layer for overlay types and starts the
        // bottom layer for every type.
        if (viewModel.isVideo && isDisplayableType(level)) return
        // 特效开关关闭时不播放
        val isMusicing = viewModel.liveEffectOn.value
        if (isMusicing == false) return
        if (viewModel.isNormalRoom) {
            stopMoodEffect()
            if (isOverlayType(level)) {
                startMoodEffectTop(level)
            }
            startMoodEffectBottom(level)
        }
    }

    /**
     * Video rooms skip displayable types here as well. Exceptions from playback are caught and
     * dropped.
     */
    private fun startMoodEffectBottom(level: Int) {
        if (context != null) {
            try {
                if (viewModel.isVideo && isDisplayableType(level)) return
                mIncludeAvCommonTopBinding?.moodEffectBottom?.let { view ->
                    view.setVisible()
                    activity?.let {
                        startPlayMoodEffect(
                            it, view, level, false,
                            lifecycleScope
                        )
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Top layer plays in audio rooms only. Exceptions are caught and dropped.
     */
    private fun startMoodEffectTop(level: Int) {
        try {
            if (viewModel.isVideo) return
            mIncludeAvCommonTopBinding?.moodEffectTop?.setVisible()
            activity?.let {
                mIncludeAvCommonTopBinding?.moodEffectTop?.let { view ->
                    startPlayMoodEffect(
                        it,
                        view,
                        level,
                        true,
                        lifecycleScope
                    )
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Stops and hides both layers.
     */
    private fun stopMoodEffect() {
        stopMoodEffectTop()
        stopMoodEffectBottom()
    }

    private fun stopMoodEffectBottom() {
        mIncludeAvCommonTopBinding?.moodEffectBottom?.let {
            stopMoodEffect(it)
            it.setGone()
        }
    }

    private fun stopMoodEffectTop() {
        mIncludeAvCommonTopBinding?.moodEffectTop?.let {
            stopMoodEffect(it)
            it.setGone()
        }
    }

    /***
     * 直播分享
     */
    private var isShared = false

    /**
     * 直播间里面点击分享
     * [shareChannel] 是具体分享渠道, 为空时使用 2
     */
    private fun toShareWithChanel(shareChannel: Int?) {
        // Shares once per fragment. The platform falls back to 2, and the share is logged with the
        // room, owner and platform name.
        if (isShared) {
            return
        }
        isShared = true
        val liveId = viewModel.roomIdData.value ?: ""
        val shareData = ShareData(
            requireActivity(),
            sourceType = 17,
            sourceId = liveId,
            event = "live",
            ownerUid = viewModel.owner.value?.uid,
            imageUrl = viewModel.conver.value,
            title = viewModel.liveInfo?.name ?: " "
        )
        shareData.platform = shareChannel ?: 2
        ShareManager.instance.requestAndShare(shareData)
        // 打点 补充属性
        val bundle = hashMapOf(
            "room_id" to liveId
        )
        bundle["room_owner_id"] = viewModel.owner.value?.uid.toString()
        bundle["platform"] = ShareManager.getPlatformName(shareData.platform).toString()
        ShareVisitTracker.logShare("live", bundle)
    }

    /**
     * Draws the gift badge. While the offer badge is due, it shows a 13 dp "1" and hides the
     * first-charge tag, keeping the tag's earlier visibility under gift_new_user_tag. Otherwise
     * that visibility is restored (a visible tag is reported), and a changed gift list shows an 8
     * dp empty dot.
     */
    private fun updateGiftBadge() {
        // 优先显示首充或者首充特惠
        if (preferentialChanged) {
            // 显示限时特惠或首充
            mViewStubAudienceLayoutViewBinding?.tvLimitSpecialGiftRedPoint?.apply {
                val width = dpToPxInt(13)
                val height = dpToPxInt(13)
                layoutParams.width = width
                layoutParams.height = height
                this.layoutParams = layoutParams
                setVisible()
                text = "1"
            }

            // Saves the tag's current visibility on the view so the else branch can restore it
            // once the offer badge goes away; a view already hidden here keeps its saved value.
            mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.let {
                if (it.getTag(R.id.gift_new_user_tag) == null || it.visibility != View.GONE) {
                    it.setTag(
                        R.id.gift_new_user_tag,
                        it.visibility
                    )
                }
            }
            mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.setGone()

        } else {
            // 之前是否有显示首充
            val firstChargeVisibility =
                mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.getTag(R.id.gift_new_user_tag)
            if (firstChargeVisibility != null) {
                mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.setVisibility(
                    firstChargeVisibility as Int
                )
                // 展示首充上报
                if (mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.visibility == View.VISIBLE) {
                    reportShowFirstCharge()
                }
            }
            if (giftChanged) {
                // 礼物变化 没有首充或限时特惠 才显示礼物变化的提示
                mViewStubAudienceLayoutViewBinding?.tvLimitSpecialGiftRedPoint?.apply {
                    val width = dpToPxInt(8)
                    val height = dpToPxInt(8)
                    layoutParams.width = width
                    layoutParams.height = height
                    this.layoutParams = layoutParams
                    setVisible()
                    text = ""
                }
            } else {
                mViewStubAudienceLayoutViewBinding?.tvLimitSpecialGiftRedPoint?.setGone()
            }
        }
    }
}

/**
 * Key for View.setTag on the first-charge tag, set and cleared by setGiftTagVisibility.
 */
private const val HAND_RINGING_TAG_ID = 2131371264

/**
 * Preference key for the firework guide. A stored true, or no value, means the guide has not been
 * shown yet.
 */
private const val FIREWORK_GUIDE_SHOW_TIMESTAMP = "live_room_show_firework_guide"
