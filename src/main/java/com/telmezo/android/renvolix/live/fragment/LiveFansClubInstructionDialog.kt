/*
 * Full-screen dialog that loads a rules web page into an embedded browser fragment, picking the
 * part to open through an open_id argument. show() packs the target into the arguments and
 * displays the dialog only when a feature switch allows it. onViewCreated reads the target back,
 * wires the back and close buttons to dismiss, and adds the browser fragment with the built URL.
 * Each dismissal is reported through closeCallback.
 */
package com.telmezo.android.renvolix.live.fragment

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogLiveFansClubInstructionBinding
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.section.webview.withCommonParams
import com.telmezo.android.renvolix.utils.addFragment

class LiveFansClubInstructionDialog : BaseRankFragment<DialogLiveFansClubInstructionBinding>() {

    companion object {

        const val TAG = "live_fans_club_instruction"

        const val OPEN_ID_FANS_CLUB = "fans_club"
        const val OPEN_ID_LEVEL = "level"
        const val OPEN_ID_DAILY_TASK = "daily_task"
        const val OPEN_ID_INTIMACY = "intimacy"

        /**
         * The evt_name parameter is joined by string concatenation after buildUrl returns.
         */
        private fun buildRuleUrl(): String {
            return WebViewLauncher.buildUrl("https://api.songapp.example/web/static/online/cli/help/dist/rule.html") + "?evt_name=fensi_group_rule"
        }

        fun show(
                ac: FragmentActivity,
                openTarget: String? = OPEN_ID_FANS_CLUB,
                closeCallback: ((Boolean) -> Unit)? = null
        ): DialogFragment {
            val dialog = LiveFansClubInstructionDialog()
            val arguments = Bundle()
            // With a null target, open_id is left out of the arguments and the URL is built
            // without it; the default target is OPEN_ID_FANS_CLUB.
            if (openTarget != null) {
                arguments.putString("open_id", openTarget)
            }
            dialog.arguments = arguments
            dialog.closeCallback = closeCallback
            // With the switch off, the dialog is still built and returned but never shown, so
            // onDismiss and closeCallback never run.
            if (FeatureSwitch.isEnabled("LiveFansClubInstructionDialog_show")) {
                dialog.showDialog(ac, TAG)
            }
            return dialog
        }
    }

    var closeCallback: ((Boolean) -> Unit)? = null

    private var openId: String? = null

    override fun bindingView(): DialogLiveFansClubInstructionBinding {
        return DialogLiveFansClubInstructionBinding.inflate(layoutInflater)
    }

    /**
     * Uri.Builder encodes the value and appends it to the existing query; for example, openId
     * "level" adds &open_id=level after the evt_name parameter.
     */
    private fun getUrl(): String {
        try {
            return Uri.parse(buildRuleUrl()).buildUpon().also {
                if (openId != null) {
                    it.appendQueryParameter("open_id", openId)
                }
            }.toString()
        } catch (e: Exception) {
        }
        // If parsing or building throws, the rule URL is used without open_id.
        return buildRuleUrl()
    }

    private fun initData() {
        // withCommonParams yields a nullable result here; a null becomes an empty URL for the
        // browser.
        val url = getUrl().withCommonParams()
        addFragment(
                BrowserFragment.newInstance(
                        url = url ?: ""
                ), R.id.container
        )
    }

    private fun initView() {
        with(mViewBinding) {
            fansClubInstructionBack.setOnClickListener { dismissDialog() }
            fansClubInstructionClose.setOnClickListener { dismissDialog() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes true on every dismissal, whichever button or action closed the dialog.
        closeCallback?.invoke(true)
    }

    override fun onStart() {
        super.onStart()
        // The flag is set in onStart because the dialog window exists by then; FLAG_FULLSCREEN
        // hides the status bar.
        dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // openId must be set before initData, because getUrl reads it while building the URL.
        openId = arguments?.getString("open_id")
        initView()
        initData()
    }
}
