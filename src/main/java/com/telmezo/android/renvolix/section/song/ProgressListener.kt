/*
 * Reports primary and secondary progress as integer percents; no range is enforced here.
 */
package com.telmezo.android.renvolix.section.song

interface ProgressListener {
    fun onProgress(percent: Int)
    fun onSecondaryProgress(percent: Int)
}
