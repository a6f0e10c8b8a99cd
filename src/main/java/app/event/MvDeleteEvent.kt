/*
 * Wraps exactly one MV, which cannot be null, unlike MvHistoryDeleteEvent's.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.MV

data class MvDeleteEvent(val mv: MV)
