/*
 * Groups a song, its integer type and a View; equality compares all three.
 */
package app.song.choose

import android.view.View
import com.telmezo.android.renvolix.data.bean.Song

data class SongChooseData(val songType: Int, val song: Song, val view: View)
