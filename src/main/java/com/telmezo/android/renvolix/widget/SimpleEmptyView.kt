/*
 * Switches a placeholder between three looks: loading shows a progress bar, empty shows tappable
 * text, and complete hides everything. A stored retry listener is the default click handler for
 * the empty text. setState acts only on SUCCESS and leaves the view unchanged for every other
 * state, including null.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.telmezo.android.renvolix.databinding.SimpleEmptyViewBinding

class SimpleEmptyView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        LinearLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: SimpleEmptyViewBinding

    init {
        // Inflates and attaches the layout to this view during construction, so the binding's
        // children exist from then on.
        mViewBinding = SimpleEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
        initAttrs(context, attrs)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {

    }

    private var retryListener: OnClickListener? = null

    fun getRetryListener(): OnClickListener? = retryListener

    fun loadComplete() {
        visibility = View.GONE
        mViewBinding.emptyViewProgressbar.visibility = View.GONE
        mViewBinding.emptyViewText.visibility = View.GONE
    }

    /**
     * The default argument is read at call time, so a listener stored later through
     * setRetryListener is used. Passing null explicitly removes the text's click listener.
     */
    fun loadEmpty(onRetryListener: OnClickListener? = retryListener) {
        visibility = View.VISIBLE
        mViewBinding.emptyViewProgressbar.visibility = View.GONE
        mViewBinding.emptyViewText.visibility = View.VISIBLE
        mViewBinding.emptyViewText.setOnClickListener(onRetryListener)
    }

    fun loading() {
        visibility = View.VISIBLE
        mViewBinding.emptyViewProgressbar.visibility = View.VISIBLE
        mViewBinding.emptyViewText.visibility = View.GONE
    }

    fun setRetryListener(retryListener: OnClickListener?) {
        this.retryListener = retryListener
    }

    fun setState(state: State?) {
        when(state) {
            State.LOADING -> {}
            State.EMPTY -> {}
            State.FAIL -> {}
            State.NO_NETWORK -> {}
            State.SUCCESS -> {
                loadComplete()
            }
            null -> {}
        }
    }

    enum class State {
        LOADING,
        EMPTY,
        FAIL,
        NO_NETWORK,
        SUCCESS
    }
}
