/*
 * A pull-to-refresh header made of two stacked images: a full-width static picture pinned to the
 * bottom, and a small animated frame sequence centred just above the bottom edge. Both are built
 * in code by initView during construction. The animation starts as soon as its resource loads, and
 * no refresh callback touches it, so it keeps running whatever the refresh state. The header
 * reports the Scale style and no horizontal drag, and returns 0 from onFinish.
 */
package com.telmezo.android.renvolix.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.SafeImageView
import image.loadFrameSequenceResource
import app.refresh.RefreshConfig
import app.refresh.RefreshHeader
import app.refresh.RefreshLayout
import spinner.RefreshState
import refreshstyle.SpinnerStyle

class KaraRefreshHeader @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), RefreshHeader {


    init {
        initView()
    }

    private fun initView() {
        var layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
        // The params set on this image are replaced by the ones passed to addView below, which
        // make it full width while keeping it centred and bottom-aligned.
        val imageView = BottomCropImage(context)
        imageView.layoutParams = layoutParams
        imageView.setImageResource(R.drawable.img_default_refresh)
        addView(imageView, LayoutParams(/* width = */ LayoutParams.MATCH_PARENT, /* height = */
            LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            })
        // Both sides come from the same 45 dp conversion, so the animation box is square.
        val width = DisplayUtils.dpIntToPxWithContext(context, 45).toInt()
        val height = DisplayUtils.dpIntToPxWithContext(context, 45).toInt()
        layoutParams = LayoutParams(/* width = */ width, /* height = */ height)
            .apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        // Added after the static image, so it draws on top of it; the bottom margin from
        // dpIntToPxInt(3) lifts it off the bottom edge.
        val imageView1 = SafeImageView(context)
        layoutParams.bottomMargin = DisplayUtils.dpIntToPxInt(3)
        imageView1.layoutParams = layoutParams
        // The load callback may receive a null drawable, and the safe call then skips starting it.
        imageView1.loadFrameSequenceResource(R.drawable.webp_refresh_art) { drawable ->
            drawable?.start()
        }
        imageView1.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(imageView1)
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
     * No state handling, so both images look the same in every refresh state.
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
