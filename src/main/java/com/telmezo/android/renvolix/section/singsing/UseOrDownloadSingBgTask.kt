/*
 * Hands the background straight to the view model's useOrDownloadSingBg and does nothing else.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.data.bean.SingBgResource

internal fun useOrDownloadSingBgTask(model: SingBgResourceViewModel, singBg: SingBgResource) {
    model.useOrDownloadSingBg(singBg)
}
