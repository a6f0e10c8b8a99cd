/*
 * Runs the playback screen's interaction layer: onClick routes each tapped view id to sing,
 * chorus, comment, gift, share, more, re-edit, fullscreen, quiz or episode actions, logging
 * analytics first. EventBus handlers, all on the main thread, react to gift, comment and
 * danmaku-setting events by updating header widgets, the danmaku adapter and the view model. The
 * shared viewModel.mvData feeds both paths, and mBottomPannelShowed decides whether the follow
 * flag is set at once or 2000 ms later through handler. onDestroyView tears everything down:
 * subscriptions, handler callbacks, animators, dialogs and widget resources.
 */
package com.telmezo.android.renvolix.section.playback

import android.animation.AnimatorSet
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleObserver
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.LayoutQuickSendGiftButtonBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.book.BookEpisodeDialogFragment
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.isNotificationEnabledDefault
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showPermissionGuideDialog
import com.telmezo.android.renvolix.utils.showUninstallQuestionnaireWithDefaults
import com.telmezo.android.renvolix.widget.RecommendFollowPopupWindow
import event.ConversationDao
import event.DanmakuCommentEvent
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.ThreadMode
import app.event.DanmakuSettingChangeEvent
import app.stats.VisitTracker
import org.greenrobot.eventbus.Subscribe

/**
 * The fragment is its own click listener and also the callback target for the teach-hint widget,
 * landscape controls and the playback panel.
 */
class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(), View.OnClickListener, TeachSingMvPlayHintWidget.PlayHintListener,
    PlaybackClickListener, LandscapeControlListener, PlaybackPanelListener {

    companion object {
        /**
         * Lives in the companion object, so every PlaybackFragment instance shares this map;
         * clearing it in onDestroyView empties it for all of them.
         */
        private var isFirstOpenMap = ArrayMap<String, Int>()
    }

    lateinit var viewModel: PlaybackViewModel

    val danmakuAdapter: DanmakuAdapter

    /**
     * Reset to false in onDestroyView, so a recreated view starts danmaku setup over.
     */
    var hasInitDanmaku: Boolean = false

    override fun onClick(v: View) {
        DebugLog.logDebug("clicked ${v.id}")
        // For the logging branches, vocalType 1 picks the "minisite_chorus" category and anything
        // else picks "minisite". A null mvData also gives "minisite", since null == 1 is false.
        when (v.id) {
            R.id.chorus_or_common_btn -> performSing()
            R.id.goto_chorus_btn -> performJoinChorus()
            R.id.panel -> {
                val mvData = viewModel.mvData.value
                if (mvData?.vocalType == 1) {
                    UmengEvent("minisite_chorus", "click_comment")
                } else {
                    UmengEvent("minisite", "click_comment")
                }
                startComment(null)
            }
            R.id.comment_input_emoji, R.id.timeline_dot, R.id.gift_button -> {
                val mvData = viewModel.mvData.value
                if (mvData?.vocalType == 1) {
                    UmengEvent("minisite_chorus", "click_gift")
                } else {
                    UmengEvent("minisite", "click_gift")
                }
                startGift()
            }
            R.id.image_share -> {
                val mvData = viewModel.mvData.value
                // Only chorus works log a share event here; other works go straight to startShare
                // with no event.
                if (mvData?.vocalType == 1) {
                    UmengEvent("minisite_chorus", "click_share")
                }
                startShare()
            }
            R.id.image_more -> {
                val mvData = viewModel.mvData.value
                // Every value is built by string interpolation, so a missing mvData or field is
                // sent as the text "null" rather than being left out.
                AnalyticsTracker.logEvent("mv",
                    "click_more",
                    hashMapOf(
                        "owner_uid" to "${mvData?.user?.uid}",
                        "mv_id" to "${mvData?.mvId}",
                        "visible_type" to "${mvData?.visibleType}",
                        "public_expire" to "${mvData?.publicExpire}"
                    )
                )
                showMoreDialog()
            }
            R.id.video_layout -> showControlView()
            R.id.tv_edit_again -> {
                // With no loaded work this returns early, skipping both the re-edit and its
                // analytics event.
                val mvData = viewModel.mvData.value ?: return
                if (AccountManager.checkLogin(requireContext(), "edit_again", source = "mine")) {
                    SingPublishActivity.startReEdit(requireContext(), mvData, "mine", "mine")
                }
                // Logged whatever checkLogin returned, so a tap that ends at the login prompt is
                // still counted.
                AnalyticsTracker.logEvent("mv_panel", "click_edit_again", hashMapOf("mv_id" to mvData.mvIdStr.toString(), "owner_uid" to mvData.uid.toString()))
            }
            R.id.fullscreen -> {
                val mvData = viewModel.mvData.value
                if (mvData != null) {
                    VisitTracker.instance.logLandscapeClick(mvData)
                }
                rotationScreen(true)
            }
            R.id.control_more_view -> {
                // On the user's own work this tap does nothing; on anyone else's it opens gifting.
                if (!viewModel.isMineMv()) {
                    startGift()
                }
            }
            R.id.mv_quiz_bubble_message -> {
                // Skipped when the fragment is detached; a null openUrl is passed through
                // unchanged.
                activity?.let {
                    WebViewLauncher.open(it, viewModel.mvData.value?.eventExtra?.event?.openUrl)
                }
            }
            R.id.tv_book_episode -> {
                val mvData = viewModel.mvData.value
                if (mvData != null) {
                    VisitTracker.instance.logAudiobookEpisodeClick(mvData)
                }
                BookEpisodeDialogFragment.show(childFragmentManager, false)
            }
        }
    }

    var mViewStubHeaderBinding: PlaybackHeaderBinding? = null

    var mViewStubQuickSendGiftBinding: LayoutQuickSendGiftButtonBinding? = null

    private var mViewStubHintBinding: PlaybackHintBinding? = null

    override fun onClickFreePlay() {
        UmengLogger.logEvent("minisite", "teaching_vip_click_try")
        // After playback restarts from the teach hint, the progress bar is shown and the teach
        // widget is hidden. The as? cast yields null for any other view type, which skips hide.
        viewModel.startPlayFromTeachHint(true)

        mViewStubHeaderBinding?.progressBar?.setVisible()
        val header =
            mViewStubHeaderBinding?.teachSingWidget as? TeachSingMvPlayHintWidget
        header?.hide()
    }

    override fun onClickOpenMember() {
        UmengLogger.logEvent("minisite", "teaching_vip_click_become_member")
        // Logged-out users get the jump action 0 and the owner uid stored in the view model before
        // LoginActivity opens. The uid is an empty string if it is unknown. The method then
        // returns, so checkLogin runs only for users who are already logged in.
        if (!AccountManager.isLoggedIn) {
            activity?.let {
                viewModel.setLoginJumpAction(0)
                viewModel.setLoginJumpUid(viewModel.mvData.value?.user?.uid ?: "")
                LoginActivity.start(
                    it, "playback", hashMapOf("extra_show_visit_source_ktv" to "1"), fromDialog = false
                )
            }
            return
        }
        AccountManager.checkLogin(requireContext(), "teaching", source = "playback")
    }

    private val handler: Handler

    private val followRunnable: Runnable

    override fun onCycle() {
        super.onCycle()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: ConversationDao) {
        activity?.let {
            showUninstallQuestionnaireWithDefaults(it)
        }
        mViewStubHeaderBinding?.playbackGift?.visibility = View.GONE
        // The quick-send button is hidden only while its tag is "stick_gift"; any other tag leaves
        // it visible.
        if (mViewStubQuickSendGiftBinding?.quickSendGiftButton?.tag as? String == "stick_gift") {
            mViewStubQuickSendGiftBinding?.quickSendGiftButton?.setGone()
        }

        mViewStubHeaderBinding?.playbackGift?.setHasSendGift(true)

        // The follow flag is set at once while the bottom panel is shown, otherwise 2000 ms later.
        // That posted lambda is not followRunnable, so only removeCallbacksAndMessages(null) in
        // onDestroyView clears it.
        if (mBottomPannelShowed) {
            viewModel.shouldShowFollow = true
        } else {
            handler.postDelayed({ viewModel.shouldShowFollow = true }, 2000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentSentEvent(event: DanmakuCommentEvent) {
        activity?.let {
            if (it.isFinishing || it.isDestroyed) {
                // return@let leaves only the let block, so the danmaku is still added and counted
                // while the activity is finishing.
                return@let
            }

            showUninstallQuestionnaireWithDefaults(it)

            // Set to true when notifications are off before the guide shows. The dialog callback
            // recomputes it after the user acts.
            mNotifyDialogShowed = !isNotificationEnabledDefault(it)
            showPermissionGuideDialog(it, "perm_type_2") { _ ->
                mNotifyDialogShowed = !isNotificationEnabledDefault(requireContext())
            }
        }

        if (event.danmaku != null) {
            danmakuAdapter.addDanmaku(event.danmaku)
        }

        // A null count is treated as 0, so the first comment sent makes it 1.
        viewModel.danmuCount.value = (viewModel.danmuCount.value ?: 0L) + 1
        if (mBottomPannelShowed) {
            viewModel.shouldShowFollow = true
        } else {
            handler.postDelayed({ viewModel.shouldShowFollow = true }, 2000)
        }
    }

    override fun onControlHiddenChanged() {
        super.onControlHiddenChanged()
        mViewStubHeaderBinding?.controlFooterView?.setGone()
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onDanmakuSettingChangeEvent(e: DanmakuSettingChangeEvent) {
		// IDs are compared as strings. Example: onlyFans true sets danmakuPrivileges to 1, false
		// sets it to 0, and null leaves it unchanged. Events for other works are ignored.
		if (e.mvId == viewModel.mvData.value?.mvId?.toString()) {
			e.onlyFans?.let {
				viewModel.mvData.value?.danmakuPrivileges = if (it) 1 else 0
			}
		}
	}

    private lateinit var dialogBuilder: AlertDialog


    private val showControlView: Runnable
    private val giftAnimRunnable: Runnable

    private val giftAnimStopRunnable: Runnable

    private var mAnimatorSet: AnimatorSet

    private var quickSendGiftButtonShowAnimator: AnimatorSet? = null
    private var quickSendStickButtonShowAnimator: AnimatorSet? = null

    /**
     * Read by both event handlers to choose between an immediate and a 2000 ms delayed follow
     * flag.
     */
    private var mBottomPannelShowed = false

    private var mNotifyDialogShowed = false


    private var recommendFollowPopupWindow: RecommendFollowPopupWindow? = null
    private val loginInActionObserver: LifecycleObserver

    override fun onDestroyView() {
        disposable.e()
        recommendFollowPopupWindow?.dismiss()

        KaraInputFragment.setInputListener(null)
        // dialogBuilder is lateinit and may never have been assigned; reading it without this
        // check would throw UninitializedPropertyAccessException.
        if (::dialogBuilder.isInitialized) {
            dialogBuilder.dismiss()
        }

        if (mAnimatorSet.isRunning) {
            // end() jumps the running animations to their final values instead of leaving them
            // partway.
            mAnimatorSet.end()
        }

        handler.removeCallbacks(followRunnable)
        handler.removeCallbacks(giftAnimRunnable)
        handler.removeCallbacks(giftAnimStopRunnable)
        // Passing null removes every callback and message on this handler, including the anonymous
        // delayed lambdas that the named removals cannot reach.
        handler.removeCallbacksAndMessages(null)
        removeHandlerIdle()

        GlobalPlayer.getInstance().removeDataListener()

        // Unregistering here stops the @Subscribe methods from touching view bindings after the
        // view is gone.
        EventBusHelper.unregister(this)
        lifecycle.removeObserver(loginInActionObserver)

        hasInitDanmaku = false
        MvQueue.getInstance().setLoading(false)
        mViewStubHintBinding?.playbackPlayerHint?.release()
        mViewStubHeaderBinding?.playbackDuet?.release()
        mViewStubHeaderBinding?.playbackChorus?.release()

        playbackMidiControl.release()
        landscapeMidiControl.release()
        quickSendGiftButtonShowAnimator?.cancel()
        quickSendStickButtonShowAnimator?.cancel()
        // Because the map sits in the companion, this also clears entries that other fragment
        // instances rely on.
        isFirstOpenMap.clear()
        // The superclass teardown runs last, after this fragment has released its own listeners
        // and resources.
        super.onDestroyView()
    }
}
