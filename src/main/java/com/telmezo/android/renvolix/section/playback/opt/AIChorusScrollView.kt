/*
 * Scrolls a field of user chips (avatar, name, Lottie indicator) leftwards in rowCount horizontal
 * lanes, like a marquee. setUsers and onMeasure both call initItems, which rebuilds the chips once
 * the view has a height: it cycles through the users to fill itemCount chips, gives out lanes in
 * turn, and places each chip to the right of the last chip in its lane with a random gap.
 * startAnim posts a runnable that shifts every chip left each frame. When a chip leaves the left
 * edge, the runnable moves it behind the rightmost chip in its lane; stopAnim removes the
 * runnable. showingItems and idleItems pass ChorusItem instances between them, so a rebuild reuses
 * views that were already inflated.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.ViewBackgroundHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.widget.RoundRectDrawable
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults
import kotlin.random.Random

class AIChorusScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val PAGE_COUNT = 4
    /**
     * Total chips per build is rows times PAGE_COUNT; initAttrs recomputes it, so the default of 4
     * rows gives 16.
     */
    private var itemCount = 4 * PAGE_COUNT  // 16

    private var rowCount = 4                // 行数
    private var itemHeight = DpUtils.dpToPx(context, 33)//  背景高度
    private var rowMargin = DpUtils.dpToPx(context, 20)//  行间距
    private var textSize = DpUtils.spToPx(context, 14)

    private var usersList: List<User>? = null

    /**
     * Chips currently added to this layout, in insertion order; idleItems keeps detached chips for
     * initItems to reuse.
     */
    private val showingItems = LinkedHashSet<ChorusItem>()
    private val idleItems = LinkedHashSet<ChorusItem>()

    /**
     * Height that the last rebuild ran for; onMeasure compares against it so chips are rebuilt
     * only when the height changes.
     */
    private var preHeight = 0
    private var running = false
    private var updateRunnable: Runnable? = null
    private var userClickAction: ((User) -> Unit)? = null

    init {
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        (context.obtainStyledAttributes(
            attrs, R.styleable.AIChorusScrollView, 0, 0
        ) ?: return).also {
            // If reading any attribute throws, the values set before that point stay as they are;
            // the finally block always recycles the array.
            try {
                rowCount = it.getInteger(R.styleable.AIChorusScrollView_rowCount, 4)
                itemHeight = it.getDimensionPixelSize(R.styleable.AIChorusScrollView_itemHeight, DpUtils.dpToPx(this.context, 33))
                textSize = it.getDimensionPixelSize(R.styleable.AIChorusScrollView_textSize, DpUtils.spToPx(this.context, 14).toInt()).toFloat()
                // itemCount follows the styled row count; for example, rowCount 3 gives 12 chips.
                itemCount = rowCount * PAGE_COUNT
            } catch (e: Exception) {

            } finally {
                it.recycle()
            }
        }
    }

    /**
     * 初始化 Items
     */
    private fun initItems() {
        // Lane positions depend on measuredHeight, so nothing is built before the first measure;
        // onMeasure calls this again later.
        if (measuredHeight == 0) {// not measured yet
            return
        }
        removeAllViews()

        // Every shown chip stops its animation and moves to the idle pool, so the loop below
        // reuses its view instead of inflating a new one.
        showingItems.forEach { it.animation?.cancelAnimation() }
        idleItems.addAll(showingItems)
        showingItems.clear()

        // Centres the block of lanes vertically: with height 400, itemHeight 60, rowMargin 40 and
        // 4 rows, (400-240-120)/2 = 20. The result is negative when the block is taller than the
        // view.
        var marginTop = (measuredHeight - itemHeight * rowCount - rowMargin * (rowCount - 1)) / 2

        usersList?.takeIf { it.isNotEmpty() }?.run {
            var lastX = 0f
            (0 until itemCount).forEach {
                // Users are cycled: with 3 users, chip i shows user i % 3.
                val user = this[it % this.size]
                val item = idleItems.firstOrNull()
                    ?: ChorusItem(LayoutInflater.from(context).inflate(R.layout.item_ai_chorus, this@AIChorusScrollView, false))
                // The user is stored in the tag so the click listener reads whichever user the
                // reused view currently shows.
                item.root.tag = user
                item.root.setOnClickListener { v ->
                    (v.tag as? User)?.run { userClickAction?.invoke(this) }
                }
                ViewBackgroundHelper.setBackgroundDrawable(item.root, RoundRectDrawable(context.resources.getColor(R.color.white_1a), itemHeight / 2, 0, Paint.Style.FILL))

                item.avatar?.apply { loadStaticImageWithDefaults(user.avatarUrl) }
                item.name?.apply { text = user.screenName;setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat()) }
                item.animation?.playAnimation()

                // Lanes are handed out in turn after the previous chip's lane, wrapping at
                // rowCount: with 4 rows the chips get 0,1,2,3,0,… and the first chip gets 0.
                item.position = (showingItems.lastOrNull()?.position ?: -1) + 1
                if (item.position >= rowCount) {
                    item.position = 0
                }

                // An unspecified measure gives measuredWidth before layout, which the lane search
                // below needs for chips placed earlier in this loop.
                item.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                // Right edge of the rightmost chip already in this lane, or 0 if the lane is
                // empty.
                val itemLastX = showingItems.filter { it.position == item.position }
                    .maxByOrNull { it.root.x + it.root.measuredWidth }
                    ?.run { root.x + root.measuredWidth } ?: 0f

                // Adds a random gap from 0 up to half the view width, or half the screen width
                // before layout; at width 1080 the gap falls in [0, 540).
                lastX =
                    itemLastX + Random.nextInt(0, (if (width == 0) UIUtils.getScreenWidth(context) else width) / 2)
                addView(
                    item.root,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                item.root.x = lastX
                // Lane offset is position × (itemHeight + rowMargin) below the centred top.
                item.root.y = (marginTop + (itemHeight * item.position + rowMargin * item.position)).toFloat()

                idleItems.remove(item)
                showingItems.add(item)
            }

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Rebuilds when the height changes; otherwise it rebuilds only if users are set but no
        // chip is showing.
        if (measuredHeight > 0 && measuredHeight != preHeight) {// changed
            initItems()
            preHeight = measuredHeight
        } else if (usersList?.isNotEmpty() == true) {
            if (showingItems.isEmpty()) {
                initItems()
            }
        }

    }

    // end draw process
    fun release() {
        stopAnim()

        usersList = null
        showingItems.clear()
        idleItems.clear()
        removeAllViews()
    }

    /**
     * 用户点击回调
     */
    fun setUserClickAction(clickAction: ((user: User) -> Unit)?) {
        userClickAction = clickAction
    }

    /**
     * 设置用户列表
     */
    fun setUsers(users: List<User>?) {
        // An equal non-null list skips the rebuild. Null always passes through, and initItems then
        // removes every chip and adds none.
        if (users != null && users == usersList) {
            return
        }
        usersList = users

        initItems()
    }

    /**
     * 开始动画
     */
    fun startAnim() {
        if (running) {
            return
        }

        // The runnable is created once and reused across stop and start cycles.
        if (updateRunnable == null) {
            updateRunnable = object : Runnable {
                override fun run() {
                    if (!running) {
                        return
                    }
                    showingItems.forEach {
                        val x = it.root.x
                        // A chip wraps only once it is fully past the left edge, when x ≤ -width.
                        if (x <= (0 - it.root.width)) {
                            var item = showingItems.filter { f -> f.position == it.position }
                                .maxByOrNull { f -> f.root.x + f.root.width }
                            var lastX =
                                item?.run { root.x + root.width } ?: 0f
                            // For example, if the lane's rightmost chip ends at 900 and the width
                            // is 1080, the wrapped chip lands at 900 + 540 + a random value in [0,
                            // 540).
                            lastX += width / 2 + Random.nextInt(0, (if (width == 0) UIUtils.getScreenWidth(context) else width) / 2)
                            it.root.x = lastX
                        } else {
                            // Chips otherwise move 1dp per 16 ms frame.
                            it.root.x -= DpUtils.dpToPx(context, 1)
                        }
                    }
                    // While the view is detached, the next frame is queued until it attaches again.
                    postDelayed(this, 16)
                }
            }
        }
        // running is set before the first post so that the runnable's check lets it proceed.
        running = true

        updateRunnable?.run {
            post(this)
        }
        showingItems.forEach {
            it.animation?.playAnimation()
        }

    }

    fun stopAnim() {
        // Clearing the flag also stops a run that is already executing from posting itself again.
        running = false

        updateRunnable?.run {
            removeCallbacks(this)
        }
        showingItems.forEach {
            it.animation?.cancelAnimation()
        }
    }

    /**
     * position is the lane index from 0 to rowCount-1, read by initItems and the scroll runnable.
     */
    inner class ChorusItem(val root: View) {
        var position = 0
        val avatar = root.findViewById<ImageView>(R.id.iv_user_avatar)
        val name = root.findViewById<TextView>(R.id.tv_user_name)
        val animation = root.findViewById<LottieAnimationView>(R.id.lav_playing)

    }

}
