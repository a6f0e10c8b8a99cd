/*
 * Callback interface that reports a progress value as a single Long.
 */
package com.telmezo.android.renvolix.widget.danmaku

interface ProgressListener {
    fun onProgress(progress: Long)
}
