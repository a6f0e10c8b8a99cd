/*
 * A pull-to-refresh header that shows a spinning LoadingSpinnerDrawable and a status text, and
 * lets its owner hook the start and end of a refresh through two callbacks. The binding is
 * inflated into this frame, and init attaches the drawable to its image. As the refresh state
 * moves, onStateChanged swaps the text, shows or hides the image and fires the callbacks.
 * onStartAnimator starts the spinner and onFinish stops it.
 */
package com.telmezo.android.renvolix.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.RefreshHeaderImmersiveBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import app.refresh.RefreshConfig
import app.refresh.RefreshHeader
import app.refresh.RefreshLayout
import spinner.RefreshState
import refreshstyle.SpinnerStyle

class ImmersiveRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {


    private var mProgressDrawable: LoadingSpinnerDrawable? = null
    private var endRefresh: (() -> Unit)? = null
    private var startRefresh: (() -> Unit)? = null

    /**
     * Declared before the init block so it is already inflated when initView reads it; Kotlin runs
     * property initializers and init blocks in source order.
     */
    private val mViewBinding: RefreshHeaderImmersiveBinding =
            RefreshHeaderImmersiveBinding
                    .inflate(LayoutInflater.from(context), this, true)

    init {
        initView()
    }

    private fun initView() {
        val drawable = LoadingSpinnerDrawable()
        mProgressDrawable = drawable
        mViewBinding.refreshHeaderIv?.setImageDrawable(drawable)
    }

    /**
     * Returns the Translate style, unlike the Scale style that the other headers here return.
     */
    override fun getSpinnerStyle() = SpinnerStyle.Translate
    override fun getView() = this

    override fun isSupportHorizontalDrag() = false
    override fun onFinish(refreshLayout: RefreshConfig, success: Boolean): Int {
        // Stops the spinner and hides its image; the returned value is always 0.
        mProgressDrawable?.stop()
        mViewBinding.refreshHeaderIv?.setGone()
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(kernel: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Hands itself and false to the kernel's finishRefresh as soon as this header is
        // initialized.
        kernel.finishRefresh(this, false)
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshConfig, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshConfig, height: Int, maxDragHeight: Int) {
        mProgressDrawable?.start()
    }

    override fun onStateChanged(refreshLayout: RefreshConfig, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            // Runs on every change into this state, so startRefresh can fire more than once if the
            // state returns here again.
            RefreshState.PullDownToRefresh -> {
                mViewBinding.refreshHeaderTv?.setTextRes(R.string.ka_release_to_refresh)
                startRefresh?.invoke()
                mViewBinding.refreshHeaderIv?.setGone()

            }

            RefreshState.ReleaseToRefresh -> {
                mViewBinding.refreshHeaderTv?.setTextRes(R.string.ka_load_on_refresh)
                mViewBinding.refreshHeaderIv?.setVisible()
            }

            // Only triggers endRefresh; the text and image stay as the last handled state left
            // them.
            RefreshState.None -> {
                endRefresh?.invoke()
            }

            else -> {
            }
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * Each setter replaces any earlier callback; until one is set, the state changes skip it
     * through the safe call.
     */
    fun setStartRefresh(start: (() -> Unit)) {
        startRefresh = start
    }

    fun setEndRefresh(start: (() -> Unit)) {
        endRefresh = start
    }
}
