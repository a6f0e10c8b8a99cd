/*
 * Pairs an optional MV with an Int type code, compared by value.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.MV

data class PlayCollectionListEvent(
    val mv: MV?,
    val type: Int
)
