package com.telmezo.android.renvolix.section.playback

/** Marks the screen that hosts the MV playback widgets (PlaybackFragment). */
interface PlaybackHost
