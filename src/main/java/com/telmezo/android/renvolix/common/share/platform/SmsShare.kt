/*
 * Opens an SMS composer with the given text prefilled and reports success to the listener as soon
 * as the activity is started. Any launch exception goes to onError.
 */
package com.telmezo.android.renvolix.common.share.platform

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.common.share.ShareListener
import com.safedk.android.utils.Logger

class SmsShare(
    private val activity: Activity,
    private val content: String?,
    private val listener: ShareListener?
) : ShareHandler {
    companion object {
        // Logs the call, then starts the activity unless the intent is null
        @JvmStatic
        fun safedk_Activity_startActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun dispose() {
        try {
            val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"))
            sendIntent.putExtra("sms_body", content)
            // Intent.setType clears the data set in the constructor, so the intent goes out with
            // this MIME type and the sms_body extra only.
            sendIntent.type = "vnd.android-dir/mms-sms"
            safedk_Activity_startActivity(activity, sendIntent)
            // Called whenever the launch did not throw; the message itself may never be sent.
            listener?.onSuccess()
        } catch (e: Exception) {
            listener?.onError(e)
        }
    }
}
