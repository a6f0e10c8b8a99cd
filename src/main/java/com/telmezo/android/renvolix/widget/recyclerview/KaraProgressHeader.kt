/*
 * A pull-to-refresh header whose whole look comes from the item_loading_progress layout, inflated
 * into it at construction. It reports the Scale style and no horizontal drag, and returns 0 from
 * onFinish. Every other refresh callback is empty, so it shows the same static layout in every
 * state.
 */
package com.telmezo.android.renvolix.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.R
import app.refresh.RefreshConfig
import app.refresh.RefreshHeader
import app.refresh.RefreshLayout
import spinner.RefreshState
import refreshstyle.SpinnerStyle

class KaraProgressHeader @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), RefreshHeader {

    init {
        initView()
    }

    private fun initView() {

        // Passing this as the root attaches the inflated layout as a child of this view.
        inflate(context, R.layout.item_loading_progress,
            this)
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Scale
    }

    override fun getView(): View {

        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * Nothing is reset on finish; 0 is returned.
     */
    override fun onFinish(refreshLayout: RefreshConfig, success: Boolean): Int {

        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onInitialized(kernel: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshConfig, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshConfig, height: Int, maxDragHeight: Int) {

    }

    /**
     * State changes are ignored, so the layout has no per-state behaviour.
     */
    override fun onStateChanged(
        refreshLayout: RefreshConfig,
        oldState: RefreshState,
        newState: RefreshState
    ) {

    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

}
