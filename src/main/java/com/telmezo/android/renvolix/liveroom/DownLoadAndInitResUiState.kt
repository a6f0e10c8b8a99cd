/*
 * Holds one snapshot of resource download state for the UI, with a retry callback.
 */
package com.telmezo.android.renvolix.liveroom

data class DownLoadAndInitResUiState(
    val onlyChangeProgress: Boolean,
    val progress: Int,
    val status: Int,
    val btnTxt: Int?,
    val descTxt: Int?,
    val retryCall: (Int) -> Unit
)
