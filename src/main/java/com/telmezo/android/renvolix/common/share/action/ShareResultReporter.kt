/*
 * ShareListener wrapper that reports a finished share, then forwards each callback to the optional
 * listener. On success it reports to the server through ShareManager for every platform except 7.
 * For 7 it instead logs a family share event and shows a toast. It then notifies the listener,
 * logs a "user"/"share" event with the merged log extras, and sends "evaluate_share" to
 * AppEvaluateManager. Errors and cancels are only forwarded.
 */
package com.telmezo.android.renvolix.common.share.action

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.section.evaluate.AppEvaluateManager
import com.telmezo.android.renvolix.utils.toastResourceDefault

/**
 * logMap defaults to logExtra, so a caller may pass either; if both are given, logMap is what gets
 * kept.
 */
class ShareResultReporter(private val platform: Int,
                          private val sourceType: Int,
                          private val sourceId: String,
                          private val page: String? = null,
                          private val extraJsonStr: String? = null,
                          private val listener: ShareListener? = null,
                          private val extraMap:HashMap<String, String>?=null,
                          logExtra:HashMap<String, String>?=null,
                          logMap:HashMap<String, String>?=logExtra) : ShareListener {
    // Callers give the log extras as logExtra or as logMap.
    private val logExtra: HashMap<String, String>? = logMap

    override fun onSuccess() {
        if (platform != 7) {
            ShareManager.reportShareToServer(sourceType, ShareManager.getPlatformCode(platform), sourceId, extraJsonStr,extraMap)
        } else {
            logShareSuccess(platform,sourceType,logExtra)
            toastResourceDefault(App.getContext(), 2131893906)
        }
        val platformName = ShareManager.getPlatformName(platform)
        listener?.onSuccess()

        // A new map leaves the caller's extras untouched. The fixed keys are written after putAll,
        // so an extra named "platform" is replaced by platformName.
        val logMap = HashMap<String, String>()
        logExtra?.let { logMap.putAll(it) }
        logMap["object_type"] = sourceType.toString()
        logMap["object_id"] = sourceId
        logMap["is_anonymous"] = "0"
        logMap["platform"] = platformName
        AppLog.logEvent("user", "share", logMap)
        AppEvaluateManager.onEvent("evaluate_share")
    }

    private fun logShareSuccess(platform: Int, sourceType: Int,logExtra:HashMap<String, String>?) {
        // Extras are merged after share_channel, so an extra with that key overrides the platform
        // number.
        val extra = hashMapOf("share_channel" to platform.toString())
        logExtra?.let { extra.putAll(it) }
        // Only source type 11 is logged; for other types this method records nothing.
        if (sourceType == 11) {
            AppLog.logEvent("family", "share_success", extra)
        }
    }

    override fun onError(e: Exception) {
        listener?.onError(e)
    }

    override fun onCancel() {
        listener?.onCancel()
    }
}
