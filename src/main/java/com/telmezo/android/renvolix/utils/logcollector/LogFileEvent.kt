/*
 * Carries one log file upload request; id steers the upload thread.
 */
package com.telmezo.android.renvolix.utils.logcollector

data class LogFileEvent(
    var id: Long = 0,
    val fileName: String? = null,
    val label: Int? = -1,
    val value: String? = null
)
