/*
 * Combines a seek bar and two text views, inflated from a view binding, into one vertically
 * centred row, and reports slider activity to one optional listener. User drags are forwarded as
 * live changes, and the value at touch release is forwarded as committed. Changes made from code
 * through setProgress are not reported. The Kotlin properties delegate to the explicit setters, so
 * both reach the same views.
 */
package com.telmezo.android.renvolix.avatar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import com.telmezo.android.renvolix.databinding.ViewAvatarProgressBarBinding
import logging.Logger

class AvatarAdjustSeekBar : LinearLayout {

    /**
     * Assigned in the constructor before initView runs, since initView reads it.
     */
    private val mViewBinding: ViewAvatarProgressBarBinding
    /**
     * Null until setOnProgressChangeListener is called; slider events before that are dropped.
     */
    private var mOnProgressChangeListener: OnProgressChangeListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    ) {
        mViewBinding = ViewAvatarProgressBarBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }

    private fun initView() {
        gravity = Gravity.CENTER_VERTICAL
        mViewBinding.progressBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Ignores changes made through setProgress, so setting progress from code does not
                // echo back to the listener.
                if (!fromUser) {
                    return
                }
                mOnProgressChangeListener?.onProgressChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Reports the value where the user let go as the committed one.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Logger.log("onStopTrackingTouch")
                seekBar?.let {
                    mOnProgressChangeListener?.onProgressCommitted(it.progress)
                }
            }
        })
    }

    var max: Int
        get() = mViewBinding.progressBar.max
        /**
         * Renamed on the JVM because the default setter name would clash with the explicit
         * setMax(Int).
         */
        @JvmName("maxValue") set(value) = setMax(value)

    var progress: Int
        get() = mViewBinding.progressBar.progress
        @JvmName("progressValue") set(value) = setProgress(value)

    var paramName: String
        get() = mViewBinding.tvAvatarParamName.text.toString()
        @JvmName("paramNameValue") set(value) = setParamName(value)

    fun setMax(maxValue: Int) {
        mViewBinding.progressBar.max = maxValue
    }

    fun setOnProgressChangeListener(onProgressChangeListener: OnProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener
    }

    fun setParamName(paramName: String) {
        mViewBinding.tvAvatarParamName.text = paramName
    }

    fun setProgress(progress: Int) {
        mViewBinding.progressBar.progress = progress
        // The tvMax text shows the current progress and is refreshed only here, not while the user
        // drags.
        mViewBinding.tvMax.text = progress.toString()
    }

    interface OnProgressChangeListener {

        fun onProgressChanged(progress: Int)

        fun onProgressCommitted(progress: Int)

    }

}
