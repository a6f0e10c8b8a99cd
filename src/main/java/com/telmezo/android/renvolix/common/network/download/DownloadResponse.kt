/*
 * Outcome of one DownloadTask run: the task, a success flag, and the exception when it failed.
 */
package com.telmezo.android.renvolix.common.network.download

data class DownloadResponse(val downloadTask: DownloadTask,
                            val isSuccessful: Boolean,
                            val exception: Exception? = null)
