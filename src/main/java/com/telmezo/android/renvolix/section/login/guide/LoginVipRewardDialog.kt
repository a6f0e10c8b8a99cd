/*
 * Shows a full-screen dialog with a title image and a content image taken from a QRCommonData. The
 * content image's height is scaled to its aspect ratio at a 255dp width before it loads. The
 * companion entry point posts the display to the main looper, shows nothing for null data, and
 * invokes an optional callback once the dialog is dismissed.
 */
package com.telmezo.android.renvolix.section.login.guide

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.QRCommonData
import com.telmezo.android.renvolix.databinding.DialogLoginVipRewardBinding
import com.telmezo.android.mini_anko.dpToPx
import image.loadStaticImageWithDefaults

class LoginVipRewardDialog(val ctx: Context, val data: QRCommonData)
    : Dialog(ctx, com.telmezo.android.renvolix.R.style.RoundBgDialogTheme) {

    private val mViewBinding = DialogLoginVipRewardBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)

        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)

        mViewBinding.closeBtn.setOnClickListener { dismiss() }

        mViewBinding.confirmBtn.setOnClickListener { dismiss() }

        mViewBinding.titleIcon.loadStaticImageWithDefaults(data.iconTitle)

        try {
            mViewBinding.contentIcon.layoutParams?.apply {
                // Gives height over width times 255dp in pixels; for example, a 300-by-600 image
                // gets half of dpToPx(255). A null width divides by 1, and a null icon gives a
                // height of 0.
                height = (data.iconContent?.height?.toFloat()
                        ?.div(data.iconContent?.width ?: 1)
                        ?.times(ctx.dpToPx(255)))?.toInt() ?: 0
            }
        } catch (e: Exception) {

        }
        mViewBinding.contentIcon.loadStaticImageWithDefaults(data.iconContent)

    }

    override fun onStop() {
        super.onStop()
        // Dialog dismissal stops the dialog, so this event is logged whichever button closed it.
        AnalyticsTracker.logLabelEvent("in_app_message", "click")
    }

    companion object {

        fun showWithCallback(ctx: Context, data: QRCommonData?, dismissCallback: (() -> Unit)?) {
            // Posting to the main looper lets callers on any thread request the dialog, because it
            // is built and shown on the UI thread.
            Handler(Looper.getMainLooper()).post {
                showDialog(ctx, data, dismissCallback)
            }
        }


        private fun showDialog(ctx: Context, data: QRCommonData?, f: (() -> Unit)?) {
            // With null data no dialog appears, so the dismiss callback never runs.
            data ?: return
            LoginVipRewardDialog(ctx, data).apply {
                setOnDismissListener {
                    notifyDismissed(f, it)
                }
            }.show()
        }

        private fun notifyDismissed(f: (() -> Unit)?, di: DialogInterface) {
            f?.invoke()
        }
    }
}
