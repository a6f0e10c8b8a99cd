/*
 * A load-more footer that holds a progress bar and a text line from the item_loading_vertical
 * layout, centred horizontally inside this layout. Entering the Loading state shows both views and
 * sets the loading text. onFinish hides only the progress bar, and setNoMoreData hides both. Every
 * other footer callback is empty.
 */
package com.telmezo.android.renvolix.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.databinding.ItemLoadingVerticalBinding
import app.refresh.RefreshConfig
import app.refresh.RefreshFooter
import app.refresh.RefreshLayout
import spinner.RefreshState
import refreshstyle.SpinnerStyle

class KaraRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), RefreshFooter {

    /**
     * Assigned in initView, which runs from init, so both are set before any footer callback can
     * use them.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var textView: TextView

    init {
        initView()
    }

    private fun initView() {
        val layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
        // Inflated without a parent, so the layout params built above have to be set by hand
        // before the view is added.
        val view = LayoutInflater.from(context).inflate(R.layout.item_loading_vertical, null)
        val mViewBinding = ItemLoadingVerticalBinding.bind(view)
        view.layoutParams = layoutParams

        progressBar = mViewBinding.progress
        textView = mViewBinding.text
        addView(view)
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
        // The text stays visible after finish, still showing the loading string until
        // setNoMoreData hides it.
        progressBar.visibility = View.GONE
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

    override fun onStateChanged(
        refreshLayout: RefreshConfig,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // Any other state leaves both views exactly as they are.
            RefreshState.Loading -> {

                progressBar.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                // The string is read through the application context from App.getAppContext rather
                // than this view's context.
                textView.text = App.getAppContext().getString(R.string.ka_load_on_refresh)

            }

            else -> {
            }
        }

    }

    /**
     * Both views are hidden for either value of noMoreData, and true is returned. A later Loading
     * state shows them again.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        progressBar.visibility = View.GONE
        textView.visibility = View.GONE
        return true
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

}
