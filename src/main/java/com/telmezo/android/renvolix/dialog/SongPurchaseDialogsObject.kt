package com.telmezo.android.renvolix.dialog

import android.content.Context
import com.telmezo.android.renvolix.data.bean.Song

/**
 * The song purchase checks of SongPurchaseDialogs.kt under the name most callers reach them by
 * (SongPurchaseDialogs.showEarlySongDialog(...)); each forwards to the top-level function.
 */
object SongPurchaseDialogs {
    fun showEarlySongDialog(
        song: Song,
        context: Context,
        popup_name: String,
        site: String?,
        naviCallback: (needClose: Boolean) -> Unit,
        positiveCallback: () -> Unit
    ): Boolean = com.telmezo.android.renvolix.dialog.showEarlySongDialog(
        song, context, popup_name, site, naviCallback, positiveCallback
    )

    fun showHighQualityOrderDialog(
        song: Song,
        context: Context,
        site: String,
        naviCallback: (needClose: Boolean) -> Unit,
        positiveCallback: () -> Unit
    ): Boolean = com.telmezo.android.renvolix.dialog.showHighQualityOrderDialog(
        song, context, site, naviCallback, positiveCallback
    )
}
