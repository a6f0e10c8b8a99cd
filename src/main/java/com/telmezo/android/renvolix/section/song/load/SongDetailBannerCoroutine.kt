/*
 * Suspend callback that emits a SongDetailPopBean's banner into the view model's first-charge
 * guide banner stream, recording a first recharge beforehand in some cases.
 */
package com.telmezo.android.renvolix.section.song.load

import kotlinx.coroutines.CoroutineScope

import com.telmezo.android.renvolix.data.bean.SongDetailPopBean

class SongDetailBannerCoroutine(
    private val bean: SongDetailPopBean,
    private val viewModel: SongLoadViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // recordFirstRechargeNumber runs only when report has non-blank text and banner is
        // non-null; a null report skips it.
        if (!(bean.report.isNullOrBlank() || bean.banner == null)) {
            viewModel.recordFirstRechargeNumber()
        }
        // Emits even when banner is null, so collectors also receive null.
        viewModel._firstChargeGuideBanner.emit(bean.banner)
    }
}
