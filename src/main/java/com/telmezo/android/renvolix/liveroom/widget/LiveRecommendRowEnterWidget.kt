/*
 * Shows up to six recommended lounges in one non-scrolling grid row. A caller passes a list to
 * refresh, which skips null or empty input and otherwise rebuilds the adapter from the first six
 * entries. showView and hideView toggle the widget together with each direct child. The binding
 * and RecyclerView setup happen in onFinishInflate, so the widget must be inflated from layout
 * before refresh is used.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.SongLounge
import com.telmezo.android.renvolix.databinding.ItemWidgetLiveRecommendRowEnterBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils
import kotlin.math.min

class LiveRecommendRowEnterWidget : FrameLayout {

    companion object {
        const val MAX_ITEM_COUNT = 6
    }


    private val enterAdapter = LiveRecommendRowEnterAdapter()
    /**
     * Horizontal item spacing is a fraction of screen width; on a 1080 px screen this gives 17 px
     * left and 34 px right after truncation.
     */
    private var leftDividerWidth = (UIUtils.getScreenWidth(context) * 0.016F).toInt()
    private var rightDividerWidth = (UIUtils.getScreenWidth(context) * 0.032F).toInt()
    private lateinit var mViewBinding: ItemWidgetLiveRecommendRowEnterBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    )

    private fun coverData(list: List<SongLounge>) {
        enterAdapter.clearData()
        val size = list.size
        // Copies at most MAX_ITEM_COUNT entries: a list of 9 adds items 0 to 5, and a list of 3
        // adds all three.
        for (i in 0 until min(size, MAX_ITEM_COUNT)) {
            enterAdapter.addElement(list[i], LiveRecommendRowEnterAdapter.getTypeLiveThirdEnter())
        }
        enterAdapter.notifyDataSetChanged()
    }

    private fun initView() {
        mViewBinding.thirdRowEnterRv.apply {
            adapter = enterAdapter
            layoutManager = NonScrollGridLayoutManager(context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemPosition: Int,
                    parent: RecyclerView
                ) {
                    // Each item gets the same left and right inset whatever its position, so the
                    // first and last cells are padded too.
                    outRect.left = leftDividerWidth
                    outRect.right = rightDividerWidth
                }
            })
        }
    }

    public fun hideView() {
        setGone()
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.setGone()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is made here, not in the constructor, because the child views exist only
        // once inflation finishes.
        mViewBinding = ItemWidgetLiveRecommendRowEnterBinding.bind(this)
        initView()
    }

    /**
     * A null or empty list returns early and leaves the items already shown in place.
     */
    public fun refresh(list: List<SongLounge>?) {
        if (list.isNullOrEmpty())
            return
        coverData(list)
    }

    public fun showView() {
        setVisible()
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.setVisible()
        }
    }
}
