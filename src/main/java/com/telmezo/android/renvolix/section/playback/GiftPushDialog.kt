/*
 * Shows a bottom sheet whose button opens giftPush.url in a browser, reports the tap with
 * sendGiftPush(1), and closes once that request succeeds or fails. It also closes itself after
 * DELAY ms if it is still showing. As a KaraDialog it is driven by a priority manager:
 * dismiss(isCrowdOut) records the reason, and the wrapped dismiss listener passes it on.
 * dismissDialog closes the sheet only when the app is in the foreground and the host activity is
 * neither finishing nor destroyed.
 */
package com.telmezo.android.renvolix.section.playback

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.GiftPushResponse
import com.telmezo.android.renvolix.databinding.DialogGiftPushBinding
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.view.karadialog.KaraDialog
import com.telmezo.basic.view.karadialog.OnDismissListener
import com.telmezo.basic.view.karadialog.OnShowListener
import io.reactivex.disposables.Disposable

class GiftPushDialog(val ctx : Context, val giftPush : GiftPushResponse) : BottomSheetDialog(ctx, R.style.BottomSheetDialogStyle), Runnable, KaraDialog {

    companion object {
        const val DELAY = 6000L
    }

    private val mViewBinding =  DialogGiftPushBinding.inflate(layoutInflater)

    private var disposable : Disposable? = null

    // As a dialog of the priority manager: whether it may show, and whether its last dismissal
    // was a crowding out (reported once to the dismiss listener).
    override var isCanShow: Boolean = true

    private var crowdOut = false

    override fun dismiss(isCrowdOut: Boolean) {
        // The flag is set before dismissing so that the dismiss listener can read it.
        crowdOut = isCrowdOut
        dismiss()
    }

    override fun setOnShowListener(onShowListener: OnShowListener) {
        // Adapts the manager's listener to the platform interface; the qualified super call sets
        // the BottomSheetDialog listener itself.
        super<BottomSheetDialog>.setOnShowListener(DialogInterface.OnShowListener { onShowListener.onShow() })
    }

    override fun setOnDismissListener(onDismissListener: OnDismissListener) {
        super<BottomSheetDialog>.setOnDismissListener(DialogInterface.OnDismissListener {
            onDismissListener.onDismiss(crowdOut)
            // Reset after reporting, so a later plain dismiss reports false.
            crowdOut = false
        })
    }

    override fun dismiss() {

        // Removes the pending auto-close and drops the request, so neither runs after the sheet
        // closes.
        mViewBinding.btnGift.removeCallbacks(this)
        disposable?.disposeSubscriptionIfActive()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The owner activity is set only when the given context is an Activity.
        if (ctx is Activity) {
            ownerActivity = ctx
        }

        window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            setGravity(Gravity.BOTTOM)
        }
        setContentView(mViewBinding.root)

        val design = window?.findViewById<View>(R.id.design_bottom_sheet)
        design?.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.transparent, null))

        mViewBinding.btnGift.setOnClickListener {
            AppLog.logEvent("panel", "click", hashMapOf("type" to "follow", "sub_type" to "line"))
            // The browser is opened before the request is sent, and the sheet closes whatever the
            // request's outcome.
            BrowserActivity.startFromSetting(context, giftPush.url)
            disposable = HttpManager.api.sendGiftPush(1)
                .unwrapOnMainThread()
                .subscribe( {
                    dismissDialog()
                }, {
                    dismissDialog()
                })

        }
        // After 6000 ms, run() checks isShowing before closing the sheet.
        mViewBinding.btnGift.postDelayed(this, DELAY)
        AppLog.logEvent("panel", "pop", hashMapOf("type" to "follow", "sub_type" to "line"))
    }

    fun dismissDialog() {
        context.findActivity()?.run {
            // Any of these checks failing leaves the sheet open; a context with no activity does
            // the same.
            if (App.isForeground() && !isFinishing && !isDestroyed) {
                dismiss()
            }

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching from the window also drops the request, even when dismiss was not called.
        disposable?.disposeSubscriptionIfActive()
    }

    override fun run() {
        if (isShowing) {
            dismissDialog()
        }
    }
}
