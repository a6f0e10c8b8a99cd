/*
 * Declares create, resume, pause and destroy callbacks for playback components.
 */
package com.telmezo.android.renvolix.section.playback

interface PlaybackLifecycle {
    fun onCreate()
    fun onResume()
    fun onPause()
    fun onDestroy()
}
