/*
 * Reacts to each chip-page signal by logging the click, calling updateAvatarFragmentChip(0) on the
 * view model, and showing AvatarChipExchangeDialog in an XPopup.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.lxj.xpopup.XPopup
import com.telmezo.android.renvolix.avatar.chip.AvatarChipExchangeDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

internal class AvatarChipExchangeCollector(
    private val fragment: AvatarEquipmentSettingFragment
) : FlowCollector<Boolean> {
    /**
     * The Boolean is ignored, so true and false emissions both run every step.
     */
    override suspend fun emit(value: Boolean) {
        AppLog.w("avatar", "piece_exchange_btn_click")
        fragment.viewModel.updateAvatarFragmentChip(0)
        val activity = ActivityUtils.findFragmentActivity(fragment.context)
        // If no FragmentActivity is found for the fragment's context, only the log and the update
        // happen.
        if (activity != null) {
            val dialog = AvatarChipExchangeDialog(activity)
            XPopup.Builder(activity)
                .j(true)
                .b(400)
                .l(true)
                .c(dialog)
                .show()
        }
    }
}
