/*
 * Carries an MV that may be null, so receivers must check it first.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.MV

data class MvHistoryDeleteEvent(val mv: MV?)
