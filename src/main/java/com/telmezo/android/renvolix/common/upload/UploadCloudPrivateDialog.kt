/*
 * Shows a confirm dialog with caller-supplied title and button texts and logs a show event when it
 * is created. Each button dismisses the dialog and emits an UploadCPEvent into
 * UploadManager.uploadEvents: 0 for the left button, 1 for the right, together with visitSource.
 */
package com.telmezo.android.renvolix.common.upload

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogConfirmBinding
import com.telmezo.android.renvolix.utils.launchCoroutineByDefault

class UploadCloudPrivateDialog(
    context: Context,
    val titleText: String,
    val leftText: String,
    val rightText: String,
    val visitSource: Int = 0
) : Dialog(context) {

    /**
     * Inflated when the dialog is constructed, so the views exist before onCreate attaches the
     * root.
     */
    private var mViewBinding = DialogConfirmBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(mViewBinding.root)

        mViewBinding.tvTitle.text = titleText
        mViewBinding.btnLeft.setText(leftText)
        mViewBinding.btnRight.text = rightText

        AppLog.logValueEvent("sing", "show", "UploadCloudPrivateDialog")
        mViewBinding.btnLeft.setOnClickListener {
            dismiss()
            // emit is a suspending call, so it runs in a coroutine started after dismiss().
            launchCoroutineByDefault {
                UploadManager.uploadEvents.emit(UploadManager.UploadCPEvent(0, visitSource))
            }
        }
        mViewBinding.btnRight.setOnClickListener {
            dismiss()
            launchCoroutineByDefault {
                UploadManager.uploadEvents.emit(UploadManager.UploadCPEvent(1, visitSource))
            }
        }

        // With back and outside-touch cancelling off, the user can leave the dialog only through
        // the two buttons, and each one emits an event.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
