/*
 * Pairs a MediaType2 with an optional Song and an optional MV; either may be null.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song

data class LiveRoomDataEvent(
    val type: MediaType2,
    val song: Song?,
    val mv: MV?
)
