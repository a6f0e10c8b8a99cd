/*
 * Shows a rotating headline ticker that alternates between two slots, each a background frame with
 * its own text view and Lottie animation. Incoming items are queued by priority, and `playAnim`
 * takes the head item, fades and slides its slot in, then schedules its exit and a swap to the
 * other slot. When the queue runs dry, the last item stays on screen (`playState` 1) until the
 * next add moves it out. `setCoroutineScope` must be called before items arrive, or the slot text
 * is never filled and no item is reported as read.
 */
package com.telmezo.android.renvolix.luckilyreel.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.ReelHeadLineViewLayoutBinding
import com.telmezo.android.renvolix.luckilyreel.data.bean.HeadLineItem
import com.telmezo.android.renvolix.utils.buildColoredText
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReelHeadLineView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: ReelHeadLineViewLayoutBinding =
        ReelHeadLineViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept in descending priority order by `addNewItem`, so index 0 is always the next item to
     * show.
     */
    private val commentList by lazy {
        mutableListOf<HeadLineItem>()
    }

    /**
     * Null until the first `playAnim` call, then the slot that last took the show role; the other
     * slot is derived from it.
     */
    private var currentShowTextView: FrameLayout? = null
    /**
     * Value 1 means the last item is parked on screen with no exit scheduled, so the next
     * `playAnim` call only runs the exit, with zero delay.
     */
    private var playState = 0 // 0：文字显示，1：文字结束
    private var commentAnimState = 0 // 暂停0：播放，1：暂停
    /**
     * The item on screen, reported through `readCallBack` when the next `playAnim` call begins, so
     * each item counts as read only once it is replaced.
     */
    private var lastItem: HeadLineItem? = null
    /**
     * `animSet` is the enter animation and `animSet1` the exit; pause, resume and cancel act on
     * both.
     */
    private var animSet: AnimatorSet? = null
    private var animSet1: AnimatorSet? = null
    /**
     * The pending swap, posted on the slot being shown; it is kept after removal so `resumeAnim`
     * can post it again.
     */
    private var runnable: Runnable? = null

    private var coroutineScope: CoroutineScope? = null
    private var readCallBack: ((HeadLineItem)->Unit)? = null

    // Inserts before the first item with a lower priority, otherwise appends
    private fun addNewItem(item: HeadLineItem) {
        // Example with queued priorities [5, 3, 3]: a new 4 lands at index 1, and a new 3 goes
        // last, so equal priorities keep arrival order. A null priority counts as 0.
        var targetIndex = -1
        for ((index, news) in commentList.withIndex()) {
            if ((item.priority ?: 0) > (news.priority ?: 0)) {
                targetIndex = index
                break
            }
        }
        if (targetIndex == -1) {
            commentList.add(item)
        } else {
            commentList.add(targetIndex, item)
        }
    }

    /**
     * Styles of 3 and above get 10 s on screen, all others 2 s; a null style counts as 0.
     */
    private fun getAnimDur(style: Int?) = if ((style ?: 0) >= 3) 10000L else 2000L

    /**
     * Only for style 3 or above do the listed gift ids pick their own string; any other id or
     * style uses the generic one.
     */
    internal fun getDescId(giftId: Long?, style: Int) = if (style >= 3) {
        when (giftId) {
            7012L -> R.string.sweety_gift
            7013L -> R.string.king_gift
            7014L -> R.string.superman_gift
            else -> R.string.sweety
        }
    } else {
        R.string.sweety
    }

    /**
     * Any view other than the first slot maps to the second slot's Lottie.
     */
    private fun getLottieView(view: FrameLayout) = when (view) {
        mViewBinding.headLine1Bg -> mViewBinding.headLine1Lottie
        else -> mViewBinding.headLine2Lottie
    }

    internal fun getTvView(view: FrameLayout) = when (view) {
        mViewBinding.headLine1Bg -> mViewBinding.headLine1Tv
        else -> mViewBinding.headLine2Tv
    }

    private fun pauseLottie(view: FrameLayout) {
        val lottieView = getLottieView(view)
        lottieView.setVisibleOrGone(false)
        lottieView.pauseAnimation()
    }

    /**
     * `b` is the slot to show and `c` the one that just left. With an empty queue the chain stops:
     * only the swap posted on `c` by the previous call is removed.
     */
    private fun playAnim(b: FrameLayout, c: FrameLayout) {
        if (commentList.size > 0) {
            currentShowTextView = b
            lastItem?.let {
                readCallBack?.invoke(it)
                lastItem = null
            }
            // `dur` is how long `b` stays up before the swap, or 0 when only the parked item has
            // to leave.
            val dur = if (playState == 0) {
                val item = commentList.removeAt(0).apply {
                    lastItem = this
                }
                val animDur = getAnimDur(item.style)
                setUpStyle(b, item)
                // The text is formatted off the main thread and set back on Main. The name is cut
                // to five characters and is empty when missing.
                coroutineScope?.launchTask {
                    val formatString = item.user?.screenName?.take(5) ?: ""
                    val descText = context.getString(getDescId(item.giftId, item.style ?: 0)).format(formatString, item.coin)
                    val sanitizeText = buildColoredText(descText, R.color.reel_headline_name, false)
                    withContext(Dispatchers.Main) {
                        val mTvView = getTvView(b)
                        mTvView.text = sanitizeText
                    }
                }
                b.alpha = 0f//最初移動
                val objectAnimator = ObjectAnimator.ofFloat(b, "translationY", AppResourceCache.dimenTextSize, 0f)
                val objectAnimator1 = ObjectAnimator.ofFloat(b, "alpha", 0f, 1f)
                objectAnimator.duration = 400
                objectAnimator1.duration = 480
                animSet = AnimatorSet()
                animSet?.playTogether(objectAnimator, objectAnimator1)
                animSet?.start()
                // If this was the last item, it stays visible and no exit or swap is scheduled
                // until a later add calls `playAnim` again.
                if (commentList.size > 0) {
                    playState = 0
                } else {
                    playState = 1
                    return
                }
                animDur
            } else {
                playState = 0
                0L
            }
            val objectAnimator = ObjectAnimator.ofFloat(b, "alpha", 1f, 0f)
            val objectAnimator1 = ObjectAnimator.ofFloat(b, "translationY", 0f, -AppResourceCache.dimenTextSize)
            objectAnimator1.duration = 400
            objectAnimator.duration = 480

            animSet1 = AnimatorSet()
            // The exit starts 120 ms before the swap, so the two slots overlap. Example: style 3
            // gives `dur` 10000, the exit starts at 9880 ms and the next item enters at 10000 ms.
            animSet1?.startDelay = dur - 120
            animSet1?.playTogether(objectAnimator1, objectAnimator)
            animSet1?.start()
            // The swap runs only while the exit set is still running, so a cancelled exit ends the
            // chain. The roles are reversed for the next call.
            runnable = Runnable {
                if (animSet1?.isRunning == true) {
                    pauseLottie(b)
                    playAnim(c, b)
                }
            }
            b.postDelayed(runnable, dur)
        } else {
            runnable?.let { c.removeCallbacks(runnable) }
        }
    }

    private fun playLottie(view: FrameLayout) {
        val lottieView = getLottieView(view)
        // This is checked after the current item was removed, so an item that will stay on screen
        // loops its Lottie twice rather than once.
        if (commentList.size <= 0) {
            lottieView.repeatCount = 2
        } else {
            lottieView.repeatCount = 1
        }
        lottieView.setVisibleOrGone(true)
        lottieView.playAnimation()
    }

    private fun setUpStyle(view: FrameLayout, item: HeadLineItem) {
        if ((item.style ?: 0) >= 3) {
            playLottie(view)
            val mTvView = getTvView(view)
            mTvView.setTextColorRes(R.color.ppBlue)
            mTvView.background = null
        } else {
            val mTvView = getTvView(view)
            mTvView.setTextColorRes(R.color.white)
            mTvView.setBackgroundRes(R.drawable.shape_popup_bg)
        }
    }

    fun addComment(item: HeadLineItem) {
        addNewItem(item)
        if (commentAnimState == 1) return
        // A new run starts whenever no chain is running, however many items are queued.
        // Otherwise the running chain picks it up. While paused, items are only queued.
        if (playState == 1 || currentShowTextView == null || animSet1?.isStarted != true) {
            // The current slot is passed as `b`. If an item is parked, it exits and the other slot
            // shows the new item; otherwise the new item replaces what is on screen.
            if (currentShowTextView != null) {
                val showTextView = currentShowTextView
                val hideTextView = if (currentShowTextView == mViewBinding.headLine1Bg) mViewBinding.headLine2Bg else mViewBinding.headLine1Bg
                playAnim(showTextView!!, hideTextView)
            } else {
                if (currentShowTextView == null) {
                    val showTextView = mViewBinding.headLine1Bg
                    val hideTextView = mViewBinding.headLine2Bg
                    playAnim(showTextView, hideTextView)
                }
            }
        }
    }

    fun addCommentList(news: List<HeadLineItem>?) {
        // Stops everything in flight and replaces the queue, then restarts on the current slot.
        // `playState` is not reset, so a parked item first exits. A null or empty list leaves
        // nothing to play.
        animSet?.cancel()
        animSet1?.cancel()
        mViewBinding.headLine1Bg.removeCallbacks(runnable)
        mViewBinding.headLine2Bg.removeCallbacks(runnable)
        commentList.clear()
        news?.let { commentList.addAll(news) }
        if (commentAnimState == 1) return
        currentShowTextView?.run {
            val showTextView = currentShowTextView
            val hideTextView = if (currentShowTextView == mViewBinding.headLine1Bg) mViewBinding.headLine2Bg else mViewBinding.headLine1Bg
            playAnim(showTextView!!, hideTextView)
        } ?: kotlin.run {
            val showTextView = mViewBinding.headLine1Bg
            val hideTextView = mViewBinding.headLine2Bg
            playAnim(showTextView, hideTextView)
        }
    }

    /**
     * The swap runnable is removed rather than paused, so its remaining delay is lost.
     */
    fun pauseAnim() {
        commentAnimState = 1
        if (animSet?.isRunning == true) {
            animSet?.pause()
        }
        if (animSet1?.isRunning == true) {
            animSet1?.pause()
        }
        runnable?.let {
            mViewBinding.headLine1Bg.removeCallbacks(runnable)
            mViewBinding.headLine2Bg.removeCallbacks(runnable)
        }
    }

    /**
     * Hides both slots and stops every animation and pending swap. The queue, `playState` and
     * `commentAnimState` are left unchanged.
     */
    fun releaseAnim() {
        mViewBinding.run {
            headLine1Bg?.alpha = 0f
            headLine2Bg?.alpha = 0f
        }
        animSet?.cancel()
        animSet1?.cancel()
        mViewBinding.headLine1Bg?.removeCallbacks(runnable)
        mViewBinding.headLine2Bg?.removeCallbacks(runnable)
    }

    /**
     * The saved swap is posted with no delay, so the switch to the next item is checked at once
     * rather than after the time left.
     */
    fun resumeAnim() {
        commentAnimState = 0
        if (animSet?.isPaused == true) {
            animSet?.resume()
        }
        if (animSet1?.isPaused == true) {
            animSet1?.resume()
        }
        currentShowTextView?.run {
            runnable?.let {
                post(runnable)
            }
        }
    }

    /**
     * Both the scope and the callback are needed for text to appear and for read items to be
     * reported.
     */
    fun setCoroutineScope(scope: CoroutineScope, readCallBack: (HeadLineItem)->Unit) {
        this.coroutineScope = scope
        this.readCallBack = readCallBack
    }

}
