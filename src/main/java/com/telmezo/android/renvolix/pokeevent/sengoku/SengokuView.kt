/*
 * Renders nine game cells, each a third of the spare screen width, for a two-pool draw game, and
 * plays a highlight that hops between cells and lands on a result. Construction sizes every cell
 * and puts it in its plain look. selectTab stores which pool to show and writes that pool's nine
 * gold counts and gem icons. doGame then runs a four-second animator that moves a growing
 * highlight between random cells and, on its last value, highlights the first cell whose count
 * equals the highest count in the result, then calls the end listener. currentTab and
 * currentSelectedItem are shared by the filling, highlighting and animation steps, so call
 * selectTab before doGame.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ZhanguoGameViewBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults
import util.MathUtils

/**
 * Suppresses lint's check for ignored call return values across the whole class.
 */
@SuppressLint("CheckResult")
class SengokuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Called once, on the animation's final value, after the winning cell is highlighted. Only one
     * listener is kept, and it is never called if the animation is cancelled first.
     */
    private var animationEndListener: (() -> Unit)? = null
    /**
     * Inflated with this view as parent, so the nine game item bindings used below are children of
     * this LinearLayout.
     */
    private val mViewBinding: ZhanguoGameViewBinding =
        ZhanguoGameViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 0 picks pool 0 and the plain highlight drawables; every other value picks pool 1 and the
     * pink drawables.
     */
    private var currentTab = 0 // index of the pool shown from the page info
    /**
     * Index 0..8 of the highlighted cell, or -1 for none; the animation reads it so that a random
     * hop never lands on the cell already lit.
     */
    private var currentSelectedItem: Int = -1


    /**
     * Lazy per-cell shortcuts into the nine item bindings; these gem icon views are filled by
     * setData through SengokuDialog.setGemIcon.
     */
    private val ivItemBLueStone1 by lazy {
        mViewBinding.gameItem1.ivItemBLueStone
    }

    private val ivItemBLueStone2 by lazy {
        mViewBinding.gameItem2.ivItemBLueStone
    }

    private val ivItemBLueStone3 by lazy {
        mViewBinding.gameItem3.ivItemBLueStone
    }

    private val ivItemBLueStone4 by lazy {
        mViewBinding.gameItem4.ivItemBLueStone
    }

    private val ivItemBLueStone5 by lazy {
        mViewBinding.gameItem5.ivItemBLueStone
    }

    private val ivItemBLueStone6 by lazy {
        mViewBinding.gameItem6.ivItemBLueStone
    }

    private val ivItemBLueStone7 by lazy {
        mViewBinding.gameItem7.ivItemBLueStone
    }

    private val ivItemBLueStone8 by lazy {
        mViewBinding.gameItem8.ivItemBLueStone
    }

    private val ivItemBLueStone9 by lazy {
        mViewBinding.gameItem9.ivItemBLueStone
    }

    /**
     * Gold count labels: setData writes the numbers, and the colour is switched between the normal
     * and the selected colour resource.
     */
    private val tvItemBlueStoneNum1 by lazy {
        mViewBinding.gameItem1.tvItemBlueStoneNum
    }

    private val tvItemBlueStoneNum2 by lazy {
        mViewBinding.gameItem2.tvItemBlueStoneNum
    }

    private val tvItemBlueStoneNum3 by lazy {
        mViewBinding.gameItem3.tvItemBlueStoneNum
    }

    private val tvItemBlueStoneNum4 by lazy {
        mViewBinding.gameItem4.tvItemBlueStoneNum
    }

    private val tvItemBlueStoneNum5 by lazy {
        mViewBinding.gameItem5.tvItemBlueStoneNum
    }

    private val tvItemBlueStoneNum6 by lazy {
        mViewBinding.gameItem6.tvItemBlueStoneNum
    }

    private val tvItemBlueStoneNum7 by lazy {
        mViewBinding.gameItem7.tvItemBlueStoneNum
    }

    private val tvItemBlueStoneNum8 by lazy {
        mViewBinding.gameItem8.tvItemBlueStoneNum
    }

    private val tvItemBlueStoneNum9 by lazy {
        mViewBinding.gameItem9.tvItemBlueStoneNum
    }

    /**
     * Highlight overlay images: they hold no drawable in the normal state and are loaded and
     * scaled only on the selected cell.
     */
    private val ivItemHighLightBg1 by lazy {
        mViewBinding.gameItem1.ivItemHighLightBg
    }

    private val ivItemHighLightBg2 by lazy {
        mViewBinding.gameItem2.ivItemHighLightBg
    }

    private val ivItemHighLightBg3 by lazy {
        mViewBinding.gameItem3.ivItemHighLightBg
    }

    private val ivItemHighLightBg4 by lazy {
        mViewBinding.gameItem4.ivItemHighLightBg
    }

    private val ivItemHighLightBg5 by lazy {
        mViewBinding.gameItem5.ivItemHighLightBg
    }

    private val ivItemHighLightBg6 by lazy {
        mViewBinding.gameItem6.ivItemHighLightBg
    }

    private val ivItemHighLightBg7 by lazy {
        mViewBinding.gameItem7.ivItemHighLightBg
    }

    private val ivItemHighLightBg8 by lazy {
        mViewBinding.gameItem8.ivItemHighLightBg
    }

    private val ivItemHighLightBg9 by lazy {
        mViewBinding.gameItem9.ivItemHighLightBg
    }

    /**
     * Cell background images, switched between the normal drawable and the tab-specific selected
     * drawable.
     */
    private val ivItemBg1 by lazy {
        mViewBinding.gameItem1.ivItemBg
    }

    private val ivItemBg2 by lazy {
        mViewBinding.gameItem2.ivItemBg
    }

    private val ivItemBg3 by lazy {
        mViewBinding.gameItem3.ivItemBg
    }

    private val ivItemBg4 by lazy {
        mViewBinding.gameItem4.ivItemBg
    }

    private val ivItemBg5 by lazy {
        mViewBinding.gameItem5.ivItemBg
    }

    private val ivItemBg6 by lazy {
        mViewBinding.gameItem6.ivItemBg
    }

    private val ivItemBg7 by lazy {
        mViewBinding.gameItem7.ivItemBg
    }

    private val ivItemBg8 by lazy {
        mViewBinding.gameItem8.ivItemBg
    }

    private val ivItemBg9 by lazy {
        mViewBinding.gameItem9.ivItemBg
    }


    /**
     * The running draw animator, or null before the first game and after detach. Starting a new
     * game cancels the previous one first.
     */
    var anim: ValueAnimator? = null

    init {
        setBackgroundResource(R.drawable.shape_sengoku_dialog_backgroud)
        // Turned off so the highlight, which is scaled up to 1.25 during the draw, can draw past
        // its cell and this view's padding.
        clipChildren = false
        clipToPadding = false
        orientation = VERTICAL
        // In the layout editor preview, only the background and orientation are applied; padding,
        // sizing and image loading are skipped.
        if (!isInEditMode) {
            setPadding(
                0, DisplayUtils.dpDoubleToPxInt(8.5), 0,
                DisplayUtils.dpDoubleToPxInt(63.5)
            )
            initItemSize()
            // Every cell starts in its unselected look, the same state that resetSelect returns
            // to.
            normalBackground()
            normalTextColor()
        }
    }

    private fun initItemSize() {
        // Spare width is the screen width minus twice 19, 12 and 7 dp (76 dp in all), split three
        // ways. For example, with a 1080 px screen and 3 px per dp: 1080 - 228 = 852, so each cell
        // is 284 px wide and 255 px high after the 9/10 ratio and truncation.
        val itemSize = (UIUtils.getScreenWidth(context) -
                DisplayUtils.dpIntToPx(19) * 2 - DisplayUtils.dpIntToPx(12) * 2 -
                DisplayUtils.dpIntToPx(7) * 2) / 3F
        val itemHeight = itemSize * 9F / 10F
        // Layout params are changed in place without requestLayout. This works because it runs in
        // the constructor, before the first measure pass.
        mViewBinding.gameItem1.root.layoutParams.width = itemSize.toInt()
        mViewBinding.gameItem2.root.layoutParams.width = itemSize.toInt()
        mViewBinding.gameItem3.root.layoutParams.width = itemSize.toInt()
        mViewBinding.gameItem4.root.layoutParams.width = itemSize.toInt()
        mViewBinding.gameItem5.root.layoutParams.width = itemSize.toInt()
        mViewBinding.gameItem6.root.layoutParams.width = itemSize.toInt()
        mViewBinding.gameItem7.root.layoutParams.width = itemSize.toInt()
        mViewBinding.gameItem8.root.layoutParams.width = itemSize.toInt()
        mViewBinding.gameItem9.root.layoutParams.width = itemSize.toInt()
        mViewBinding.gameItem1.root.layoutParams.height = itemHeight.toInt()
        mViewBinding.gameItem2.root.layoutParams.height = itemHeight.toInt()
        mViewBinding.gameItem3.root.layoutParams.height = itemHeight.toInt()
        mViewBinding.gameItem4.root.layoutParams.height = itemHeight.toInt()
        mViewBinding.gameItem5.root.layoutParams.height = itemHeight.toInt()
        mViewBinding.gameItem6.root.layoutParams.height = itemHeight.toInt()
        mViewBinding.gameItem7.root.layoutParams.height = itemHeight.toInt()
        mViewBinding.gameItem8.root.layoutParams.height = itemHeight.toInt()
        mViewBinding.gameItem9.root.layoutParams.height = itemHeight.toInt()
    }

    /**
     * Returns all nine cells to the unselected background and removes any highlight image. A
     * highlight's earlier scale is left as is, but with no drawable it shows nothing.
     */
    private fun normalBackground() {
        ivItemBg1.loadStaticImageWithDefaults(R.drawable.widget_event_zhanGuo_normal_big)
        ivItemBg2.loadStaticImageWithDefaults(R.drawable.widget_event_zhanGuo_normal_big)
        ivItemBg3.loadStaticImageWithDefaults(R.drawable.widget_event_zhanGuo_normal_big)
        ivItemBg4.loadStaticImageWithDefaults(R.drawable.widget_event_zhanGuo_normal_big)
        ivItemBg5.loadStaticImageWithDefaults(R.drawable.widget_event_zhanGuo_normal_big)
        ivItemBg6.loadStaticImageWithDefaults(R.drawable.widget_event_zhanGuo_normal_big)
        ivItemBg7.loadStaticImageWithDefaults(R.drawable.widget_event_zhanGuo_normal_big)
        ivItemBg8.loadStaticImageWithDefaults(R.drawable.widget_event_zhanGuo_normal_big)
        ivItemBg9.loadStaticImageWithDefaults(R.drawable.widget_event_zhanGuo_normal_big)

        ivItemHighLightBg1.setImageDrawable(null)
        ivItemHighLightBg2.setImageDrawable(null)
        ivItemHighLightBg3.setImageDrawable(null)
        ivItemHighLightBg4.setImageDrawable(null)
        ivItemHighLightBg5.setImageDrawable(null)
        ivItemHighLightBg6.setImageDrawable(null)
        ivItemHighLightBg7.setImageDrawable(null)
        ivItemHighLightBg8.setImageDrawable(null)
        ivItemHighLightBg9.setImageDrawable(null)
    }

    /**
     * Gives all nine labels the unselected colour; selectItem then recolours only the chosen one.
     */
    private fun normalTextColor() {
        tvItemBlueStoneNum1.setTextColor(resources.getColor(R.color.color_9d88b3))
        tvItemBlueStoneNum2.setTextColor(resources.getColor(R.color.color_9d88b3))
        tvItemBlueStoneNum3.setTextColor(resources.getColor(R.color.color_9d88b3))
        tvItemBlueStoneNum4.setTextColor(resources.getColor(R.color.color_9d88b3))
        tvItemBlueStoneNum5.setTextColor(resources.getColor(R.color.color_9d88b3))
        tvItemBlueStoneNum6.setTextColor(resources.getColor(R.color.color_9d88b3))
        tvItemBlueStoneNum7.setTextColor(resources.getColor(R.color.color_9d88b3))
        tvItemBlueStoneNum8.setTextColor(resources.getColor(R.color.color_9d88b3))
        tvItemBlueStoneNum9.setTextColor(resources.getColor(R.color.color_9d88b3))
    }

    /**
     * Highlights exactly one cell. It first resets all nine, then gives the cell at position the
     * tab's highlight and background drawables, the given scale and the selected text colour. Any
     * position outside 0..8 leaves every cell plain and records -1.
     */
    private fun selectItem(position: Int, scale: Float) {
        normalBackground()
        normalTextColor()
        if (position < 0 || position > 8) {
            currentSelectedItem = -1
            return
        }
        currentSelectedItem = position
        val curHighLightIv: ImageView?
        val curBgIv: ImageView?
        val curTextColor: TextView?
        when (position) {
            0 -> {
                curHighLightIv = ivItemHighLightBg1
                curBgIv = ivItemBg1
                curTextColor = tvItemBlueStoneNum1
            }

            1 -> {
                curHighLightIv = ivItemHighLightBg2
                curBgIv = ivItemBg2
                curTextColor = tvItemBlueStoneNum2
            }

            2 -> {
                curHighLightIv = ivItemHighLightBg3
                curBgIv = ivItemBg3
                curTextColor = tvItemBlueStoneNum3
            }

            3 -> {
                curHighLightIv = ivItemHighLightBg4
                curBgIv = ivItemBg4
                curTextColor = tvItemBlueStoneNum4
            }

            4 -> {
                curHighLightIv = ivItemHighLightBg5
                curBgIv = ivItemBg5
                curTextColor = tvItemBlueStoneNum5
            }

            5 -> {
                curHighLightIv = ivItemHighLightBg6
                curBgIv = ivItemBg6
                curTextColor = tvItemBlueStoneNum6
            }

            6 -> {
                curHighLightIv = ivItemHighLightBg7
                curBgIv = ivItemBg7
                curTextColor = tvItemBlueStoneNum7
            }

            7 -> {
                curHighLightIv = ivItemHighLightBg8
                curBgIv = ivItemBg8
                curTextColor = tvItemBlueStoneNum8
            }

            8 -> {
                curHighLightIv = ivItemHighLightBg9
                curBgIv = ivItemBg9
                curTextColor = tvItemBlueStoneNum9
            }

            else -> {
                curHighLightIv = null
                curBgIv = null
                curTextColor = null
            }
        }
        // Only the highlight overlay is scaled; the background and the label keep their size.
        curHighLightIv?.apply {
            scaleX = scale
            scaleY = scale
            // Tab 0 uses one drawable pair and any other tab uses the pink pair, matching the pool
            // that setData shows for that tab.
            if (currentTab == 0) {
                loadStaticImageWithDefaults(R.drawable.widget_event_zhanGou_highlight_big)
                curBgIv?.loadStaticImageWithDefaults(R.drawable.widget_event_zhangguo_highlight_big_normal_middle)
            } else {
                loadStaticImageWithDefaults(R.drawable.widget_event_zhanGou_pink_highlight_big)
                curBgIv?.loadStaticImageWithDefaults(R.drawable.widget_event_zhangguo_pink_highlight_big_normal_middle)
            }
        }
        curTextColor?.setTextColor(resources.getColor(R.color.color_ffe473))
    }

    /**
     * Fills the nine labels and gem icons from pool 0 when currentTab is 0, otherwise from pool 1,
     * with item i going to cell i+1. A missing pool list, pool, item list or item shows 0 instead,
     * and items past the ninth are ignored.
     */
    private fun setData(
        data: SengokuPageInfo
    ) {
        if (currentTab == 0) {
            val goldCount_0_0 = data.pools?.getOrNull(0)?.items?.getOrNull(0)?.goldCount ?: 0
            tvItemBlueStoneNum1.text = goldCount_0_0.toString()
            val goldCount_0_1 = data.pools?.getOrNull(0)?.items?.getOrNull(1)?.goldCount ?: 0
            tvItemBlueStoneNum2.text = goldCount_0_1.toString()
            val goldCount_0_2 = data.pools?.getOrNull(0)?.items?.getOrNull(2)?.goldCount ?: 0
            tvItemBlueStoneNum3.text = goldCount_0_2.toString()
            val goldCount_0_3 = data.pools?.getOrNull(0)?.items?.getOrNull(3)?.goldCount ?: 0
            tvItemBlueStoneNum4.text = goldCount_0_3.toString()
            val goldCount_0_4 = data.pools?.getOrNull(0)?.items?.getOrNull(4)?.goldCount ?: 0
            tvItemBlueStoneNum5.text = goldCount_0_4.toString()
            val goldCount_0_5 = data.pools?.getOrNull(0)?.items?.getOrNull(5)?.goldCount ?: 0
            tvItemBlueStoneNum6.text = goldCount_0_5.toString()
            val goldCount_0_6 = data.pools?.getOrNull(0)?.items?.getOrNull(6)?.goldCount ?: 0
            tvItemBlueStoneNum7.text = goldCount_0_6.toString()
            val goldCount_0_7 = data.pools?.getOrNull(0)?.items?.getOrNull(7)?.goldCount ?: 0
            tvItemBlueStoneNum8.text = goldCount_0_7.toString()
            val goldCount_0_8 = data.pools?.getOrNull(0)?.items?.getOrNull(8)?.goldCount ?: 0
            tvItemBlueStoneNum9.text = goldCount_0_8.toString()

            // Each icon is set by SengokuDialog.setGemIcon from the same gold count as its label,
            // together with the current tab.
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone1,
                goldCount_0_0,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone2,
                goldCount_0_1,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone3,
                goldCount_0_2,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone4,
                goldCount_0_3,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone5,
                goldCount_0_4,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone6,
                goldCount_0_5,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone7,
                goldCount_0_6,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone8,
                goldCount_0_7,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone9,
                goldCount_0_8,
                currentTab
            )
        } else {
            val goldCount_1_0 = data.pools?.getOrNull(1)?.items?.getOrNull(0)?.goldCount ?: 0
            tvItemBlueStoneNum1.text = goldCount_1_0.toString()
            val goldCount_1_1 = data.pools?.getOrNull(1)?.items?.getOrNull(1)?.goldCount ?: 0
            tvItemBlueStoneNum2.text = goldCount_1_1.toString()
            val goldCount_1_2 = data.pools?.getOrNull(1)?.items?.getOrNull(2)?.goldCount ?: 0
            tvItemBlueStoneNum3.text = goldCount_1_2.toString()
            val goldCount_1_3 = data.pools?.getOrNull(1)?.items?.getOrNull(3)?.goldCount ?: 0
            tvItemBlueStoneNum4.text = goldCount_1_3.toString()
            val goldCount_1_4 = data.pools?.getOrNull(1)?.items?.getOrNull(4)?.goldCount ?: 0
            tvItemBlueStoneNum5.text = goldCount_1_4.toString()
            val goldCount_1_5 = data.pools?.getOrNull(1)?.items?.getOrNull(5)?.goldCount ?: 0
            tvItemBlueStoneNum6.text = goldCount_1_5.toString()
            val goldCount_1_6 = data.pools?.getOrNull(1)?.items?.getOrNull(6)?.goldCount ?: 0
            tvItemBlueStoneNum7.text = goldCount_1_6.toString()
            val goldCount_1_7 = data.pools?.getOrNull(1)?.items?.getOrNull(7)?.goldCount ?: 0
            tvItemBlueStoneNum8.text = goldCount_1_7.toString()
            val goldCount_1_8 = data.pools?.getOrNull(1)?.items?.getOrNull(8)?.goldCount ?: 0
            tvItemBlueStoneNum9.text = goldCount_1_8.toString()

            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone1,
                goldCount_1_0,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone2,
                goldCount_1_1,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone3,
                goldCount_1_2,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone4,
                goldCount_1_3,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone5,
                goldCount_1_4,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone6,
                goldCount_1_5,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone7,
                goldCount_1_6,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone8,
                goldCount_1_7,
                currentTab
            )
            SengokuDialog.setGemIcon(
                context,
                ivItemBLueStone9,
                goldCount_1_8,
                currentTab
            )
        }

    }


    /**
     * Runs the draw: an int animator from 0 to 23 over 4000 ms with accelerate-decelerate timing,
     * so hops are slow at the start and end and quick in the middle.
     */
    private fun startGameAnim(basicInfo: SengokuPageInfo, result: SengokuGachaResult) {
        // Last int value handled. Many frames share one int, and this makes each distinct value
        // trigger only one hop.
        var currentValue = -1
        // Cancelling the previous run first keeps two update listeners from fighting over the
        // highlight.
        anim?.cancel()
        anim = ValueAnimator.ofInt(0, 23).setDuration(4000).apply {
            interpolator = AccelerateDecelerateInterpolator()
        }
        anim!!.addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            if (currentValue != value) {
                currentValue = value
                // pick a random cell other than the one highlighted now
                var random = Math.random()
                // Math.random() is in [0, 1), so index falls in 0..8. Retrying while it equals the
                // lit cell makes every hop visibly move.
                var index = (random * 9).toInt()
                while (index == currentSelectedItem) {
                    random = Math.random()
                    index = (random * 9).toInt()
                }
                // Scale grows linearly from 1.0 at value 0 to 1.25 at value 23; for example, value
                // 10 gives 1 + 10/23 * 0.25, about 1.109.
                val scale = (1 + currentValue * 1F / 23F * 0.25F).toFloat()
                // The int evaluator truncates, so 23 is reached only at fraction 1, the finishing
                // frame. This branch therefore runs once, unless the animator is cancelled.
                if (value == 23) {
                    // last frame: highlight the first cell holding the highest gold count of the result
                    val appearItem = result.result
                    // If result.result is null or empty, the maximum stays 0, so the first shown
                    // cell whose count is 0 is picked.
                    var maxItemGoldCount = 0
                    appearItem?.indices?.forEach { i ->
                        val itemData = appearItem[i]
                        maxItemGoldCount = MathUtils.max(
                            maxItemGoldCount,
                            itemData.goldCount
                        )
                    }
                    // Picks the first cell in the shown pool whose count equals that maximum, so
                    // duplicates resolve to the lowest index. If none matches, selectItem is not
                    // called and the last random hop stays lit.
                    if (currentTab == 0) {
                        run loop@{
                            basicInfo.pools?.getOrNull(0)?.items?.indices?.forEach { index ->
                                if (basicInfo.pools?.getOrNull(0)?.items?.getOrNull(index)?.goldCount == maxItemGoldCount) {
                                    selectItem(index, scale)
                                    return@loop
                                }
                            }
                        }
                    } else {
                        run loop@{
                            basicInfo.pools?.getOrNull(1)?.items?.indices?.forEach { index ->
                                if (basicInfo.pools?.getOrNull(1)?.items?.getOrNull(index)?.goldCount == maxItemGoldCount) {
                                    selectItem(index, scale)
                                    return@loop
                                }
                            }
                        }
                    }
                    // Called after the final step whether or not a matching cell was found.
                    animationEndListener?.invoke()
                    // Returning here skips the random hop below, so the final highlight is not
                    // overwritten.
                    return@addUpdateListener
                }
                selectItem(index, scale)
            }
        }
        anim!!.start()

    }

    /**
     * Replaces any earlier listener. Set it before doGame so that the end of the draw is reported.
     */
    fun addOnAnimEndListener(listener: () -> Unit) {
        animationEndListener = listener
    }

    /**
     * basicInfo should be the same page info given to selectTab, so that the final highlight
     * matches the counts on screen.
     */
    fun doGame(basicInfo: SengokuPageInfo, result: SengokuGachaResult) {
        startGameAnim(basicInfo, result)
    }

    /**
     * Cancelling on detach stops update callbacks for a view that is off screen. cancel does not
     * jump to the end value, so the end listener is not called.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim?.cancel()
        anim = null
    }

    /**
     * Clearing currentSelectedItem lets the next draw's first hop land on any cell.
     */
    fun resetSelect() {
        normalBackground()
        normalTextColor()
        currentSelectedItem = -1
    }

    /**
     * The tab is stored before filling because setData, and later selectItem, read currentTab to
     * choose the pool and the drawables.
     */
    fun selectTab(tab: Int, data: SengokuPageInfo) {
        this.currentTab = tab
        setData(data)
    }

}
