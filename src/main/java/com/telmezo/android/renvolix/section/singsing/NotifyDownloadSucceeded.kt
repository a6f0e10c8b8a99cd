/*
 * Reports a finished background download by emitting the item paired with true on downloadResult.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.data.bean.SingBgResource

internal suspend fun notifyDownloadSucceeded(model: SingBgResourceViewModel, item: SingBgResource) {
    model.downloadResult.emit(Pair(item, true))
}
