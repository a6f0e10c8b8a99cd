/*
 * Shows a floating upload status card and drives it from upload service events. collectEvent turns
 * each event state string into a refresh call, which stores the cover, title and mode and then
 * picks the view: uploading with progress, failed with a retry button, or hidden after success.
 * The failure view arms a five-second timer on a main-thread Handler. When it fires, the timer
 * hides the card and asks UploadManager to move on to the next task. The uploading view, hide and
 * detaching from the window all cancel the timer, and hide calls the dismiss listener only when
 * the card was actually visible.
 */
package com.telmezo.android.renvolix.common.upload

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.databinding.LayoutUploadManagerWidgetBinding
import com.telmezo.android.renvolix.section.notification.setPendingFlag
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults

class UploadManagerWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, 0) {

    private lateinit var mViewBinding: LayoutUploadManagerWidgetBinding
    /**
     * Holds one of the MODE constants. Success is never kept, because refresh resets it to idle
     * after hiding.
     */
    private var mMode = MODE_UPLOAD_IDLE
    private var imgUrl: String? = null
    private var title: String? = null
    private var content: String? = null
    private var mDismissListener: DismissListener? = null
    private var visitSource = VISIT_SOURCE_MINE
    private val mHandler = Handler(Looper.getMainLooper())

    companion object {
        const val MODE_UPLOAD_IDLE = 0
        const val MODE_UPLOADING = 1
        const val MODE_UPLOAD_FAIL = 2
        const val MODE_UPLOAD_SUCCESS = 3

        const val VISIT_SOURCE_DISCOVER = 0
        const val VISIT_SOURCE_MINE = 1
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding exists only after inflation finishes, so any view method called earlier
        // fails on the lateinit access.
        mViewBinding = LayoutUploadManagerWidgetBinding.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
    }

    fun refresh(mode: Int, imgUrl: String? = null, title: String? = null, content: String? = null) {
        this.mMode = mode
        this.imgUrl = imgUrl
        this.title = title
        this.content = content
        when(mMode) {
            // Idle only stores the fields and leaves the views as they are.
            MODE_UPLOAD_IDLE -> {

            }
            MODE_UPLOADING -> setUploadingView()
            MODE_UPLOAD_FAIL -> {
                setUploadFailView()
            }
            MODE_UPLOAD_SUCCESS -> {
                // Hides first, then resets to idle so that later checkValidShow calls ignore the
                // card.
                hide()
                this.mMode = MODE_UPLOAD_IDLE
            }
        }
    }

    private fun setUploadingView() {
        show()
        stopDelayClose()
        mViewBinding.uploadMvCover.setVisible()
        mViewBinding.tvTitle.setVisible()
        mViewBinding.tvContent.setVisible()
        mViewBinding.btnClose.setVisible()
        mViewBinding.uploadProgress.setVisible()
        mViewBinding.btnRestart.setGone()
        mViewBinding.tvSuccessContent.setGone()

        mViewBinding.uploadMvCover.loadStaticImageWithDefaults(if(imgUrl.isNullOrEmpty()) "" else imgUrl, 3)
        mViewBinding.tvTitle.text = title
        // The label starts at 0% and updateProgress rewrites it with the same format string.
        mViewBinding.tvContent.text = String.format(App.context.getString(R.string.Common_Upload), "0%")
        // Closing mid-upload reports the uploaded id, or an empty string when there is none. It
        // then shows the failure view, which arms the auto-close timer, and drops the current
        // task.
        mViewBinding.btnClose.setOnClickListener {
            SingLogger.report("upload", UploadManager.uploadedId?.toString() ?: "")
            setUploadFailView()
            UploadManager.clearCurrentTask()
        }
    }

    private fun startDelayClose() {
        mHandler.removeCallbacks(autoCloseRunnable)
        mHandler.postDelayed(autoCloseRunnable, 5 * 1000L)
    }

    private fun stopDelayClose() {
        mHandler.removeCallbacks(autoCloseRunnable)
    }

    /**
     * Clears the pending flag and sets the mode to idle, so a later checkValidShow will not show
     * the card again. It then hides the card and starts the next queued task.
     */
    private val autoCloseRunnable = Runnable {
        setPendingFlag(false)
        mMode = MODE_UPLOAD_IDLE
        this.hide()
        UploadManager.removeTaskAndNext()
    }


    /**
     * For example, in fail mode with the card gone, show=true makes it visible and starts a fresh
     * five-second close. If the card was already visible, the running timer is left alone. Idle
     * mode never shows, and show=false always hides, which also cancels the timer.
     */
    fun checkValidShow(show: Boolean) {
        if(mMode == MODE_UPLOAD_IDLE) {
            return
        }

        if(mMode != MODE_UPLOAD_SUCCESS && show) {
            val wasVisible = isVisible()
            this.show()
            if (mMode == MODE_UPLOAD_FAIL && !wasVisible) {
                startDelayClose()
            }
        } else {
            hide()
        }
    }

    fun collectEvent(event: UploadServiceMsgEvent, vs: Int) {
        visitSource = vs
        when (event.state) {
            "upload_start" -> {
                // With no started task the event is ignored and the card keeps its current state.
                val task = UploadManager.lastStartedTask ?: return
                refresh(
                    imgUrl = task.song.cover?.urls?.firstOrNull { !TextUtils.isEmpty(it) },
                    title = task.song.name,
                    content = task.description,
                    mode = MODE_UPLOADING
                )
            }

            "upload_progress" -> {
                event.progress?.let {
                    updateProgress(it)
                }
            }

            "upload_end" -> {
                refresh(mode = MODE_UPLOAD_SUCCESS)
            }
            "upload_fail" -> {
                refresh(mode = MODE_UPLOAD_FAIL)
            }
        }
    }

    fun setUploadFailView() {
        mViewBinding.uploadMvCover.setVisible()
        mViewBinding.tvTitle.setVisible()
        mViewBinding.tvContent.setVisible()
        mViewBinding.btnClose.setGone()
        mViewBinding.uploadProgress.setGone()
        mViewBinding.btnRestart.setVisible()
        mViewBinding.tvSuccessContent.setGone()

        mViewBinding.uploadMvCover.loadStaticImageWithDefaults(if(imgUrl.isNullOrEmpty()) "" else imgUrl, 3)
        mViewBinding.tvTitle.text = App.context.getString(R.string.upload_fail_title)
        mViewBinding.tvContent.text = App.context.getString(R.string.upload_fail_desc)
        mViewBinding.btnRestart.setOnClickListener {
            // Switches to the uploading view first, which cancels the pending auto-close. If
            // requeueing fails, a tip dialog is shown and the card is hidden instead.
            setUploadingView()
            if (!UploadManager.requeueLastTask()) {
                UploadWindowManager.showTipDialog()
                hide()
            }
        }
        startDelayClose()
    }

    fun updateProgress(progress: Int) {
        // A progress event outside uploading mode hides the card rather than updating it.
        if(mMode != MODE_UPLOADING) {
            this.hide()
            return
        }

        // The value is written to the bar as given, and the label shows it with a percent sign, so
        // 42 becomes "42%".
        mViewBinding.uploadProgress.progress = progress
        mViewBinding.tvContent.text = String.format(App.context.getString(R.string.Common_Upload), "$progress%")
    }

    fun show() {
        if(!isVisible()) {
            setVisible()
        }
    }

    /**
     * The visibility check keeps the listener from firing twice when the card is already gone.
     */
    fun hide() {
        if (isVisible()) {
            setGone()
            stopDelayClose()
            mDismissListener?.onDismiss()
        }
    }

    fun setDismissListener(listener: DismissListener) {
        this.mDismissListener = listener
    }

    interface DismissListener {
        fun onDismiss()
    }

}
