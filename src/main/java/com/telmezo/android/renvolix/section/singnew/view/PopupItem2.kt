/*
 * Contract for an item shown in turn by a timed popup queue.
 */
package com.telmezo.android.renvolix.section.singnew.view

interface PopupItem2 {
    fun onPopStart()
    fun onPopEnd()
    fun getDuration(): Long
}
