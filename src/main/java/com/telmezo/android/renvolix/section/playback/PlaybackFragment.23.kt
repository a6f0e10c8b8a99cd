/*
 * Hosts the playback screen and passes taps from lyrics, landscape controls and panels to
 * PlaybackViewModel or to the fragment's own helpers. Main-thread EventBus subscriptions for
 * login, logout, purchase, view-task and top-pin updates refresh view-model data and header views.
 * Header and hint views come from nullable bindings, so each access here goes through safe calls.
 * A login that arrives while the fragment is not resumed defers continueLoginAction through a
 * lifecycle observer until the next onResume. A pause while the activity is finishing tears down
 * danmaku, animations and the player view.
 */
package com.telmezo.android.renvolix.section.playback

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.follow.AnonymousFollowHelper
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.playback.book.BookEpisodeDialogFragment
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.playback.statistics.MvPlayStatisticsManager
import com.telmezo.android.renvolix.section.playback.statistics.PlayStatus
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.RecommendFollowPopupWindow
import com.telmezo.basic.utils.UIUtils
import app.event.ConsumablePurchaseEvent
import app.event.LoginCancelEvent
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.MvIdUpdateEvent
import app.event.ViewTaskEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tracker.BookEpisodeTracker

public class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(), View.OnClickListener, TeachSingMvPlayHintWidget.PlayHintListener, PlaybackClickListener, LandscapeControlListener, PlaybackPanelListener {

    private var giftBtnAnim: LottieAnimationView? = null
    /**
     * Reset to false in onPause when the activity is finishing, at the same point that
     * danmakuAdapter is released.
     */
    internal var hasInitDanmaku: Boolean = false
    internal var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    private var mViewStubHintBinding: PlaybackHintBinding? = null
    private var recommendFollowPopupWindow: RecommendFollowPopupWindow? = null
    /**
     * Set to true in onResume and to false in onPause.
     */
    private var resumed: Boolean = false
    internal lateinit var viewModel: PlaybackViewModel
    internal val danmakuAdapter: DanmakuAdapter = DanmakuAdapter()
    /**
     * Cleared on each login that carries a uid, before MV info is requested again.
     */
    private var shouldMeasure: Boolean = false
    private val showControlView: Runnable = Runnable { showControlView() }

    // Runs the pending login action once the fragment is resumed again
    private val loginInActionObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // The observer removes itself first so it fires once; left registered, every later
            // resume would run continueLoginAction again.
            getLifecycle().removeObserver(this)
            continueLoginAction()
        }
    }

    public override fun onLandscapeBackClick() {
        getActivity()?.onBackPressed()
    }

    public override fun onLandscapeBookEpisodeClick() {
        val value = viewModel.mvData.value
        // Tracking needs MV data, but the episode dialog opens even when mvData is empty.
        if (value != null) {
            BookEpisodeTracker.trackEpisodeClick(value)
        }
        BookEpisodeDialogFragment.show(getChildFragmentManager(), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onLoginCancelEvent(event: LoginCancelEvent) {
        viewModel.setLoginJumpAction(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onLoginEvent(event: LoginEvent) {
        // Login events without a uid are ignored completely.
        if (!event.hasUid()) {
            return
        }
        // Stays empty when there is no MV data, and the follow helper is then called with an empty
        // map.
        val hashMap = HashMap<String, String>()
        val value = viewModel.mvData.value
        if (value != null) {
            hashMap.put("mv_id", value.mvId.toString())
            hashMap.put("song_id", value.songId.toString())
            // When the newly logged-in user owns the MV, the gift button is hidden and then
            // released.
            if (AccountManager.isLoggedIn() && value.user?.isSelf() == true) {
                val playbackGift = this.mViewStubHeaderBinding?.playbackGift
                if (playbackGift != null) {
                    playbackGift.setVisibility(View.GONE)
                }
                val playbackGift2 = this.mViewStubHeaderBinding?.playbackGift
                if (playbackGift2 != null) {
                    playbackGift2.release()
                }
            }
        }
        AnonymousFollowHelper().follow(null, null, "playback", hashMap)
        // Resets measuring, then reloads MV info, the game entry and gift info for the new
        // account.
        this.shouldMeasure = false
        this.viewModel.getMvInfo()
        this.viewModel.getGameEntry()
        getGiftInfo()
        // If the fragment is already RESUMED, the action runs at once; otherwise
        // loginInActionObserver runs it at the next onResume.
        if (getLifecycle().getCurrentState() === Lifecycle.State.RESUMED) {
            DebugLog.logDebug("PlaybackLifecycle : RESUMED start action")
            continueLoginAction()
        } else {
            DebugLog.logDebug("lifecycle : observer onResume")
            getLifecycle().addObserver(this.loginInActionObserver)
        }
        // A visible teach-sing hint plus membership means the hint is no longer needed: it is
        // hidden, the progress bar is shown and playback starts through
        // startPlayFromTeachHint(true).
        val teachSingWidget = this.mViewStubHeaderBinding?.teachSingWidget?.root as? TeachSingMvPlayHintWidget
        if (teachSingWidget?.isShow() == true && AccountManager.isMember()) {
            (this.mViewStubHeaderBinding?.teachSingWidget?.root as TeachSingMvPlayHintWidget).hide()
            val progressBar = this.mViewStubHeaderBinding?.progressBar
            if (progressBar != null) {
                progressBar.visible()
            }
            this.viewModel.startPlayFromTeachHint(true)
        }
        // mvData is read again here, and the pager is told about the login only when a value
        // exists.
        val value2 = this.viewModel.mvData.value
        if (value2 != null) {
            getMViewBinding().playbackPager?.loginChanged(value2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onLogoutEvent(event: LogoutEvent) {
        // On logout the bottom game button is refreshed with a null argument.
        showBottomGameBtn(null)
    }

    public override fun onLyricClick() {
        showControlView()
    }

    public override fun onLyricLoaded(isUgc: Boolean) {
        val activity = getActivity()
        // Lyric callbacks that arrive after the activity starts finishing or is destroyed are
        // dropped.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        this.setBehavior(isUgc)
        val currentMv = this.viewModel.mvData.value
        // Only when playType is 1 and playSubtype is 3 is the cached lyric for lyricUrl given to
        // the duet view; a null URL or a cache miss leaves that view unchanged.
        if (currentMv != null && currentMv.playType == 1 && currentMv.playSubtype == 3) {
            val url = currentMv.lyricUrl
            val cachedLyric = url?.let { LyricCache.getInstance().getLyricByUrl(it) }
            if (cachedLyric != null) {
                this.mViewStubHeaderBinding?.playbackDuet?.setLyric(cachedLyric)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onMessageEvent(event: ViewTaskEvent) {
        // Progress is applied only when the view model holds a view task.
        if (this.viewModel.viewTask == null) {
            return
        }
        this.updateMvViewTask(event.progress)
    }

    public override fun onMoreClick() {
        showMoreDialog()
    }

    public override fun onNext() {
        goToNext()
    }

    public override fun onPause() {
        super.onPause()
        this.resumed = false
        val activity = getActivity()
        // Teardown runs only when the activity is going away; an ordinary pause keeps danmaku,
        // animation and player alive for the next resume.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            this.hasInitDanmaku = false
            this.danmakuAdapter.release()
            this.mViewStubHeaderBinding?.playbackAnim?.destroy()
            this.mViewStubHeaderBinding?.playbackPlayer?.destroy()
            this.cancelMvLevelBottomAnim(this.giftBtnAnim)
        }
    }

    public override fun onPlay() {
        viewModel.togglePlay()
    }

    public override fun onPrevious() {
        goToPrevious()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        setGiftTagVisibility(false)
    }

    public override fun onRecommendClicked(view: View, isFullScreen: Boolean, foreShow: Boolean) {
        // The popup is created once, on first use; with no activity it stays null and the later
        // safe calls do nothing.
        if (recommendFollowPopupWindow == null) {
            val fragmentActivity = getActivity()
            if (fragmentActivity != null) {
                recommendFollowPopupWindow = RecommendFollowPopupWindow.Factory.create(fragmentActivity, "playback", false)
                recommendFollowPopupWindow?.setOutsideTouchable(false)
            }
        }
        // With foreShow set, an open popup stays open; otherwise each click toggles it.
        if (foreShow && recommendFollowPopupWindow?.isShowing() == true) {
            return
        }
        if (recommendFollowPopupWindow?.isShowing() == true) {
            recommendFollowPopupWindow?.dismiss()
            getMViewBinding().playbackPager?.showRecommend(false)
            mViewStubHintBinding?.playbackTop?.showRecommend(false)
        } else {
            recommendFollowPopupWindow?.setNoPadding(isFullScreen)
            getMViewBinding().playbackPager?.showRecommend(true)
            mViewStubHintBinding?.playbackTop?.showRecommend(true)
            // position[1] is the anchor's top in window coordinates. Example: real height 2400px
            // at density 3 makes 334dp 1002px; an anchor at y=1200 with height 150 gives 2352 <=
            // 2400, so the popup drops down 11dp below; at y=1300 the sum is 2452 and the else
            // branch runs.
            val position = IntArray(2)
            view.getLocationInWindow(position)
            if (position[1] + view.getMeasuredHeight() + dpToPxInt(334) <= UIUtils.getScreenRealHeight(App.getAppContext())) {
                recommendFollowPopupWindow?.showAsDropDown(view, 0, UIUtils.dp2px(11f, getContext()).toInt())
            } else {
                // Not enough room below the anchor: templates show the popup above it instead
                val mv = viewModel.mvData.value
                // With no MV data, playType 3 or either template, the popup is placed at
                // position[1] minus 234dp; any other MV still drops down below the anchor.
                if (mv == null || mv.playType == 3 || mv.isMidiTemplete() || mv.isLandScapeMidiTemplete()) {
                    recommendFollowPopupWindow?.showAtLocation(view, 48, 0, position[1] - dpToPxInt(234))
                } else {
                    recommendFollowPopupWindow?.showAsDropDown(view, 0, UIUtils.dp2px(11f, getContext()).toInt())
                }
            }
        }

    }

    public override fun onResume() {
        super.onResume()
        this.resumed = true
        // Statistics are posted only when the global player has started and reporting is enabled;
        // a missing MV reports id 0.
        if (GlobalPlayer.getInstance().isStart() && App.isReportEnabled()) {
            MvPlayStatisticsManager.getInstance().mvPlayPostStatus(PlayStatus.mv_detail_play, GlobalPlayer.getInstance().getMv()?.mvId ?: 0L)
            // With no current MV in the queue, onResume ends here.
            val currentMv = MvQueue.getInstance().getCurrentMv() ?: return
            // The play status is updated only when the queue's current MV is the one the player
            // holds.
            if (currentMv.mvId == (GlobalPlayer.getInstance().getMv()?.mvId ?: 0L)) {
                MvPlayStatisticsManager.getInstance().updatePlayStatus(PlayStatus.mv_detail_play, GlobalPlayer.getInstance().getMv()?.mvId ?: 0L)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final fun onSetSetTopChangedEvent(event: MvIdUpdateEvent) {
        // Only the user's own MV is changed. If mvIdSet and mvIdUnSet both equal the shown id,
        // setTop(false) runs last, so the MV ends up unpinned.
        if (viewModel.isMineMv()) {
            if (viewModel.mvData.value?.mvId == event.mvIdSet) {
                viewModel.mvData.value?.setTop(true)
            }
            if (viewModel.mvData.value?.mvId == event.mvIdUnSet) {
                viewModel.mvData.value?.setTop(false)
            }
        }

    }

    public override fun onSingClick() {
        performSing()
    }

}
