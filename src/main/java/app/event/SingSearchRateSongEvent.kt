/*
 * Value-compared holder of a single non-null Song instance, nothing else.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.Song

data class SingSearchRateSongEvent(val song: Song)
