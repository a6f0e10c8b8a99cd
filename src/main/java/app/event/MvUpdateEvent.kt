/*
 * Wraps one non-null MV, with data class equality and copy.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.MV

data class MvUpdateEvent(val mv: MV)
