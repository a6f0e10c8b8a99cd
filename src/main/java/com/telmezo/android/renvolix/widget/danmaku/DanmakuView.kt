/*
 * Shows timed comment overlays (danmaku) over playback. Each setProgress call goes to
 * changeDanmukaViews. That method first looks for an on-screen view matching the adapter's pinned
 * danmaku. It then launches a coroutine that pulls due items from the adapter and places them on
 * free rows, and finally shows or hides the pin overlay. A placed view pops in, stays for a time
 * derived from its text length, fades out and is removed, and ordinary views go back into a small
 * reuse pool. The id set, the per-layer lists in viewMap, and the isAdded and layerIndex fields on
 * each Danmaku are shared state that adding and removing keep in step. Loading, show delays and
 * pin text building all run in the scope from setCoroutineScope, so with no scope set nothing is
 * added.
 */
package com.telmezo.android.renvolix.widget.danmaku

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.databinding.ViewDanmakuBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.utils.UIUtils

import image.clearImage
import image.loadStaticImageWithDefaults

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

import kotlin.random.Random

/**
 * The binding supplies three areas: container holds ordinary danmaku placed by topMargin and x,
 * flSpecial holds special ones, and pinView is the overlay with like, report and recall buttons.
 */
@SuppressLint("HandlerLeak")
class DanmakuView : RelativeLayout {

    /**
     * Each constructor inflates the binding into this view and creates one empty list per layer in
     * viewMap. It wires the three overlay buttons to onDanmakuClickListener and reads both scroll
     * durations from client config. Property initializers run before this body, so maxLayerNumbs
     * already holds the configured count here.
     */
    constructor(context: Context) : super(context) {
        mViewBinding = ViewDanmakuBinding.inflate(LayoutInflater.from(context), this)
        (0 until maxLayerNumbs).forEach {
            // getLineToAdd breaks at the first layer without a list, so raising maxLayerNumbs
            // later cannot add layers beyond the ones created here.
            val list = ArrayList<View>()
            viewMap[it] = list
        }
        // The tapped icon itself is passed, so the listener can tell like, report and recall
        // apart; a tap does nothing while no danmaku is pinned.
        mViewBinding.pinView.danmakuLikeIv.setOnClickListener {
            pinnedDanmaku?.let { danmaku ->
                onDanmakuClickListener?.onDanmakuClick(
                    it, danmaku
                )
            }
        }
        mViewBinding.pinView.danmakuReportIv.setOnClickListener {
            pinnedDanmaku?.let { danmaku ->
                onDanmakuClickListener?.onDanmakuClick(
                    it, danmaku
                )
            }
        }
        mViewBinding.pinView.danmakuRecallIv.setOnClickListener {
            pinnedDanmaku?.let { danmaku ->
                onDanmakuClickListener?.onDanmakuClick(
                    it, danmaku
                )
            }
        }
        speed = ClientConfigManager.xConfig.danmakuConfig.displayOnScreenTime
        speedLongText = ClientConfigManager.xConfig.danmakuConfig.displayOnScreeTimeLongText
    }

    /**
     * Same setup as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = ViewDanmakuBinding.inflate(LayoutInflater.from(context), this)
        (0 until maxLayerNumbs).forEach {
            val list = ArrayList<View>()
            viewMap[it] = list
        }
        mViewBinding.pinView.danmakuLikeIv.setOnClickListener {
            pinnedDanmaku?.let { danmaku ->
                onDanmakuClickListener?.onDanmakuClick(
                    it, danmaku
                )
            }
        }
        mViewBinding.pinView.danmakuReportIv.setOnClickListener {
            pinnedDanmaku?.let { danmaku ->
                onDanmakuClickListener?.onDanmakuClick(
                    it, danmaku
                )
            }
        }
        mViewBinding.pinView.danmakuRecallIv.setOnClickListener {
            pinnedDanmaku?.let { danmaku ->
                onDanmakuClickListener?.onDanmakuClick(
                    it, danmaku
                )
            }
        }
        speed = ClientConfigManager.xConfig.danmakuConfig.displayOnScreenTime
        speedLongText = ClientConfigManager.xConfig.danmakuConfig.displayOnScreeTimeLongText
    }

    /**
     * Same setup as the one-argument constructor.
     */
    constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int
    ) : super(context, attrs, defStyle) {
        mViewBinding = ViewDanmakuBinding.inflate(LayoutInflater.from(context), this)
        (0 until maxLayerNumbs).forEach {
            val list = ArrayList<View>()
            viewMap[it] = list
        }
        mViewBinding.pinView.danmakuLikeIv.setOnClickListener {
            pinnedDanmaku?.let { danmaku ->
                onDanmakuClickListener?.onDanmakuClick(
                    it, danmaku
                )
            }
        }
        mViewBinding.pinView.danmakuReportIv.setOnClickListener {
            pinnedDanmaku?.let { danmaku ->
                onDanmakuClickListener?.onDanmakuClick(
                    it, danmaku
                )
            }
        }
        mViewBinding.pinView.danmakuRecallIv.setOnClickListener {
            pinnedDanmaku?.let { danmaku ->
                onDanmakuClickListener?.onDanmakuClick(
                    it, danmaku
                )
            }
        }
        speed = ClientConfigManager.xConfig.danmakuConfig.displayOnScreenTime
        speedLongText = ClientConfigManager.xConfig.danmakuConfig.displayOnScreeTimeLongText
    }

    /**
     * Every constructor overwrites this 7000 ms with the configured displayOnScreenTime;
     * setOnProgressListener uses it as the length of askRange.
     */
    var speed = 7 * 1000L

    private var speedLongText = 12 * 1000L

    /**
     * Maximum pin time in ms of progress; handleViewsAdded and handlePinnedView compare progress
     * minus pinnedProgress with it.
     */
    var pinWaitTime = 5 * 1000L

    var waitTime = 3 * 1000L

    /**
     * Lag window in ms: handleViewsNotAdd adds a danmaku only at or after its timePointMs and at
     * most this much later.
     */
    var mistakeTime = ClientConfigManager.xConfig.danmakuConfig.mistakeTime

    /**
     * Number of rows that fit, recomputed in onMeasure; while it is 0, getLineToAdd finds no row
     * in a layer that already holds views.
     */
    private var lineSize = 0

    /**
     * Counts views attached by handleViewsNotAdd and is never decremented.
     */
    private var danmuTotalCount = 0

    /**
     * handleViewsNotAdd overwrites this on each tick from 2000 ms on, so getLineToAdd never
     * searches beyond layer 1.
     */
    private var maxLayerNumbs = ClientConfigManager.xConfig.danmakuConfig.danmuLayerNum

    /**
     * Row height in px; row n starts at topMargin n * lineHeight, and getLineToAdd finds a row's
     * views by that exact margin.
     */
    private var lineHeight = UIUtils.dp2px(31f, context).toInt()


    /**
     * 当前播放的进度
     */
    var currentProgress = 0L

    /**
     * When this equals the logged-in user's uid, handlePinnedView hides the overlay.
     */
    var uid: String? = null

    /**
     * True while a special danmaku sits in flSpecial; getLineToAdd then skips row 0 of ordinary
     * layers, and removeDanmakuView clears it again.
     */
    private var firstLineHasOccupy = false

    private var coroutineScope: CoroutineScope? = null

    /**
     * Progress at which pinnedDanmaku was pinned, or -1 when nothing is pinned; handleViewsAdded
     * treats -1 as still within pinWaitTime.
     */
    private var pinnedProgress: Long = -1

    var pinnedDanmaku: Danmaku? = null

    /**
     * Pool of detached ordinary views reused as convertView. removeDanmakuView adds to it only
     * while it holds fewer than 20, and getCachedView takes from it only when it holds more than
     * 10.
     */
    private val cachedViewList = CopyOnWriteArrayList<View>()

    private val mViewBinding: ViewDanmakuBinding

    /**
     * The setter links the adapter back to this view, so clearAttachedView can reach clear.
     */
    var adapter: DanmakuAdapter? = null
        set(value) {
            field = value
            value?.view = this
        }

    /**
     * Ids, as strings, of danmaku already taken up for placement; clear is the only step that
     * empties it.
     */
    private var set = CopyOnWriteArraySet<String>()

    /**
     * Maps a layer index to the ordinary views placed on that layer. getLineToAdd reads it to find
     * free space, and removeDanmakuView, delete and filter keep it in step with container.
     */
    private var viewMap = ConcurrentHashMap<Int, MutableList<View>>()

    var onDanmakuClickListener: DanmakuClickListener? = null

    var onProgressListener: ProgressListener? = null
    /**
     * Starting alpha of the fade-out in danmuHide.
     */
    var danmuAlpha = 1f

    /**
     * Data source scanned on every tick through count and getDanmaku. loadView builds or rebinds a
     * view, and convertView is a pooled view or null. Any shouldFilter result other than false
     * skips a danmaku, onDanmakuSkipped reports ones that got no row, and canRecall picks the
     * recall icon.
     */
    abstract class DanmakuAdapter {
        var view: DanmakuView? = null
        var pinnedDanmaku: Danmaku? = null
        abstract val count: Int
        /**
         * Called from the coroutine in handleViewsNotAdd. Pinning, delete and filter later read
         * each view's Danmaku from its tag.
         */
        abstract suspend fun loadView(position: Int, convertView: View?, parent: ViewGroup): View?
        abstract fun getDanmaku(position: Int): Danmaku?
        abstract fun shouldFilter(danmaku: Danmaku): Boolean
        abstract fun onDanmakuSkipped(danmaku: Danmaku)
        abstract fun canRecall(danmaku: Danmaku): Boolean

        open fun clearAttachedView() {
            view?.clear()
        }
    }

    /**
     * While true, processPinnedView does nothing; setPlaying can only set it back to false.
     */
    var played = false

    fun setLineHeight(lineHeight: Int) {
        this.lineHeight = lineHeight
    }

    /**
     * @param progress 进度（ms）
     *
     */
    private fun changeDanmukaViews(progress: Long) {
        // With no size there are no rows to place into, so the same progress is retried from the
        // message queue; currentProgress stays unchanged meanwhile.
        if (width == 0 || height == 0) {
            post {
                changeDanmukaViews(progress)
            }
            return
        }
        // The pin candidate is taken from views already on screen before new ones are queued.
        // currentProgress is updated last, so handlePinnedView still compares against the previous
        // tick.
        val pinDanmaku = handleViewsAdded(progress)
        handleViewsNotAdd(progress)
        handlePinnedView(pinDanmaku, progress)
        currentProgress = progress
    }

    /**
     * 弹幕view消失
     *
     * @param danmakuView view
     * @param danmaku danmu
     */
    internal fun danmuHide(danmakuView: View, danmaku: Danmaku) {
        // Fades the view from danmuAlpha to 0 over 100 ms; the view is detached and recycled in
        // onAnimationEnd.
        val animator = ObjectAnimator.ofFloat(danmakuView, "alpha", danmuAlpha, 0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                removeDanmakuView(danmakuView, danmaku)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.duration = 100
        animator.start()
    }

    /**
     * 弹幕view显示
     *
     * @param danmakuView view
     * @param danmaku danmu
     */
    private fun danmuShow(danmakuView: View, danmaku: Danmaku) {
        // Pop-in: the scale goes 1.2, 0.9, 1 over 440 ms while the view rises 20 px over 160 ms.
        // The view was added INVISIBLE and is made visible by the listener when the animation
        // starts.
        val valueContentScaleX = PropertyValuesHolder.ofFloat(
            View.SCALE_X, 1.2f, 0.9f, 1f
        )
        val valueContentScaleY = PropertyValuesHolder.ofFloat(
            View.SCALE_Y, 1.2f, 0.9f, 1f
        )
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            danmakuView, valueContentScaleX, valueContentScaleY
        )
        animator.addListener(ShowOnAnimationStartListener(danmakuView))
        val animator2 = ObjectAnimator.ofFloat(danmakuView, "translationY", 20f, 0f)
        animator2.duration = 160
        animator.duration = 440

        val animatorSet = AnimatorSet()
        animatorSet.play(animator).with(animator2)
        animatorSet.start()
        // Stay time is 250 ms per character clamped to 1–5 s, at least 5 s for special ones, plus
        // the 440 ms pop-in. Eight characters give 2000 + 440 = 2440 ms, null content gives 1440
        // ms, and a special one with eight characters gives 5440 ms.
        val showStayDuration = ((danmaku.content?.length ?: 0) * 250L).coerceIn(1000L, 5000L)
            .coerceAtLeast(if (danmaku.special) 5000L else 0L) + 440
        coroutineScope?.launch {
            delay(showStayDuration)
            danmuHide(danmakuView, danmaku)
        }
    }

    /**
     * Returns the oldest pooled view only when more than 10 are pooled, so at least 10 stay in
     * reserve; for example, 11 pooled gives one out and leaves 10.
     */
    private fun getCachedView(): View? {
        return if (cachedViewList.isEmpty() || cachedViewList.size <= 10) {
            null
        } else cachedViewList.removeAt(0)
    }

    /**
     * Returns a row for v and sets v.x and danmaku.layerIndex, or returns -1. Layers are tried in
     * order. In each layer, each row's views are sorted by x. The new view goes in front of the
     * first if it fits with a 5dp gap, after the last if the room up to this view's width allows,
     * or else into the first inner gap that leaves 5dp on both sides.
     */
    @Synchronized
    private fun getLineToAdd(v: View, danmaku: Danmaku): Int {
        val width = v.measuredWidth.toFloat()
        val measuredWidth = width
        for (layerIndex in 0 until maxLayerNumbs) {
            val layerViews = viewMap[layerIndex] ?: break
            layerViews.run {
                if (isEmpty()) {
                    v.x = 0f
                    danmaku.layerIndex = layerIndex
                    // An empty layer blocks nothing, so only the special-row flag decides between
                    // row 0 and row 1, at x 0.
                    return@getLineToAdd if (firstLineHasOccupy) 1 else 0
                }
                (0 until lineSize).forEach { num ->
                    val needCheck = if (firstLineHasOccupy) {
                        num != 0
                    } else {
                        true
                    }

                    if (needCheck) {
                        val lines = ArrayList<View>()
                        this.forEach { innerV ->
                            val layoutParams = innerV.layoutParams as? FrameLayout.LayoutParams
                            layoutParams?.let {
                                // A view belongs to row num only when its topMargin equals num *
                                // lineHeight, as set by handleViewsNotAdd when it was added.
                                if (it.topMargin == lineHeight * num) {
                                    lines.add(innerV)
                                }
                            }
                        }
                        if (lines.size > 1) {
                            // After sorting by x, first and last below are the leftmost and
                            // rightmost views of the row.
                            lines.sortWith(ViewXComparator())
                        }
                        if (lines.isEmpty()) {
                            v.x = 0f
                            danmaku.layerIndex = layerIndex
                            return@getLineToAdd num
                        } else if (lines.size == 1) {
                            // 只有一条的情况下，先看第一条距离第，第一条前面能否塞下
                            val xAreaFirst = lines[0].x
                            val xAreaLast = lines[0].measuredWidth + lines[0].x
                            // Example with 5dp = 10 px: an existing view at x 200 leaves room in
                            // front for a 100 px view, since 200 >= 110. If it were at x 50 with
                            // right edge 450, in a view 1000 px wide, the new view goes behind at
                            // x 460.
                            if (xAreaFirst >= DisplayUtils.dpToPx(5f) + measuredWidth) {
                                v.x = 0f
                                danmaku.layerIndex = layerIndex
                                return@getLineToAdd num
                            } else if (this@DanmakuView.width - xAreaLast >= measuredWidth + DisplayUtils.dpToPx(5f)) {
                                v.x = xAreaLast + DisplayUtils.dpToPx(5f)
                                danmaku.layerIndex = layerIndex
                                return@getLineToAdd num
                            }
                        } else {
                            // 有多条的情况下，看第一条距离第一和最后一条是否能塞下
                            val xAreaFirst = lines.first().x
                            val xAreaLast =
                                lines.last().x + lines.last().measuredWidth.toFloat()
                            if (xAreaFirst >= measuredWidth + DisplayUtils.dpToPx(5f)) {
                                v.x = 0f
                                danmaku.layerIndex = layerIndex
                                return@getLineToAdd num
                            } else if (this@DanmakuView.width - xAreaLast >= measuredWidth + DisplayUtils.dpToPx(5f)) {
                                v.x = xAreaLast + DisplayUtils.dpToPx(5f)
                                danmaku.layerIndex = layerIndex
                                return@getLineToAdd num
                            } else {
                                for (i in 0 until lines.size - 1) {
                                    val firstLp = lines[i].measuredWidth
                                    val firstXArea = lines[i].x + firstLp
                                    val secondX = lines[i + 1].x
                                    // The gap must fit the width plus 10dp. If 10dp = 20 px, views
                                    // ending at 300 and starting at 450 take a 120 px view, since
                                    // 150 - 20 >= 120, placed at 310.
                                    if (secondX - firstXArea - DisplayUtils.dpToPx(10f) >= measuredWidth) {
                                        v.x = lines[i].x + firstLp.toFloat() + DisplayUtils.dpToPx(5f)
                                        danmaku.layerIndex = layerIndex
                                        return@getLineToAdd num
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The current user's own danmaku is never dropped. With no room it goes on a random line
        // from 0 to lineSize - 2, because the upper bound is exclusive, even if that overlaps
        // others. With only one line it goes on line 0.
        return if (danmaku.uid == AccountManager.currentUser?.uid) {
            Random(System.currentTimeMillis()).nextInt(0, (lineSize - 1).coerceAtLeast(1))
        } else {
            -1
        }
    }

    /**
     * With no candidate, the pin is cleared once nothing is pinned or pinWaitTime has passed since
     * pinning; otherwise it stays. A candidate with a different id replaces the pin, stamps
     * pinnedProgress and refreshes the overlay, while the same id only keeps the overlay visible.
     */
    private fun handlePinnedView(pinnedView: View?, progress: Long) {
        if (pinnedView == null) {
            // currentProgress is still the previous tick here. Pinned at 10000 with pinWaitTime
            // 5000, the overlay goes once a tick starts from 15000 or later.
            if (pinnedDanmaku == null || currentProgress - pinnedProgress >= pinWaitTime) {
                pinnedDanmaku = null
                pinnedProgress = -1
                adapter?.pinnedDanmaku = null
                mViewBinding.pinView.root.setGone()
            }
            return
        }
        if (pinnedView.tag !is Danmaku) {
            return
        }
        val pinDanmaku = pinnedView.tag as Danmaku
        if (AccountManager.instance.isLoggedIn() && uid == AccountManager.currentUser?.uid) {
            mViewBinding.pinView.root.setGone()
            return
        }
        mViewBinding.pinView.root.setVisible()
        if (pinnedDanmaku == null || pinDanmaku.danmakuId != pinnedDanmaku?.danmakuId) {
            pinnedDanmaku = pinDanmaku
            pinnedProgress = progress
            updatePinView(pinnedView)
        }
    }

    /**
     * Scans only container children, so special views in flSpecial are never pin candidates. If
     * several children match the adapter's pinned id, the last child scanned wins.
     */
    private fun handleViewsAdded(progress: Long): View? {
        var pinDanmaku: View? = null
        (0 until mViewBinding.container.childCount).forEach {
            val child = mViewBinding.container.getChildAt(it)
            child?.apply {
                if (child.tag !is Danmaku) {
                    return@forEach
                }
                val danmaku = child.tag as Danmaku
                if (!danmaku.special && adapter?.pinnedDanmaku != null && danmaku.danmakuId == adapter?.pinnedDanmaku?.danmakuId && (progress - pinnedProgress <= pinWaitTime || pinnedProgress == -1L)) {
                    pinDanmaku = this
                }
            }
        }
        return pinDanmaku
    }

    /**
     * Placement runs later in the coroutine, after this tick returns, and nothing is added before
     * 2000 ms of progress.
     */
    private fun handleViewsNotAdd(progress: Long) {
        coroutineScope?.launch {
            if (adapter == null) return@launch
            if (progress < 2000L) return@launch
            // 如果当前进度小于7s，只允许一排
            maxLayerNumbs = if (progress < 7000) {
                1
            } else {
                2
            }
            (0 until (adapter?.count ?: 0)).forEach { position ->
                if (adapter == null) return@launch
                // A null danmaku ends the whole scan for this tick, not just this position.
                val danmaku = adapter!!.getDanmaku(position) ?: return@launch
                if (danmaku.isAdded) return@forEach
                // Example: with mistakeTime 3000 and timePointMs 10000, progress from 10000 to
                // 13000 qualifies. Earlier progress is not yet due, and later progress counts as
                // missed.
                if (progress < danmaku.timePointMs || progress - danmaku.timePointMs > mistakeTime) {
                    return@forEach
                }
                // A null adapter also counts as filtered, since only false lets the danmaku
                // through.
                if (adapter?.shouldFilter(danmaku) != false) {
                    return@forEach
                }
                if (set.contains(danmaku.danmakuId.toString())) {
                    return@forEach
                }
                // The id is recorded before loading, so a danmaku that finds no row is not tried
                // again until clear.
                run {
                    set.add(danmaku.danmakuId.toString())
                    // The current user's own danmaku always gets null as convertView instead of a
                    // pooled view.
                    val convertView: View? = if (danmaku.uid == AccountManager.currentUser?.uid) {
                        null
                    } else {
                        getCachedView()
                    }
                    var innerView: View? = null
                    var line = -1
                    var width = 0
                    adapter?.loadView(position, convertView, this@DanmakuView)?.run {
                        // measure(0, 0) is an unspecified measure; the natural width it gives is
                        // used both for placement and for the layout params.
                        this.measure(0, 0)
                        width = this.measuredWidth
                        line = getLineToAdd(this, danmaku)
                        innerView = this
                    }
                    if (line == -1 || innerView == null) {
                        return@run
                    }
                    val fl = FrameLayout.LayoutParams(width, lineHeight)
                    // Special danmaku always sit at the top of flSpecial; the computed row only
                    // decides whether they are shown.
                    if (danmaku.special) {
                        fl.topMargin = 0
                    } else {
                        fl.topMargin = line * lineHeight
                    }
                    innerView?.layoutParams = fl
                    danmaku.isAdded = true
                    if (danmaku.contentPosition != 0) {
                        danmaku.addTimePointMs = progress
                    }
                    // A view returned with a parent is not attached again; its danmaku stays
                    // marked isAdded and is reported through onDanmakuSkipped.
                    if (innerView?.parent == null) {
                        ++danmuTotalCount
                        if (danmaku.special) {
                            mViewBinding.flSpecial.addView(innerView)
                            firstLineHasOccupy = true
                        } else {
                            mViewBinding.container.addView(innerView)
                            // The view is filed under the layerIndex that getLineToAdd set, and
                            // removeDanmakuView uses that index to take it out again.
                            viewMap[danmaku.layerIndex]?.add(innerView!!)
                        }
                        // 开始动画
                        innerView?.visibility = View.INVISIBLE
                        // The view stays INVISIBLE through this delay until
                        // ShowOnAnimationStartListener reveals it at the start of the pop-in.
                        delay(50)
                        danmuShow(innerView!!, danmaku)
                        // Skips onDanmakuSkipped, which runs only when placement did not happen.
                        return@forEach
                    }
                }
                adapter?.onDanmakuSkipped(danmaku)
            }
        }
    }

    /**
     * Text and image are cleared so a pooled view carries no old content when the adapter rebinds
     * it.
     */
    private fun removeDanmakuView(v: View, danmaku: Danmaku) {
        val image = v.findViewById<ImageView>(R.id.iv_dm_gif)
        val text = v.findViewById<TextView>(R.id.dm_tv_content)
        text?.text = ""
        image?.clearImage()
        image?.setImageDrawable(null)
        // At most 20 views are pooled, and special views never are; any others are just detached.
        if (cachedViewList.size < 20) {
            if (!danmaku.special) {
                cachedViewList.add(v)
            }
        }
        if (danmaku.special) {
            mViewBinding.flSpecial?.removeView(v)
            // Freeing flSpecial lets ordinary danmaku use row 0 again.
            firstLineHasOccupy = false
        } else {
            mViewBinding.container?.removeView(v)
            viewMap[danmaku.layerIndex]?.remove(v)
        }
        v.alpha = 1f
        // Only the tag's Danmaku is reset. Its id stays in set, so it is not placed again until
        // clear.
        val dm = v.tag as? Danmaku ?: return
        dm.layerIndex = 0
        dm.isAdded = false
    }

    /**
     * Fills the overlay from pinnedDanmaku, then aligns the overlay's top with the pinned view's
     * top.
     */
    private fun updatePinView(view: View) {
        val pinnedDanmakuIt = pinnedDanmaku ?: return
        mViewBinding.pinView.danmakuLikeIv.isSelected = pinnedDanmakuIt.hasLiked == 1
        mViewBinding.pinView.danmakuRecallIv.setImageResource(
            if (adapter?.canRecall(pinnedDanmakuIt) == true) R.drawable.icon_danmuku_recall
            else R.drawable.icon_danmuku_unrecall
        )
        val textView = findViewById<TextView>(R.id.dm_tv_content)
        if (!pinnedDanmakuIt.content.isNullOrEmpty()) {
            // Emoji spans are built on Dispatchers.Default and applied on Main; the null check
            // covers a pin cleared in the meantime.
            coroutineScope?.launch(Dispatchers.Default) {
                if (pinnedDanmaku == null) return@launch
                val spanTextBuilder = EmojiManager.buildSpannableWithEmoji(
                    textView.paint,
                    pinnedDanmaku!!.content.orEmpty()
                )
                withContext(Dispatchers.Main) {
                    textView.text = spanTextBuilder
                }
            }
        }

        // A scheme with several colors gets a gradient shader sized to the text width, so it waits
        // for a posted pass. One color is set directly, and no color falls back to white.
        val list = ColorFontManager.instance.getColorsByScheme(pinnedDanmakuIt.contentColor, false, true)
        if (list.size > 1) {
            textView.post {
                val paint = textView.paint
                val shader = ColorFontShader.instance.getGradientShader(
                    pinnedDanmaku!!.contentColor.toString(), textView.width
                )
                paint.shader = shader
                textView.invalidate()
            }
        } else if (list.size == 1) {
            textView.setTextColor(list[0])
        } else {
            textView.setTextColor(Color.WHITE)
        }
        // contentFontSize 0 gives 14; any other value gives 17.
        textView.textSize = if (pinnedDanmakuIt.contentFontSize == 0) 14f else 17f

        val imageView = findViewById<ImageView>(R.id.iv_dm_gif)

        val url = pinnedDanmakuIt.gifId.let {
            EmojiManager.getPokeGifs()[it.toString()]
        }

        // The gif shows only for a positive gifId that has an entry in the poke gif map.
        imageView.setVisibleOrGone(pinnedDanmakuIt.gifId.toInt() > 0 && url != null)

        if (pinnedDanmakuIt.gifId > 0 && url?.url != null) {
            imageView.loadStaticImageWithDefaults(url.url)
        }

        // The overlay root carries the pinned Danmaku as its tag, and filter reads it from there.
        tag = pinnedDanmakuIt
        mViewBinding.pinView.root.tag = pinnedDanmakuIt

        val layoutParams = mViewBinding.pinView.root.layoutParams as LayoutParams
        layoutParams.topMargin = view.top
        mViewBinding.pinView.root.layoutParams = layoutParams
    }

    /**
     * 清除弹幕view
     */
    fun clear() {
        // Resetting progress makes the next setProgress take the first-tick path. Only container
        // views are removed: flSpecial is left alone, and the pin overlay is only hidden. Emptying
        // set lets ids be placed again.
        currentProgress = 0
        mViewBinding.container.removeAllViews()
        viewMap.values.forEach { it.clear() }
        cachedViewList.clear()
        set.clear()
        mViewBinding.pinView.root.setGone()
    }

    /**
     * Hides the overlay and removes the first ordinary view whose tag has the same id, from
     * container and from every layer list.
     */
    fun delete(danmuka: Danmaku) {
        mViewBinding.pinView.root.setGone()
        (0 until mViewBinding.container.childCount).forEach {
            val child = mViewBinding.container.getChildAt(it) ?: return@forEach
            val danmaku = child.tag as Danmaku
            if (danmaku.danmakuId == danmuka.danmakuId) {
                mViewBinding.container?.removeView(child)
                viewMap.values.forEach { it.remove(child) }
                return
            }
        }
    }

    /**
     * Removes ordinary views the adapter now filters and hides the overlay if its pinned danmaku
     * is filtered; views in flSpecial are not checked.
     */
    fun filter() {
        // walk from the end so that removing a child does not skip the next one
        (mViewBinding.container.childCount - 1 downTo 0).forEach {
            val child = mViewBinding.container.getChildAt(it) ?: return@forEach
            val danmaku = child.tag as? Danmaku ?: return@forEach
            if (adapter?.shouldFilter(danmaku) == true) {
                mViewBinding.container.removeView(child)
                viewMap.values.forEach { it.remove(child) }
            }
        }
        val pinnedDanmaku = mViewBinding.pinView.root.tag as? Danmaku ?: return
        if (adapter?.shouldFilter(pinnedDanmaku) == true) {
            mViewBinding.pinView.root.setGone()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears through the adapter and then unlinks it, which stops handleViewsNotAdd at its
        // next adapter check.
        adapter?.clearAttachedView()
        adapter = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: 320 px tall with 31 px rows gives 10 rows; the remaining part of a row is
        // dropped by the integer division.
        lineSize = measuredHeight / lineHeight
    }

    /**
     * Pins the given view at currentProgress, unless played is true.
     */
    fun processPinnedView(view: View) {
        if (played) return
        handlePinnedView(view, currentProgress)
    }

    /**
     * The ranges form of onProgressListener (PlaybackFragment): each reported progress gives the
     * span the view will show next (askRange: progress up to one scroll, speed) and the span
     * played since the previous report (sinceRange). The split is a placeholder: no file gives it.
     */
    fun setOnProgressListener(listener: (askRange: LongRange, sinceRange: LongRange) -> Unit) {
        // lastProgress lives only in this listener object, so each call starts a new history.
        var lastProgress = 0L
        onProgressListener = object : ProgressListener {
            override fun onProgress(progress: Long) {
                // Reports of 5000 then 8000 give sinceRange 5000..8000. A first report, or a
                // backward one such as 3000 after 8000, gives progress..progress.
                val since = if (lastProgress in 1..progress) lastProgress..progress else progress..progress
                lastProgress = progress
                listener(progress..(progress + speed), since)
            }
        }
    }

    fun setCoroutineScope(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
    }

    /**
     * Only clears played; a true argument, or played already false, changes nothing.
     */
    fun setPlaying(play: Boolean) {
        if (!play && played) {
            played = play
            return
        }
    }

    /**
     * Non-positive progress only resets currentProgress.
     */
    fun setProgress(progress: Long) {
        if (progress > 0) {
            if (currentProgress == 0L) {
                // If the view is not laid out yet, currentProgress stays 0, so later ticks keep
                // taking this branch.
                changeDanmukaViews(progress)
                onProgressListener?.onProgress(progress)
                return
            }
            // Forward steps of 100 ms or less are dropped, and so are backward steps, because the
            // difference is then negative; at 5000, both 5080 and 4000 are ignored.
            if (progress - currentProgress <= 100) {
                return
            }
            if (progress != currentProgress) {
                changeDanmukaViews(progress)
                onProgressListener?.onProgress(progress)
            }
        } else {
            currentProgress = 0
        }
    }
}
