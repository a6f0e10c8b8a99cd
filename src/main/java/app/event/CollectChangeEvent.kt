/*
 * Pairs a collect flag with an MV that may be null, so an instance can be built without any MV.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.MV

data class CollectChangeEvent(val isCollect: Boolean, val mv: MV?)
