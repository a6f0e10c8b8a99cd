package com.telmezo.android.renvolix.section.playback

/** Marks the receiver of the playback screen's clicks (PlaybackFragment). */
interface PlaybackClickListener
