/*
 * Hosts a single RecyclerView of avatar style items whose layout the caller chooses. setAdapter
 * applies padding, a grid layout manager and a decoration for the requested orientation, then
 * attaches the given adapter. Children are allowed to draw outside the view's bounds and padding.
 */
package com.telmezo.android.renvolix.avatar.avatarself.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telmezo.android.renvolix.avatar.widget.HorizontalScrollBarDecoration
import com.telmezo.android.renvolix.databinding.ViewAvatarStyleSelectBinding
import com.telmezo.android.renvolix.widget.recyclerview.SpaceItemDecoration
import dimen.DimenUtils

class AvatarStyleSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, 0) {
    private val mViewBinding: ViewAvatarStyleSelectBinding =
        ViewAvatarStyleSelectBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView()
    }

    private fun initView() {
        clipChildren = false
        clipToPadding = false

    }

    /**
     *
     * @param adapter BaseQuickAdapter
     * @param orientation int 默认纵向
     */
    fun setAdapter(adapter: BaseQuickAdapter<*, *>, orientation: Int = RecyclerView.VERTICAL) {
        val rvAvatarStyle = mViewBinding.rvAvatarStyle
        // HORIZONTAL gives a sideways grid two rows high with the scroll-bar decoration. Any other
        // value gives a vertical grid five columns wide with 14dp spacing. Both cases use the same
        // padding.
        if (orientation == RecyclerView.HORIZONTAL) {
            rvAvatarStyle.setPadding(DimenUtils.dp(2f), DimenUtils.dp(16f), DimenUtils.dp(16f), 0)
            rvAvatarStyle.layoutManager = GridLayoutManager(rvAvatarStyle.context, 2, orientation, false)
            // addItemDecoration appends to the decorations already present, so each call of
            // setAdapter adds one more.
            rvAvatarStyle.addItemDecoration(HorizontalScrollBarDecoration())
        } else {
            rvAvatarStyle.setPadding(DimenUtils.dp(2f), DimenUtils.dp(16f), DimenUtils.dp(16f), 0)
            rvAvatarStyle.layoutManager = GridLayoutManager(rvAvatarStyle.context, 5, orientation, false)
            rvAvatarStyle.addItemDecoration(SpaceItemDecoration(0, 0, 0, DimenUtils.dp(14f)))
        }
        rvAvatarStyle.adapter = adapter
        // With no item animator, item changes redraw at once without animation.
        rvAvatarStyle.itemAnimator = null
    }
}
