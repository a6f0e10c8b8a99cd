/*
 * Holds an upload state string with optional progress and visibility type.
 */
package com.telmezo.android.renvolix.common.upload

data class UploadServiceMsgEvent(
        val state: String,
        val progress: Int? = null,
        val visibleType: Int?)
