/*
 * Shows a full-width privacy-visit dialog. The continue button just closes it. The close button
 * sends access_switch 0 to the server, calls the dismiss listener, shows a turned-off toast and
 * closes. showDialog clears any earlier copy under a fixed tag before showing. Every dismissal
 * goes through dismissDialog, which checks the activity's state first.
 */
package com.telmezo.android.renvolix.section.playback

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.DialogPrivacyVisitBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import observer.ApiObserver

class PrivacyVisitDialogFragment : KaraDialogFragment<DialogPrivacyVisitBinding>() {

    /**
     * This can be set directly or through setOnDismissClickListener, and it is called only from
     * the close button.
     */
    var dismissListener: DismissListener? = null

    private fun initUI() {
        mViewBinding.tipsPrivacyGoon.setOnClickListener {
            dismissDialog()
        }

        mViewBinding.tipsPrivacyClose.setOnClickListener {
            AnalyticsTracker.logLabelEvent("privacy_setting", "close_for_tips")
            // The request is not awaited, so the listener, the toast and the dismissal below run
            // at once whatever the server answers.
            uploadAccessSwitch(0)
            dismissListener?.onDismiss()
            App.getContext().toastMessageDefault(getString(R.string.access_info_notify_turn_off))
            dismissDialog()
        }
    }

    private fun uploadAccessSwitch(accessSwitch: Int) {
        val source = HttpManager.api.updateAccessSwitch(mapOf(
                "access_switch" to accessSwitch
        )).unwrapOnMainThread()
        source.subscribeWith(object : ApiObserver<Any>() {
            override fun onError(e: Throwable) {
                toastErrorFragmentDefault(e)
            }

            override fun onComplete() {
            }

            override fun onNext(t: Any) {
                // The account is refreshed only after a successful result, and onComplete does
                // nothing.
                AccountManager.refreshAccount()
            }
        })
    }

    interface DismissListener {
        fun onDismiss()
    }

    /**
     * Returns quietly when there is no activity, when the activity is finishing or destroyed, or
     * when the dialog isn't visible. dismiss is called only when none of these holds.
     */
    override fun dismissDialog() {
        val ctx = activity ?: return
        if (ctx.isFinishing) {
            return
        }
        if (ctx.isDestroyed) {
            return
        }
        if (isVisible) {
            dismiss()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_travel_red_bag_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Outside touches can't close the dialog. Back is consumed and routed through
        // dismissDialog, and other keys are left unhandled.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissDialog()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val metric = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metric)
        val window = dialog!!.window

        if (window != null) {
            val params: WindowManager.LayoutParams = window.attributes
            // The width becomes the screen width from the display metrics, while the height keeps
            // the window's current attribute value.
            val width = metric.widthPixels
            val height = params.height
            window.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    fun setOnDismissClickListener(listener: DismissListener){
        this.dismissListener = listener
    }

    fun showDialog(baseActivity: KaraBaseActivity) {
        // Showing is skipped when the activity is destroyed or lacks window focus.
        if (baseActivity.isDestroyed) {
            return
        }
        if (!baseActivity.hasWindowFocus()) {
            return
        }
        val PRIVACY_VISIT_TAG = "privacy_visit"
        val existing = baseActivity.supportFragmentManager.findFragmentByTag(PRIVACY_VISIT_TAG)
        // If this fragment is already added, or any fragment holds the tag, both are removed in
        // one transaction before show is called.
        if (isAdded || existing != null) {
            val transaction = baseActivity.supportFragmentManager.beginTransaction().remove(this)
            if (existing != null && existing !== this) {
                transaction.remove(existing)
            }
            transaction.commit()
        }
        // runOnUiThread runs show at once when already on the UI thread and posts it otherwise.
        baseActivity.runOnUiThread {
            show(baseActivity.supportFragmentManager, PRIVACY_VISIT_TAG)
        }
    }

    override fun bindingView(): DialogPrivacyVisitBinding {
        return DialogPrivacyVisitBinding.inflate(layoutInflater)
    }
}
