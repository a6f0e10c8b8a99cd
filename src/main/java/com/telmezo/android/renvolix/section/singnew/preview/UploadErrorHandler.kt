/*
 * Logs a file upload failure event with the given extra parameters; the throwable itself is not
 * recorded.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.common.log.AppLog

class UploadErrorHandler(
    private val extra: HashMap<String, String>
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        AppLog.logEvent("sing_second_edit", "file_upload_error", extra)
    }
}
