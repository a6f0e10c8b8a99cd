/*
 * A FrameLayout that shows a set of PelsaBexToothView children, placed and sized from the layout
 * data of one of three orientations. setViewType loads that orientation's GameViewData from
 * ToothLayouts into mulitDataList and swaps the background. On the first call it builds the tooth
 * views and keeps them in cacheViewPool. On every later call it rebinds those pooled views to the
 * new data. A tap on a tooth that belongs to another orientation only switches orientation; a tap
 * inside the current one tints the tooth and reports it. isSelectedSparseArray and
 * currClickToothIndex survive orientation switches and decide whether a tooth shows its selected
 * image or the click tint.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper.ToothLayouts
import app.game.view.GameViewData
import dimen.DimenUtils

class PelsaBexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * realIndex ranges used after a click: 0..4 is LEFT, 5..8 is CENTER and 9..13 is RIGHT;
     * anything else falls back to CENTER. For example, realIndex 7 lies in 5..8, so it gives
     * CENTER.
     */
    var CENTER_BOUNDS = 8
    var RIGHT_BOUNDS = 13
    var LEFT_BOUNDS = 4
    var TAG = "PelsaBexView"
    var type = PelsaBexOrientation.CENTER

    /**
     * Layout sizes are computed as dpToPx(size) / 300 * realWidth, so layout data is measured
     * against a 300-unit design; a 60dp tooth with realWidth 600 becomes twice 60dp in pixels.
     */
    private var realWidth = 300//实际控件大小,相对于UI设计的宽度
    private var realHeight = 300//实际控件大小,相对于UI设计的高度

    /**
     * Keyed by GameViewData.index and read with a false default. This code only ever stores true,
     * so a selected tooth stays selected across orientation switches.
     */
    private var isSelectedSparseArray = SparseArray<Boolean>()//某一个位置是否是否选中
    private val mulitDataList = ArrayList<GameViewData>()
    /**
     * Filled only during the first build; resetData later takes view i from here by position, so
     * pool order must match the build order.
     */
    private val cacheViewPool = ArrayList<View>() //view回收池

    var selectedToothClickListener: ((view: PelsaBexToothView) -> Unit) = { }
    var changeViewOrientationListener: ((type: PelsaBexOrientation) -> Unit) = { }

    // The setter forms the full-screen game helper calls.
    @JvmName("onSelectedToothClick")
    fun setSelectedToothClickListener(listener: (view: PelsaBexToothView) -> Unit) {
        selectedToothClickListener = listener
    }

    @JvmName("onChangeViewOrientation")
    fun setChangeViewOrientationListener(listener: (type: PelsaBexOrientation) -> Unit) {
        changeViewOrientationListener = listener
    }
    /**
     * -1 means no tooth currently carries the click tint.
     */
    var currClickToothIndex: Int = -1 //当前点击选中的索引 flag check

    /**
     * Builds the CENTER layout at construction; real positions arrive later through onSizeChanged.
     */
    init {
        init()
    }

    private fun init() {
        setViewType(PelsaBexOrientation.CENTER)
    }

    /**
     * 改变背景图片，根据控件类型变化 left\center\right
     */
    private fun changeBgResource(type: PelsaBexOrientation) {
        when (type) {
            PelsaBexOrientation.CENTER -> {
                setBackgroundResource(R.drawable.es_center_bg)
            }
            PelsaBexOrientation.LEFT -> {
                setBackgroundResource(R.drawable.es_left_bg)
            }
            PelsaBexOrientation.RIGHT -> {
                setBackgroundResource(R.drawable.es_right_bg)
            }
            else -> {

            }
        }
    }

    /**
     * 检测当前数据正不正确
     */
    private fun checkIsEffectiveRange(): Boolean {
        // Guards rebinding: when the child count differs from the data count, resetAllChildView
        // leaves the children untouched.
        return mulitDataList.size == childCount
    }


    /**
     * 填充当前View的数据源
     */
    private fun fillData() {
        // Cleared first so the list holds exactly one orientation's layout.
        mulitDataList.clear()
        when (type) {
            PelsaBexOrientation.CENTER -> {
                mulitDataList.addAll(ToothLayouts.instance.getLayoutOne())
            }
            PelsaBexOrientation.LEFT -> {
                mulitDataList.addAll(ToothLayouts.instance.getLayoutTwo())
            }
            PelsaBexOrientation.RIGHT -> {
                mulitDataList.addAll(ToothLayouts.instance.getLayoutThree())
            }
            else -> {
            }
        }
    }


    private fun getPelsaBexToothView(data: GameViewData): PelsaBexToothView {
        val view = PelsaBexToothView(context)
        // isEnabled is read at tap time, so setCanClick(false) blocks taps without detaching the
        // callback.
        view.resetViewStateCallback = {
            if (isEnabled) {
                handlerViewClick(view)
            }
        }
        view.data = data
        return view
    }

    /**
     * 点击之后的翻译状态[PelsaBexOrientation]
     *
     * 0 - 4 left
     * 5 - 8 center
     * 9 - 13 right
     */
    private fun getShowTypeAfterClick(view: PelsaBexToothView): PelsaBexOrientation {
        // Null data or a realIndex outside 0..13 ends in the CENTER fallback below.
        val index = view.data?.realIndex
        index?.let {
            if (it in 0..LEFT_BOUNDS) {
                return PelsaBexOrientation.LEFT
            }
            if (it in LEFT_BOUNDS + 1..CENTER_BOUNDS) {
                return PelsaBexOrientation.CENTER
            }
            if (it in CENTER_BOUNDS + 1..RIGHT_BOUNDS) {
                return PelsaBexOrientation.RIGHT
            }
        }
        return PelsaBexOrientation.CENTER
    }


    /**
     * Tapping a tooth from another orientation only switches orientation and notifies; the tooth
     * is not tinted or reported. Re-tapping the tinted tooth, or tapping an already selected one,
     * does nothing.
     */
    private fun handlerViewClick(view: PelsaBexToothView) {
        val type = getShowTypeAfterClick(view)
        if (this.type != type) {
            setViewType(type)
            // this.type has just been updated by setViewType, so the listener receives the new
            // orientation.
            changeViewOrientationListener.invoke(this.type)
        } else {
            view.data?.let {
                if (currClickToothIndex != it.index) {
                    if (!isSelectedByIndex(it)) {//不允许重复点击
                        resetClickView()//清楚当前view正在点击的，之前点击的就不必清除
                        currClickToothIndex = it.index//防重复
                        view.backgroundTintList =
                            ColorStateList.valueOf(context.getColor(R.color.tooth_select_color))
                        selectedToothClickListener.invoke(view)//点击某个
                    }
                }
            }
        }
    }

    private fun isSelectedByIndex(data: GameViewData): Boolean {
        return isSelectedSparseArray.get(data.index, false)
    }

    /**
     * 重置子View的状态
     */
    private fun resetAllChildView() {
        if (checkIsEffectiveRange()) {
            // resetData re-adds the pooled views bound to the new data before sizes and
            // backgrounds are applied below.
            resetData()
            for (i in 0 until mulitDataList.size) {
                val child = getChildAt(i)
                if (child is PelsaBexToothView) {
                    child.data?.let {
                        // Sizes are recomputed because each orientation's data carries its own
                        // width and height.
                        child.layoutParams = LayoutParams(
                            (DimenUtils.dpToPx(it.coordinateData.width) / 300f * realWidth).toInt(),
                            (DimenUtils.dpToPx(it.coordinateData.height) / 300f * realHeight).toInt()
                        )
                    }
                    if (child.data != null) {
                        // A selected tooth takes precedence: its tint is dropped and it shows
                        // selectImgRes.
                        if (isSelectedByIndex(child.data!!)) {//如果选中的废话就不能点击了
                            child.backgroundTintList = null
                            child.setBackgroundResource(child.data?.selectImgRes ?: 0)
                            continue
                        } else if (currClickToothIndex == child.data?.index) {//点击之后的
                            resetClickView()//清楚当前view正在点击的，之前点击的就不必清除
                            currClickToothIndex = child.data?.index!!//防重复
                            child.backgroundTintList =
                                ColorStateList.valueOf(context.getColor(R.color.tooth_select_color))
                            child.setBackgroundResource(child.data?.imgRes ?: 0)
                            continue
                        }
                        child.setBackgroundResource(child.data?.imgRes ?: 0)
                    }
                }
            }
        }
    }

    /**
     * 重置数据
     */
    private fun resetData() {
        // Every branch pairs pooled view i with a data entry and re-adds it, so child order
        // decides drawing order, and FrameLayout draws later children on top.
        removeAllViews()
        when (type) {
            PelsaBexOrientation.CENTER -> {
                var groupCount = 0
                var rightStartIndex = 0
                var leftStartIndex = 14
                // Within each group of 14, even steps take rising indices from rightStartIndex and
                // odd steps take falling ones from leftStartIndex. The first group gives
                // 0,13,1,12,2,11,3,10,4,9,5,8,6,7, and the second gives 14,27,15,26 and so on.
                for (i in 0 until mulitDataList.size) {
                    val view = cacheViewPool[i] as PelsaBexToothView
                    if (groupCount >= 14) {//每组14个
                        leftStartIndex = 28
                        groupCount = 0
                        rightStartIndex = 14
                    }
                    var index = 0
                    when {
                        groupCount % 2 == 0 -> {//先right
                            index = rightStartIndex
                            rightStartIndex += 1
                        }
                        else -> {//在left
                            leftStartIndex -= 1
                            index = leftStartIndex
                        }
                    }
                    val data = mulitDataList[index]
                    groupCount++
                    //更新缓冲池数据源
                    view.reset(
                        data,
                        (view.data?.index == currClickToothIndex) || isSelectedByIndex(data)
                    )//重置空间
                    addView(view)
                }
            }
            PelsaBexOrientation.LEFT -> {
                // Added in reverse, so data entry 0 becomes the last child and is drawn on top.
                for (i in mulitDataList.size - 1 downTo 0) {
                    val view = cacheViewPool[i] as PelsaBexToothView
                    val data = mulitDataList[i]
                    view.reset(
                        data,
                        if (view.data?.index == currClickToothIndex) {
                            true
                        } else {
                            isSelectedByIndex(mulitDataList[i])
                        }
                    )//重置空间
                    addView(view)
                }
            }
            PelsaBexOrientation.RIGHT -> {
                // RIGHT keeps data order, so the last entry is drawn on top.
                for (i in 0 until mulitDataList.size) {
                    val view = cacheViewPool[i] as PelsaBexToothView
                    val data = mulitDataList[i]
                    view.reset(
                        data,
                        if (view.data?.index == currClickToothIndex) {
                            true
                        } else {
                            isSelectedByIndex(mulitDataList[i])
                        }
                    )//重置空间
                    addView(view)
                }
            }
            else -> {

            }
        }
    }

    /**
     * 设置多个图片
     * Center：一左牙一右牙循环，需要注意的是下标
     */
    private fun setMultiImageView() {
        // First-time build that uses the same interleave as CENTER in resetData, so the pool order
        // matches what resetData expects later.
        var groupCount = 0
        var rightStartIndex = 0
        var leftStartIndex = 14
        for (i in 0 until mulitDataList.size) {
            if (groupCount >= 14) {//每组14个
                groupCount = 0
                rightStartIndex = 14
                leftStartIndex = 28
            }
            var index = 0
            when {
                groupCount % 2 == 0 -> {//先right
                    index = rightStartIndex
                    rightStartIndex += 1
                }
                else -> {//在left
                    leftStartIndex -= 1
                    index = leftStartIndex
                }
            }
            val data = mulitDataList[index]
            groupCount++
            val child = getPelsaBexToothView(data)
            child.layoutParams = LayoutParams(
                (DimenUtils.dpToPx(data.coordinateData.width) / 300f * realWidth).toInt(),
                (DimenUtils.dpToPx(data.coordinateData.height) / 300f * realHeight).toInt()
            )
            child.setBackgroundResource(child.data?.imgRes ?: 0)
            // Caps pool growth; views beyond the cap are still added as children but not pooled.
            if (cacheViewPool.size <= 28) {
                cacheViewPool.add(child)
            }
            // Inserting at i makes child order follow the interleave order, not the data order.
            addView(child, i)
        }
    }

    /**
     * 设置位置
     */
    private fun setPosition(w: Int, h: Int) {
        // Coordinates are fractions of the view size: x 0.25 with w 800 gives 200px. Data is
        // looked up by index, which assumes an entry's index equals its list position; null data
        // uses entry 0.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val data = mulitDataList[(child as PelsaBexToothView).data?.index ?: 0]
            child.x = data.coordinateData.x * w
            child.y = data.coordinateData.y * h
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs on every size change, so positions follow the view's current size.
        setPosition(w, h)
    }

    /**
     * Clears only the click tint on all children; selected images set with setBackgroundResource
     * stay.
     */
    fun resetClickView() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.backgroundTintList = null
        }
        currClickToothIndex = -1//重置
    }

    /**
     * The tap callback checks isEnabled.
     */
    fun setCanClick(isCanClick: Boolean) {
        isEnabled = isCanClick
    }


    /**
     * 实际控件大小,相对于UI设计的宽度
     */
    fun setRealWidthAndHeight(width: Int, height: Int) {
        this.realWidth = width
        this.realHeight = height
    }

    /**
     * 设置当前点击
     */
    fun setViewClick(index: Int) {
        childCount.let { right ->
            for (i in 0 until right) {
                val child = getChildAt(i)
                if (child is PelsaBexToothView && child.data != null) {
                    if (child.data?.index == index) {
                        if (isSelectedSparseArray[index] == true) {//如果是选中的
                            //去掉之前的点击事件
                            child.backgroundTintList = null
                        } else {
                            resetClickView()//清楚当前view正在点击的，之前点击的就不必清除
                            currClickToothIndex = index//防重复
                            child.backgroundTintList =
                                ColorStateList.valueOf(context.getColor(R.color.tooth_select_color))
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * 用于odd、even设置View的选中
     * @param selectStateMap <索引,选中状态>
     *  未选中：0 ， 我选中：1 ， 他人选中：2
     */
    fun setViewSelected(selectStateMap: Map<String, Int?>) {
        // Acts only when the map has one entry per child. Keys are indices written as strings.
        // States 1 and 2 both mark a tooth selected, while 0 or null leaves it unchanged and never
        // unselects.
        if (selectStateMap.size == childCount) {
            childCount.let { right ->
                for (i in 0 until right) {
                    val child = getChildAt(i)
                    val state = selectStateMap[i.toString()]
                    if (state == 1 || state == 2) {
                        if (child is PelsaBexToothView && child.data != null) {
                            // Child position and data index differ in CENTER and LEFT order. For
                            // example, CENTER child 1 holds index 13, so the inner loop searches
                            // for the child whose index is i.
                            if (child.data?.index == i) {
                                isSelectedSparseArray.put(i, true)
                                child.setBackgroundResource(child.data?.selectImgRes!!)
                            } else {
                                childCount.let { rightSub ->
                                    for (j in 0 until rightSub) {
                                        val childSub = getChildAt(j)
                                        if (childSub is PelsaBexToothView && childSub.data != null) {
                                            if (childSub.data?.index == i) {
                                                isSelectedSparseArray.put(i, true)
                                                childSub.backgroundTintList = null
                                                childSub.setBackgroundResource(childSub.data?.selectImgRes!!)
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun setViewType(type: PelsaBexOrientation) {
        // type and mulitDataList must be set before building, because both builders read them.
        this@PelsaBexView.type = type
        fillData()
        changeBgResource(type)
        // The first call builds and pools the views; every later call rebinds the pooled ones.
        if (childCount == 0 && cacheViewPool.size == 0) {
            setMultiImageView()
        } else {
            resetAllChildView()
        }
        // Before the first layout, width and height are 0, so children sit at the origin until
        // onSizeChanged positions them.
        if (width != -1 && height != -1) {
            setPosition(width, height)
        }
    }


    /**
     * 设置当前View被别人选中
     */
    fun setViewSelected(index: Int) {
        // Marks one tooth selected and swaps in its selected image without touching its tint or
        // currClickToothIndex.
        childCount.let { right ->
            for (i in 0 until right) {
                val child = getChildAt(i)
                if (child is PelsaBexToothView && child.data != null) {
                    if (child.data?.index == index) {
                        isSelectedSparseArray.put(index, true)
                        child.setBackgroundResource(child.data?.selectImgRes!!)
                        return
                    }
                }
            }
        }
    }
}
