/*
 * Copies the given text to the system clipboard when dispose runs and reports the result to the
 * optional listener; with no activity round-trip, onActivityResult is empty.
 */
package com.telmezo.android.renvolix.common.share.platform

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.common.share.ShareListener

class ClipboardShare(
    private val content: String?,
    private val listener: ShareListener?
) : ShareHandler {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //no associate activity
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun dispose() {
        try {
            val clipboardManager = App.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Null content goes straight into ClipData; any exception from the service lookup or
            // the write skips onSuccess and is passed to onError.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content))
            listener?.onSuccess()
        } catch (e: Exception) {
            listener?.onError(e)
        }
    }
}
