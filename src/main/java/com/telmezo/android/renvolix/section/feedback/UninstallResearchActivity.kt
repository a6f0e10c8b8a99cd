/*
 * Hosts a web questionnaire. It loads the URL from the "URL" extra into a transparent
 * BrowserFragment while an empty view covers the screen. Success comes either from onPageFinished
 * or from an "activity_loaded" link handled by openUrl. Both set hasLoadFinish, hide the cover and
 * write two preferences. Handler timeouts close the activity if neither signal arrives in time,
 * and onDestroy drops any that are still pending. All events are logged under
 * "install_questionnaire".
 */
package com.telmezo.android.renvolix.section.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.ActivityUninstallResearchBinding
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

class UninstallResearchActivity : KaraActivity<ActivityUninstallResearchBinding>(), BrowserFragment.WebViewLoadListener {

    /**
     * Only created in initViews after a usable URL is found. Until then the ?. calls in
     * onPageStart and onDestroy do nothing.
     */
    private var handler: Handler? = null

    override fun bindingView(): ActivityUninstallResearchBinding {
        return ActivityUninstallResearchBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? {
        return null
    }

    companion object {

        fun start(ctx: Context, url: String) {
            // When the switch is off, start returns without launching anything.
            if (!FeatureSwitch.isEnabled("UninstallResearchActivity_start")) {
                return
            }
            val intent = Intent(ctx, UninstallResearchActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("URL", url)
            ctx.startActivity(intent)
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations closes the screen with no transition. It runs after
        // super.finish so it applies to this exit.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        UmengLogger.logEvent("install_questionnaire", "alert_back_close")
    }

    private fun initViews() {
        val url = intent.getStringExtra("URL")
        // A null or blank URL closes the screen before the handler exists, so no timeout is ever
        // scheduled.
        if (url.isNullOrBlank()) {
            finish()
            return
        }

        handler = Handler()

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val bf = BrowserFragment.newInstance(url)
        // The listener is attached before the commit so that the page's start and finish callbacks
        // reach this activity.
        bf.webviewLoadListener = this
        bf.isTransparent = true
        fragmentTransaction.replace(R.id.webContainer, bf).commit()
        mViewBinding.emptyView.visibility = View.VISIBLE

        // Give up if the page has not loaded in time
        handler?.postDelayed({
            // 6500 ms after setup, if no success signal has arrived, this logs "alert_failed" and
            // closes. Each onPageStart adds its own 5000 ms check, and whichever fires first while
            // hasLoadFinish is still false closes the screen.
            if (!hasLoadFinish) {
                UmengLogger.logEvent("install_questionnaire", "alert_failed")
                finish()
            }
        }, 6500)
    }

    /**
     * Set by onPageFinished or by an "activity_loaded" link.
     */
    private var hasLoadFinish = false

    override fun onPageStart() {
        handler?.postDelayed({
            if (!hasLoadFinish) {
                UmengLogger.logEvent("install_questionnaire", "alert_failed")
                finish()
            }
        }, 5000)
    }

    override fun onPageFinished() {
        // Setting this makes every pending timeout check a no-op.
        hasLoadFinish = true
        mViewBinding.emptyView.visibility = View.GONE
        StoragePrefs.getDefaultPrefs().edit().putString("questionaire_info", "").apply()
        // The same two preference writes happen in the "activity_loaded" branch of openUrl, so
        // either success path leaves the same stored state.
        StoragePrefs.getDefaultPrefs().edit().putBoolean("has_show_uninstall_dialog", true).apply()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears all pending timeout runnables so none can call finish after the activity is
        // destroyed.
        handler?.removeCallbacksAndMessages(null)
    }

    @Suppress("UNUSED")
    fun openUrl(url: String?) {
        // A null URL is ignored.
        if (url == null)
            return

        val uri = Uri.parse(url)
        // App-scheme links are handled here; everything else opens in the web view
        when (uri.scheme) {
            "renvolix", "local" -> {
                when (uri.authority) {
                    "questionnaire_done" -> {
                        UmengLogger.logEvent("install_questionnaire", "alert_finished")
                        finish()
                    }
                    "activity_loaded" -> {
                        UmengLogger.logEvent("install_questionnaire", "alert_success")
                        hasLoadFinish = true
                        mViewBinding.emptyView.visibility = View.GONE
                        StoragePrefs.getDefaultPrefs().edit().putString("questionaire_info", "").apply()
                        StoragePrefs.getDefaultPrefs().edit().putBoolean("has_show_uninstall_dialog", true).apply()
                    }
                    "activity_close" -> {
                        UmengLogger.logEvent("install_questionnaire", "alert_closed")
                        finish()
                    }
                    "activity_alert" -> {

                    }
                    else -> {
                        WebViewLauncher.launch(this@UninstallResearchActivity, url)
                    }
                }
            }
            else -> {
                WebViewLauncher.launch(this@UninstallResearchActivity, url)
            }
        }
    }
}
