/*
 * Shows two mutually exclusive options, clip and practise, and marks the chosen one with its icon,
 * text colour, check icon and the container's selected flag. Touch listeners on the two containers
 * switch currentStatus on press, put it back on cancel and report the choice to ClipMixListener on
 * release, while updateStatus repaints both options from currentStatus each time. refreshView lets
 * the owner set the status without notifying the listener. When isChorus is set, every repaint
 * draws the clip option unselected, faded and disabled, whatever currentStatus holds.
 */
package com.telmezo.android.renvolix.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.databinding.LayoutSongClipSelectBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class SongClipMixSelectView(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private var isChorus: Boolean = false,
    private var listener: ClipMixListener? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passes null attrs and lands in the constructor below, which uses a defStyleAttr of 0.
     */
    constructor(
        context: Context?,
        isChorus: Boolean,
        listener: ClipMixListener?
    ) : this(context, null, isChorus, listener)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        isChorus: Boolean = false,
        listener: ClipMixListener? = null
    ) : this(context, attrs, 0, isChorus, listener)

    /**
     * Must stay declared above the init block, because property initializers and init blocks run
     * in source order and initView reads this binding.
     */
    private val mViewBinding: LayoutSongClipSelectBinding =
        LayoutSongClipSelectBinding.inflate(LayoutInflater.from(this.context), this, true)


    companion object {
        const val STATUS_NON = 0 //不选中
        const val STATUS_SELECTED_CLIP = 1 //选中小样
        const val STATUS_SELECTED_PRACTISE = 2 //选中练习
    }

    /**
     * Holds STATUS_NON, STATUS_SELECTED_CLIP or STATUS_SELECTED_PRACTISE; updateStatus treats any
     * other value like STATUS_NON.
     */
    private var currentStatus: Int = STATUS_NON

    /**
     * Saved at ACTION_DOWN so ACTION_CANCEL can undo the highlight made on press: if practise was
     * selected and a press on clip is cancelled, practise is shown again.
     */
    private var statusBeforeTouch: Int = STATUS_NON


    private val whiteColor = Color.WHITE
    private val blueColor = ContextCompat.getColor(App.appContext(), 2131100017)

    /**
     * initView runs only when a context was passed.
     */
    init {
        context?.run {
            initView()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        updateStatus()

        // The new status is shown on press, not on release, and ACTION_UP only reports it;
        // returning true for every event keeps the container receiving the rest of the gesture,
        // including UP and CANCEL.
        mViewBinding.clipSelectContainer.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    statusBeforeTouch = currentStatus
                    // The repaint is skipped when clip is already selected, but statusBeforeTouch
                    // is still saved so a cancel restores the same value.
                    if (currentStatus != STATUS_SELECTED_CLIP) {
                        currentStatus = STATUS_SELECTED_CLIP
                        updateStatus()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // The listener is called even when clip was already selected before the tap.
                    listener?.onClipSelected()
                }
                MotionEvent.ACTION_CANCEL -> {
                    currentStatus = statusBeforeTouch
                    updateStatus()
                }
            }
            true
        }

        mViewBinding.practiseSelectContainer.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    statusBeforeTouch = currentStatus
                    if (currentStatus != STATUS_SELECTED_PRACTISE) {
                        currentStatus = STATUS_SELECTED_PRACTISE
                        updateStatus()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    listener?.onPractiseSelected()
                }
                MotionEvent.ACTION_CANCEL -> {
                    currentStatus = statusBeforeTouch
                    updateStatus()
                }
            }
            true
        }
    }

    /**
     * Sets the icon, text colour, check icon and selected flag of both options from currentStatus,
     * so the two are never both drawn as selected, and then applies the chorus override.
     */
    private fun updateStatus() {
        when (currentStatus) {
            STATUS_SELECTED_CLIP -> {
                mViewBinding.clipSelectIcon.setImageResource(2131233236)
                mViewBinding.clipSelectText.setTextColor(blueColor)
                mViewBinding.clipSelectedIcon.setVisible()
                mViewBinding.clipSelectContainer.isSelected = true

                mViewBinding.practiseSelectIcon.setImageResource(2131233175)
                mViewBinding.practiseSelectText.setTextColor(whiteColor)
                mViewBinding.practiseSelectedIcon.setGone()
                mViewBinding.practiseSelectContainer.isSelected = false
            }
            STATUS_SELECTED_PRACTISE -> {
                mViewBinding.clipSelectIcon.setImageResource(2131233235)
                mViewBinding.clipSelectText.setTextColor(whiteColor)
                mViewBinding.clipSelectedIcon.setGone()
                mViewBinding.clipSelectContainer.isSelected = false

                mViewBinding.practiseSelectIcon.setImageResource(2131233176)
                mViewBinding.practiseSelectText.setTextColor(blueColor)
                mViewBinding.practiseSelectedIcon.setVisible()
                mViewBinding.practiseSelectContainer.isSelected = true
            }
            else -> {
                mViewBinding.clipSelectIcon.setImageResource(2131233235)
                mViewBinding.clipSelectText.setTextColor(whiteColor)
                mViewBinding.clipSelectedIcon.setGone()
                mViewBinding.clipSelectContainer.isSelected = false

                mViewBinding.practiseSelectIcon.setImageResource(2131233175)
                mViewBinding.practiseSelectText.setTextColor(whiteColor)
                mViewBinding.practiseSelectedIcon.setGone()
                mViewBinding.practiseSelectContainer.isSelected = false
            }
        }

        // Runs after the when, so it overrides the clip visuals even when currentStatus is
        // STATUS_SELECTED_CLIP; neither option then looks selected, since that branch drew
        // practise unselected. A disabled view does not get its touch listener called, so clip
        // taps stop reaching the listener.
        if (isChorus) {
            //合唱模式下禁用小样选项
            mViewBinding.clipSelectIcon.setImageResource(2131233235)
            mViewBinding.clipSelectText.setTextColor(whiteColor)
            mViewBinding.clipSelectedIcon.setGone()
            mViewBinding.clipSelectContainer.isSelected = false

            mViewBinding.clipSelectContainer.isEnabled = false
            mViewBinding.clipSelectContainer.alpha = 0.5f
        }
    }

    //更新状态并刷新UI
    fun refreshView(status: Int) {
        // Accepts any int and does not call the listener; values other than the two selected ones
        // clear both options.
        currentStatus = status
        updateStatus()
    }

    interface ClipMixListener {
        fun onPractiseSelected()

        fun onClipSelected()
    }
}
