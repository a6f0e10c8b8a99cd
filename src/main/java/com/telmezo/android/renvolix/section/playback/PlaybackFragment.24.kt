/*
 * Hosts the playback screen for one MV. On view creation it registers for EventBus events, copies
 * the "EXTRA" argument map into the view model obtained from PlaybackActivity, starts loading MV
 * info and schedules delayed follow and purchase prompts. Its EventBus handlers update view-model
 * flags, the danmaku adapter's block lists and the danmu count, and they delay gift-push dialogs
 * on a main-looper handler whose pending tasks are cleared in onDestroyView. The "more" menu opens
 * an owner dialog or a viewer dialog, depending on whether the MV's user is the signed-in account,
 * and newInstance packs the arguments that onViewCreated reads back.
 */
package com.telmezo.android.renvolix.section.playback

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.lifecycleScope
import app.event.DanmakuChangeEvent
import app.event.FollowEvent
import app.event.LoginJumpEvent
import app.event.MvDeleteEvent
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.section.feedback.dialog.MeMoreDialog
import com.telmezo.android.renvolix.section.feedback.dialog.PlaybackOtherMoreDialog
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.basic.view.karadialog.KaraPriorityDialogManager
import schedulers.IoScheduler
import mainthread.MainScheduler
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.ThreadMode

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
        View.OnClickListener,
        TeachSingMvPlayHintWidget.PlayHintListener,
        OnLyricListener,
        PlaybackPanelListener,
        LandscapeControlListener {

    /**
     * Every delayed task in this fragment is posted here, so onDestroyView can drop all of them in
     * one call.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The DanmakuChangeEvent handler adds blocked danmaku ids and user ids to this adapter.
     */
    internal val danmakuAdapter = DanmakuAdapter()
    private lateinit var viewModel: PlaybackViewModel
    lateinit var singRepository: SingRepository
    var exitDialog: KaraConfirmDialog? = null

    private var tipId: String? = null
    private var tip: String? = null
    private lateinit var followRunnable: Runnable
    private var loginJumpGiftType = false
    /**
     * Reset to false on a FollowEvent and when the input panel closes; the delayed gift-push tasks
     * check it before they show anything.
     */
    private var mBottomPannelShowed = false

    private var karaPriorityDialogManager: KaraPriorityDialogManager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        getPlaybackMidiControl().observeData()
        activity?.let {
            karaPriorityDialogManager = KaraPriorityDialogManager.getInstance(it)
        }
        MvQueue.getInstance().isLoading = true
        // The extra map travels as a Serializable, and the safe cast skips any other type.
        // need_push_guide is on only when its value is exactly the string "true".
        arguments?.getSerializable("EXTRA")?.let {
            (it as? HashMap<String, String>)?.let {
                viewModel.extra.putAll(it)
                viewModel.needPushGuide = viewModel.extra["need_push_guide"]  == "true"
            }
        }
        // If initViews throws, the error is printed and the MV info load below still runs.
        try {
            initViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The load only starts while the fragment is attached to an activity.
        if (activity != null) {
            startLoadMvInfo()
        }
        UmengEvent("minisite", "enter")
        // This second event separates visits to the user's own MV from visits to someone else's.
        UmengEvent("minisite", if (viewModel.isMineMv()) {
            "enter_myself"
        } else {
            "enter_other"
        })
        // The delay comes from client config and falls back to 15000 ms (15 s).
        val duration = ClientConfigManager.getClientConfig().canary?.followPopupDelay ?: 15000L
        // The isInitialized check stops a read of the lateinit field before it is assigned, which
        // would throw.
        if (::followRunnable.isInitialized) handler.postDelayed(followRunnable, duration)

        // With no current MV, this returns early, so the purchase tip, initEvent and
        // requestCommonDialog are all skipped.
        val mv = MvQueue.getInstance().currentMv ?: return
        if (mv.visibleType == 5) {
            AppLog.logEvent("mv", "page_show", hashMapOf("mv_id" to mv.mvId.toString()))
        }

        // launchWhenResumed suspends the coroutine while the fragment is not resumed, so the tip
        // appears 3000 ms into resumed time.
        lifecycleScope.launchWhenResumed {
            delay(3000)
            showPurchaseCountDownTip()
        }

        initEvent()

        viewModel.requestCommonDialog()
    }

    override fun onDestroyView() {
        // A null token matches every callback and message, so no delayed gift dialog runs after
        // the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun reloadCurrentMv(forceLoad: Boolean?) {
        if (!isAdded) return
        viewModel.startLoadMvInfo(forceLoad)
        mViewBinding.appbar.setExpanded(true)
    }

    fun showMoreDialog() {
        val activity = activity

        // For a null activity, isFinishing == false is false, so this check also covers a detached
        // fragment.
        if (activity?.isFinishing == false && !activity.isDestroyed) {

            val mv =  viewModel.mvData.value ?: return

            // The owner dialog, with its delete option, opens only when the MV's user is not a
            // different user from the account.
            if (!AccountManager.isDifferentUser(mv.user)) {
                MeMoreDialog(activity, mv, DanmakuSettings.isShowEnabled(),
                    { if (it) switchDanmuOpenOrClose() },
                    { getDisposable().add(viewModel.deleteMv(it)) }
                ).apply {
                    // A true delete confirmation deletes the MV and moves to the next one, posts
                    // MvDeleteEvent to other listeners, then closes the activity.
                    getDisposable().add(deleteSubject.subscribe {
                        if (!it) return@subscribe
                        viewModel.mvData.value?.let { current ->
                            viewModel.deleteAndGoToNext(current)
                            EventBusHelper.post(MvDeleteEvent(current))
                            activity.finish()
                        }
                    })
                    // Items and errors are ignored. On completion the current count is posted
                    // again, with null becoming 0, so observers refresh.
                    getDisposable().add(danmakuSubject.subscribe({
                    }, {
                        // nop
                    }) {
                        val danmuCount = viewModel.danmuCount.value
                        viewModel.danmuCount.postValue(danmuCount ?: 0L)
                    })
                }.show()
            } else {
                PlaybackOtherMoreDialog(activity, mv, viewModel.disposables, mv.song?.chargeLink, false,
                    DanmakuSettings.isShowEnabled(), false,
                    { if (it) switchDanmuOpenOrClose() }
                ).show()
            }
        }
    }

    override fun initDataBinding(vb: FragmentPlaybackBinding) {
        // The cast throws if the fragment is hosted by any other activity, and viewModel must be
        // set here before onViewCreated reads it.
        viewModel = (activity as PlaybackActivity).obtainViewModel()
        singRepository = viewModel.singRepository
        vb.vm = viewModel
        vb.listener = this
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FollowEvent) {
        mBottomPannelShowed = false

        // If the gift is ready it shows at once. Otherwise it waits 2000 ms, checks the flag again
        // and that no bottom panel is open, and clears the flag so the dialog is queued only once.
        // A null followMsg ends the task without a dialog.
        if (viewModel.shouldShowFollow) {
            if (GiftManager.isGiftReady()) {
                showGiftPush()
            } else {
                handler.postDelayed({
                    if (viewModel.shouldShowFollow && !mBottomPannelShowed) {
                        viewModel.shouldShowFollow = false
                        context?.let {
                            karaPriorityDialogManager?.addDialog(GiftPushDialog(it, viewModel.followMsg ?: return@postDelayed))
                        }
                    }
                }, 2000)
            }
        }
    }

    // The input panel has been closed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: KaraInputFragment.KeyboardHeightEvent) {
        if (event.top <= 0) {
            mBottomPannelShowed = false
            // The flag is cleared before posting, so a later panel-close event cannot queue a
            // second gift push.
            if (viewModel.shouldShowFollow) {
                viewModel.shouldShowFollow = false
                handler.postDelayed({
                    if (!mBottomPannelShowed) showGiftPush()
                }, 2000)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DanmakuChangeEvent) {
        // Type 0 blocks danmaku ids, and any other type blocks user ids. Either way the count
        // drops by the list size, for example 10 minus 3 ids gives 7.
        if (event.type == 0) {
            danmakuAdapter.addBlockedDanmakuIds(event.idList)
        } else {
            danmakuAdapter.addBlockedUserIds(event.idList)
        }
        val danmuCount = viewModel.danmuCount.value
        viewModel.danmuCount.postValue((danmuCount ?: 0L) - event.idList.size)
    }

    @SuppressLint("CheckResult")
    private fun performJoinChorus(mvId: Long) {
        // Fetches the MV with the "chorus" rider on the IO scheduler and handles the result on the
        // main thread. It clears song and sets vocalType to 1 before handing the MV to the
        // overload that starts singing, and errors become a toast.
        ResponseUnwrapper.unwrapData(
                MvQueue.getInstance().requestMvInfo(
                        mvId, rider = "chorus"
                )
        ).subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    it?.let {
                        it.mv?.let {
                            it.song = null
                            it.vocalType = 1
                            performJoinChorus(it)
                        }
                    }
                }, {
                    toastErrorFragmentDefault(this, it)
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginJumpEvent) {
        // These are stored on the view model for use after the login jump completes.
        viewModel.loginJumpUid = event.loginJumpUid
        viewModel.loginJumpAction = event.loginJumpAction
        loginJumpGiftType = event.isLoginJumpGiftType
    }

    private fun performJoinChorus(mv: MV) {
        activity?.let {
            // SingActivity gets a fresh copy of the extra map instead of the view model's own map.
            SingActivity.startSing(it, mv, HashMap<String, String>().apply {
                putAll(viewModel.extra)
            }, from = "playback")
        }
    }

    companion object {
        /**
         * This map lives in the companion, so every fragment instance shares it, and the getter
         * returns the same map.
         */
        private var isFirstOpenMap = ArrayMap<String,Int>()

        fun getIsFirstOpenMap() = isFirstOpenMap

        /**
         * Generate a new instance.
         *
         * @return the fragment instance.
         */
        fun newInstance(action: PlaybackActivity.PlaybackAction?,
                        tipId: String?,
                        tip: String?,
                        anchor: String?,
                        extra: HashMap<String, String>?): PlaybackFragment {
            val fragment = PlaybackFragment()
            val args = Bundle()
            // onViewCreated reads only "EXTRA" back; the other keys stay in the Bundle.
            args.putSerializable("ACTION", action)
            args.putString("TIPID", tipId)
            args.putString("TIPS", tip)
            args.putString("ACTION_TYPE", anchor)
            args.putSerializable("EXTRA", extra)

            fragment.arguments = args
            return fragment
        }
    }
}
