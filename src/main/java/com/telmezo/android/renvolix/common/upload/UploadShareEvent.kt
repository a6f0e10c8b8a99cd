/*
 * Pairs a numeric id with an integer share type in one value whose fields are read-only.
 */
package com.telmezo.android.renvolix.common.upload

data class UploadShareEvent(
        val id: Long,
        val shareType: Int
)
