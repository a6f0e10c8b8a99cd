/*
 * Blocking dialog that shows the user agreement in a pooled web view and closes only through its
 * confirm button. The web view is attached from WebViewPool under a fixed id when a feature switch
 * allows it. The pool entries for that id are cleared in onDestroy. Confirming dismisses the
 * dialog, posts a prop marking the tip as shown and logs an event.
 */
package com.telmezo.android.renvolix.section.billing

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.manager.WebViewPool
import com.telmezo.android.renvolix.databinding.DialogGameCoinDescBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.KaraWebViewClient
import com.telmezo.android.renvolix.section.webview.bindWebView
import com.telmezo.android.renvolix.utils.apiBaseUrl

class UserAgreementChangeDialog : KaraDialogFragment<DialogGameCoinDescBinding>() {

    companion object {
        const val TAG = "UserAgreementChangeDialog"
        private var mDialog: UserAgreementChangeDialog? = null
    }

    /**
     * The same key is used by attachWebView, the web view tag and clearWebViews, so the view
     * attached here is the one released on destroy.
     */
    private val webViewId = "user_agreement_change_webview"

    override fun bindingView(): DialogGameCoinDescBinding  =
        DialogGameCoinDescBinding.inflate(layoutInflater)

    override fun dismissDialog() {
        // Clears the shared companion reference before dismissing.
        Companion.mDialog = null
        super.dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        WebViewPool.instance.clearWebViews(webViewId, 0)
    }

    /**
     * Runs in onStart, when the Dialog exists. The dialog can't be cancelled by an outside touch
     * or by back. The key listener consumes every back key event, both press and release, while
     * other keys return false and get normal handling.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setDimAmount(0.8f)
        dialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadWebView()

        mViewBinding.tvConfirm.setOnClickListener {
            dismissDialog()

            val map = HashMap<String, Any>()
            map["user_agreement_change_tip_dialog_show"] = true
            InstallInfoManager.postProps(2, map)
            AppLog.logSimpleEvent("app_buginfo", "user_agreement_change_dismiss")
        }
    }

    private fun loadWebView() {
        val feature = FeatureSwitch
        // When the switch is off, no web view is attached and the container stays empty, but the
        // confirm button still works.
        if (feature.isEnabled("UserAgreementChangeDialog_loadWebView")) {
            val webViewPool = WebViewPool.instance
            // Attached at index 0 of the container, filling it in both dimensions.
            val webview = webViewPool.attachWebView(
                webViewId,
                mViewBinding.webViewContainer,
                0,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            webview.setBackgroundColor(Color.TRANSPARENT)
            BrowserFragment.configureSettings(webview)
            webview.webChromeClient = WebChromeClient()
            webview.webViewClient = UserAgreementWebClient()
            webview.setTag(R.id.id_tag_webviewid, webViewId)
            webview.bindWebView()
            webview.loadUrl("$apiBaseUrl/webkara/static/dev/cli/help/dist/user_agreement.html?show_edge=0&show_title=1&wremw=566")
        }
    }

    class UserAgreementWebClient : KaraWebViewClient("UserAgreementChangeDialog")
}
