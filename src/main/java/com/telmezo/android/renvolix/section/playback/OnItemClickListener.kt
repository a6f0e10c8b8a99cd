/*
 * One-method callback that reports a tapped item by its playing index.
 */
package com.telmezo.android.renvolix.section.playback

interface OnItemClickListener {
    fun onItemClick(itemPlayingIndex: Int)
}
