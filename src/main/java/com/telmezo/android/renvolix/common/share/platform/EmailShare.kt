/*
 * Sends the text through an ACTION_SEND intent wrapped in a system chooser. The chooser is titled
 * with a string resource read when the object is built. The listener hears back as soon as the
 * chooser is launched.
 */
package com.telmezo.android.renvolix.common.share.platform

import android.app.Activity
import android.content.Intent
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.common.share.ShareListener
import com.safedk.android.utils.Logger

class EmailShare(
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

    /**
     * Read at construction, so the activity must already be able to resolve resources when
     * EmailShare is created.
     */
    private val chooserTitle: String = activity.getString(R.string.Tip_SelectMailApp)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun dispose() {
        try {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "plain/text"
            emailIntent.putExtra(Intent.EXTRA_TEXT, content)
            safedk_Activity_startActivity(activity, Intent.createChooser(emailIntent, chooserTitle))
            // onSuccess fires once the chooser is started, not when any mail is actually sent; an
            // exception thrown while launching goes to onError instead.
            listener?.onSuccess()
        } catch (e: Exception) {
            listener?.onError(e)
        }
    }
}
