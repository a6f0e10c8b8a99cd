/*
 * Chooses and inflates the bottom action bar for the current playback type, and runs a gift icon
 * shake animation using a shared AnimatorSet and Handler. It also handles danmaku recall, block
 * and report, moving through the queue, reward-task completion, and closing the follow-recommend
 * popup. Each bottom bar comes from a view stub that is inflated the first time it is read.
 * getBottomMenu picks a bar by viewModel.type, and likeView reads through it. giftAnimRunnable
 * posts giftAnimStopRunnable 5000 ms later on the same handler. viewModel is lateinit and must be
 * set before any of these methods or runnables run.
 */
package com.telmezo.android.renvolix.section.playback

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.data.repository.MvQueue
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.databinding.ViewStubRewardBinding
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.section.playback.book.BookNeedBuyView
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.toastFragmentResource
import com.telmezo.android.renvolix.utils.toastMessageFragment
import com.telmezo.android.renvolix.widget.RecommendFollowPopupWindow
import com.telmezo.android.renvolix.widget.likeview.LikeView
import io.reactivex.disposables.CompositeDisposable

class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(),
        View.OnClickListener, TeachSingMvPlayHintWidget.PlayHintListener,
        PlaybackClickListener,
        LandscapeControlListener, PlaybackPanelListener {

    private var mViewStubHintBinding: PlaybackHintBinding? = null
    private var mViewStubRewardBinding: ViewStubRewardBinding? = null
    private var mBottomPannelShowed = false
    /**
     * Inflates the stub on first access; once viewStub is null, the binding root is used instead.
     * Either way, the lazy value is the inflated bar.
     */
    private val bottomBarMe: View by lazy {
        mViewBinding.viewStubBtmBarMe.viewStub?.inflate()
                ?: mViewBinding.viewStubBtmBarMe.root
    }
    private val bottomBarOther: View by lazy {
        mViewBinding.viewStubBtmBarOther.viewStub?.inflate()
                ?: mViewBinding.viewStubBtmBarOther.root
    }
    private val bottomBarChorus: View by lazy {
        mViewBinding.viewStubBtmBarChorus.viewStub?.inflate()
                ?: mViewBinding.viewStubBtmBarChorus.root
    }
    private val bottomBarChorusMe: View by lazy {
        mViewBinding.viewStubBtmBarChorusMe.viewStub?.inflate()
                ?: mViewBinding.viewStubBtmBarChorusMe.root
    }
    private val bottomBarOtherVideo: View by lazy {
        mViewBinding.viewStubBtmBarOtherVideo.viewStub?.inflate()
                ?: mViewBinding.viewStubBtmBarOtherVideo.root
    }
    // 限定分享歌曲
    private val bottomBarLimitShare: View by lazy {
        mViewBinding.viewStubBtmBarLimitShare.viewStub?.inflate()
                ?: mViewBinding.viewStubBtmBarLimitShare.root
    }
    // 限定分享歌曲（自己唱的）
    private val bottomBarLimitShareMe: View by lazy {
        mViewBinding.viewStubBtmBarLimitShareMe.viewStub?.inflate()
                ?: mViewBinding.viewStubBtmBarLimitShareMe.root
    }

    /**
     * Shared by both gift runnables: the start runnable adds animators to it and starts it, and
     * the stop runnable ends it.
     */
    private var mAnimatorSet = AnimatorSet()
    private val danmakuAdapter = DanmakuAdapter()
    private var imgGift: ImageView? = null

    //MIDI音符
    private val playbackMidiControl: PlaybackMidiController by lazy {
        PlaybackMidiController(mViewBinding.midiNote, this)
    }
    /**
     * Uses mViewStubHintBinding with !!, so the first read must come after that binding is
     * assigned, or it throws a NullPointerException.
     */
    val landscapeMidiControl: LandscapeMidiController by lazy {
        LandscapeMidiController(mViewStubHintBinding!!.lMidiNote, viewModel.type, this)
    }

    /**
     * A Handler built without a Looper binds to the constructing thread's looper, so the posted
     * runnables run on that thread.
     */
    private val handler = Handler()

    private val disposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    private val billingVM: BillingViewModel by activityViewModels()

    private var recommendFollowPopupWindow: RecommendFollowPopupWindow? = null
    private var bookNeedBuyView: BookNeedBuyView? = null
    /**
     * Set to the current wall-clock time when hideRecommendDialog dismisses the popup after an
     * outside touch.
     */
    private var hideRecommendTs = 0L

    private val bottomBarVideoBook: View by lazy {
        mViewBinding.viewStubBtmBarVideoBook.viewStub?.inflate()
                ?: mViewBinding.viewStubBtmBarVideoBook.root
    }

    lateinit var viewModel: PlaybackViewModel

    /**
     * While the bottom panel is open, it only sets viewModel.shouldShowFollow so the follow prompt
     * can come later; otherwise it shows the prompt at once with argument 0.
     */
    private val followRunnable: Runnable = Runnable {
        if (mBottomPannelShowed) {
            viewModel.shouldShowFollow = true
        } else {
            showFollowDialog(0)
        }
    }

    /**
     * When onlyContainsGiftBtn is true, only the five types listed first get a bar, and ME,
     * ME_CHORUS and LIMIT_SHARE_ME get null. When it is false, those three also map. Any other
     * value, including a null type, returns null. Calling this inflates the chosen stub as a side
     * effect.
     */
    private fun getBottomMenu(onlyContainsGiftBtn: Boolean): View? {
        val type = viewModel.type.value
        return if (onlyContainsGiftBtn) {
            when (type) {
                PlaybackActivity.PlaybackType.OTHER_VIDEO -> bottomBarOtherVideo
                PlaybackActivity.PlaybackType.OTHER -> bottomBarOther
                PlaybackActivity.PlaybackType.CHORUS -> bottomBarChorus
                PlaybackActivity.PlaybackType.LIMIT_SHARE -> bottomBarLimitShare
                PlaybackActivity.PlaybackType.VIDEO_BOOK -> bottomBarVideoBook
                else -> null
            }
        } else {
            when (type) {
                PlaybackActivity.PlaybackType.OTHER_VIDEO -> bottomBarOtherVideo
                PlaybackActivity.PlaybackType.OTHER -> bottomBarOther
                PlaybackActivity.PlaybackType.CHORUS -> bottomBarChorus
                PlaybackActivity.PlaybackType.LIMIT_SHARE -> bottomBarLimitShare
                PlaybackActivity.PlaybackType.VIDEO_BOOK -> bottomBarVideoBook
                PlaybackActivity.PlaybackType.ME_CHORUS -> bottomBarChorusMe
                PlaybackActivity.PlaybackType.ME -> bottomBarMe
                PlaybackActivity.PlaybackMode.LIMIT_SHARE_ME -> bottomBarLimitShareMe
                else -> null
            }
        }
    }

    // 自己发的弹幕撤回，别人发的弹幕屏蔽
    private fun doDanmakuRecall(view: View, danmaku: Danmaku) {
        // A danmaku whose uid is the current account's own is deleted; any other is blocked. In
        // both cases it leaves the adapter only inside the success callback.
        if (!AccountManager.isDifferentUid(danmaku.uid)) {
            UmengLogger.logUmengEventWithExtra("minisite", "click_danmu_uploaded_redraw", viewModel.extra)
            viewModel.deleteDanmaku(danmaku) {
                danmakuAdapter.removeDanmaku(danmaku)
                // A count of 5 becomes 4, and a null count is read as 0. postValue lets the
                // callback update the count from any thread.
                viewModel.danmuCount.postValue((viewModel.danmuCount.value ?: 0L) - 1)
                toastCenterString(App.instance, getString(R.string.Barrage_Withdraw_Toast))
            }
        } else {
            UmengLogger.logUmengEventWithExtra("minisite", "click_danmu_uploaded_block", viewModel.extra)
            viewModel.blockDanmaku(danmaku) {
                danmakuAdapter.removeDanmaku(danmaku)
                toastCenterString(App.instance, getString(R.string.Barrage_Shield_Toast))
            }
        }
    }

    private fun doDanmakuReport(danmaku: Danmaku) {
        // Returns with no dialog when the fragment is detached, because the dialog is built from
        // the activity.
        val activity = activity ?: return
        val dialog = FeedbackDialog(activity, 99, danmaku.danmakuId, danmaku.uid, "danmaku")
        dialog.show()
    }

    /**
     * Looks up vLike in the full bottom bar for the current type on every read, inflating that bar
     * if needed. It is null when the type has no bar or the bar has no vLike.
     */
    private val likeView: LikeView?
        get() = getBottomMenu(false)?.findViewById(R.id.vLike)

    private val giftAnimRunnable: Runnable = Runnable {
        imgGift?.let {
            it.setImageResource(R.drawable.ic_gift_otherllive)
            /*摇晃动画*/
            val animator1 = ObjectAnimator.ofFloat(it, "rotation", 5f, 0f, -5f, 0f)
            // Setting the pivot to the centre makes the icon rock in place; width and height are 0
            // if the view has not been laid out yet.
            it.pivotX = (it.width / 2).toFloat()
            it.pivotY = (it.height / 2).toFloat()
            animator1.duration = 200
            animator1.repeatMode = ValueAnimator.RESTART
            animator1.repeatCount = 10

            /*摇晃动画*/
            val animator2: ObjectAnimator = ObjectAnimator.ofFloat(it, "rotation", 5f, 0f, -5f, 0f)
            it.pivotX = (it.width / 2).toFloat()
            it.pivotY = (it.height / 2).toFloat()
            animator2.duration = 200
            animator2.repeatMode = ValueAnimator.RESTART
            // repeatCount 5 gives 6 cycles, about 1200 ms.
            animator2.repeatCount = 5

            mAnimatorSet.play(animator1)
            // after(3000) delays animator2 by 3000 ms from the set's start, so it runs from about
            // 3000 to 4200 ms, before the stop runnable fires at 5000 ms.
            mAnimatorSet.play(animator2).after(3000)
            mAnimatorSet.start()
            handler.postDelayed(giftAnimStopRunnable, 5000)
        }
    }

    private val giftAnimStopRunnable: Runnable = Runnable {
        // end() moves running animators to their final values, so the rotation is back at 0 before
        // the icon swaps to the static drawable.
        mAnimatorSet.end()
        imgGift?.let {
            it.setImageResource(R.drawable.btn_night_gift)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getGiftInfo() {
        // Sends no request when logged out. On failure, the toast shows the error message, which
        // may be null.
        if (!AccountManager.isLoggedIn()) {
            return
        }
        viewModel.getUserGifts { error ->
            toastMessageFragment(this@PlaybackFragment, error?.message)
        }
    }

    private fun goToNext() {
        // Does nothing at the end of the queue, while goToPrevious shows a toast at the start.
        if (MvQueue.getInstance().canGoNext()) {
            viewModel.goToNext()
        }
    }

    private fun goToPrevious() {
        val canGoPrevious = MvQueue.getInstance().canGoPrevious()
        if (canGoPrevious) {
            viewModel.goToPrevious()
        } else {
            toastFragmentResource(this, R.string.PrevPrevVideo_Toast)
        }
    }

    private fun finishViewTask() {
        // Checks for both a detached and a destroyed activity before touching views or string
        // resources.
        if (activity == null || requireActivity().isDestroyed) return
        hideMvViewTask()
        // The completion toast shows only while mv_reward_toast is absent from the default prefs;
        // the key being present, not its value, marks the toast as shown.
        if (!StoragePrefs.getDefaultPrefs().contains("mv_reward_toast")) {
            toastCenterString(App.instance, getString(R.string.Tips_NewMVSupportComplete))
            StoragePrefs.getDefaultPrefs().edit {
                putBoolean("mv_reward_toast", true)
            }
        }
    }

    /*隐藏 mv 奖励任务视图*/
    private fun hideMvViewTask() {
        // Does nothing when the reward stub was never inflated, since the binding is then null.
        mViewStubRewardBinding?.apply {
            mvRewardLayout?.visibility = View.GONE
            mvRewardTip?.visibility = View.GONE
        }
    }

    private fun hideRecommendDialog(rawX: Float, rawY: Float) {
        if (recommendFollowPopupWindow?.isShowing != true) {
            return
        }

        // A null pager, or a touch on the pager's follow area, returns early and leaves the popup
        // showing, because `!= false` treats null like true. The top bar check below works the
        // same way.
        if (mViewBinding.playbackPager?.isFollowTouched(rawX, rawY) != false) {
            return
        }

        if (mViewStubHintBinding?.playbackTop?.isFollowTouched(rawX, rawY) != false) {
            return
        }

        // The time is recorded before the dismiss. Both the top bar and the pager get
        // showRecommend(false), so neither follow area stays in the recommend state.
        hideRecommendTs = System.currentTimeMillis()
        recommendFollowPopupWindow?.dismiss()
        mViewStubHintBinding?.playbackTop?.showRecommend(false)
        mViewBinding.playbackPager?.showRecommend(false)
    }

    private fun hideNeedBuyView() {
        // Does nothing if the view was never created.
        bookNeedBuyView?.setGone()
    }
}
