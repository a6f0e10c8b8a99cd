/*
 * Callback contract giving a pop animation's duration, start and end.
 */
package com.telmezo.android.renvolix.common.baseview

interface PopAnimationCallback {
    fun getDuration(): Long
    fun onPopStart()
    fun onPopEnd()
}
