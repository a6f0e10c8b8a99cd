/*
 * Reports a failed background download by emitting the item paired with false on downloadResult.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.data.bean.SingBgResource

internal suspend fun notifyDownloadFailed(model: SingBgResourceViewModel, item: SingBgResource) {
    model.downloadResult.emit(Pair(item, false))
}
