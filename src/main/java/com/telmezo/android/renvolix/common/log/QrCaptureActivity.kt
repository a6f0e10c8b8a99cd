/*
 * Logs the scanned QR string. A non-empty string is returned to the caller with RESULT_OK as the
 * "test_server_url" extra, and the screen always finishes afterwards.
 */
package com.telmezo.android.renvolix.common.log

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.telmezo.android.renvolix.qrcode.CaptureActivity
import com.telmezo.android.renvolix.qrcode.CaptureHandler
import logging.Logger2

class QrCaptureActivity : CaptureActivity() {

    override fun processResult(result: String?, handler: CaptureHandler?) {
        Logger2.tag("qr_code").logMessage(result)
        // A null or empty scan sets no result, so the caller receives the activity default of
        // RESULT_CANCELED.
        if (!TextUtils.isEmpty(result)) {
            val intent = Intent()
            intent.putExtra("test_server_url", result)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }
}
