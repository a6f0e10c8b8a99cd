/*
 * Shows a confirm dialog with cancel and reload choices whenever a non-null download-failure value
 * is emitted. The emitted text is not displayed; the dialog uses three string resources. Reload
 * retries dressing from the mall tab currently selected in the home ViewModel.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.utils.findActivity
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadFailCollector(private val fragment: AvatarMallFragment) :
    FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value == null) return
        // Without a reachable activity no dialog is shown and the failure is dropped.
        val act = fragment.context.findActivity() ?: return
        val message = fragment.getString(2131894952)
        val cancelStr = fragment.getString(2131894953)
        val reloadStr = fragment.getString(2131894954)
        KaraConfirmDialog(
            act,
            message,
            cancelStr,
            reloadStr,
            {},
            {
                // Retry wearing the clothes of the currently selected mall tab
                fragment.homeViewModel.tryWearGroupClothesFromMall(
                    fragment.equipmentViewModel.getRealPositionToProduct(
                        fragment.homeViewModel.mallCurrentSelectTabRealPosition
                    )
                )
            }
        ).apply {
            forceLight()
            forceCenterHeight(20, 40)
        }.show()
    }
}
