/*
 * Acts as an invisible entry point for notification taps and deep links. onCreate logs the open,
 * handles in-app scheme commands, and otherwise forwards the push or URI to MainActivity. onStart
 * records a push session, and onResume finishes the activity. Android calls onCreate, onStart and
 * onResume in that order, so routing and session logging both happen before the activity closes on
 * its first resume.
 */
package com.telmezo.android.renvolix.section.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.main.DeeplinkManager
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.isValueOne
import com.telmezo.android.renvolix.utils.toastResourceDefault
import app.event.VerifyCodeEvent
import app.eventbus.EventBusHelper
import logging.Logger2
import org.json.JSONObject
import pagepath.PathTracker

class RouterActivity : KaraBaseActivity() {
    val viewModel:RouterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    /**
     * Always returns true, and onCreate ignores the result. A push in PUSH_MESSAGE takes priority,
     * so deep-link commands run only when no push is present.
     */
    private fun handleIntent(intent: Intent): Boolean {
        val message: PushMessage? = intent.getParcelableExtra("PUSH_MESSAGE")
        val uri = intent.data
        if (message != null) {
            AppLog.logEvent("push", "open", extra = message.toMap())
        } else {
            // "hot" means MainActivity has already been created and "cold" means it has not. With
            // no URI, the logged uri is the text "null".
            AppLog.sendLog("ad", "open_url", if (App.isMainActivityCreated) "hot" else "cold", hashMapOf("uri" to uri.toString()).apply {
                if (DeeplinkManager.getInstance().clearDeepLinkIfNecessary(uri?.toString())) {
                    this["deeplink"] = "true"
                }
            })
        }
        // These two authorities return without starting MainActivity. Any other authority on the
        // app scheme falls through to normal routing.
        if (message == null && uri != null && getString(R.string.app_deep_link_scheme) == uri.scheme) {
            when (uri.authority) {
                "update_wallet" -> {
                    AccountManager.updateWallet()
                    return true
                }
                "verify_code" -> {
                    // A verify_code link without a code parameter posts nothing but still stops
                    // routing.
                    uri.getQueryParameter("code")?.let { verifyCode ->
                        EventBusHelper.post(VerifyCodeEvent(verifyCode))
                    }
                    return true
                }
            }
        }

        // When the current play way passes isValueOne, the user only sees a toast and no screen
        // opens.
        if (viewModel.playWayType.isValueOne()){
            this.toastResourceDefault(R.string.is_community_room_toast)
            return true
        }

        // A malformed extra makes JSONObject throw below; the catch swallows it, so MainActivity
        // is not started for that push.
        try {
            Intent().run {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (message != null) {
                    message.getOpenUrl()?.let { setData(Uri.parse(it)) }
                    putExtra("isFromPush", true)
                    // optString returns an empty string when msg_type is absent, so msg_type is
                    // still put, as empty.
                    message.getExtra()?.let { JSONObject(it).optString("msg_type") }?.let { putExtra("msg_type", it) }
                    setClass(this@RouterActivity, MainActivity::class.java)
                    AppLog.setRootNode("")
                } else {
                    uri?.run { setData(this) }
                    putExtra("isFromPush", false)
                    setClass(this@RouterActivity, MainActivity::class.java)
                    PathTracker.clearNodes()
                }
                startActivity(this)
            }
        } catch (e: Throwable) {
            Logger2.logd(e)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        finish()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Gson returns null for a null extra, which skips the session. A missing type or
            // msg_type is logged as empty, and a non-string value throws into the catch.
            intent.getParcelableExtra<PushMessage>("PUSH_MESSAGE")?.run {
                GsonUtils.instance.gson.fromJson(getExtra(), JsonObject::class.java)?.apply {
                    AppLog.setSession(hashMapOf("beginning" to "push", "type" to (get("type")?.asString
                            ?: ""), "msg_type" to (get("msg_type")?.asString ?: "")))
                }
            }
        } catch (e: Throwable) {
            Logger2.logd(e)
        }
    }
}
