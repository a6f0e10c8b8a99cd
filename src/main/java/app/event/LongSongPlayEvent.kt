package app.event

import com.telmezo.android.renvolix.data.bean.LocalSong

/**
 * Posted when a long song starts playing.
 */
class LongSongPlayEvent(val song: LocalSong)
