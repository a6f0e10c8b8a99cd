/*
 * Opens the chip detail dialog for each emitted pair of strings, passing both values and false to
 * its show call.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesChipDetailDialog
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ChipDetailCollector(private val fragment: AvatarEquipmentSettingFragment) :
    FlowCollector<Pair<String, String>> {

    override suspend fun emit(value: Pair<String, String>) {
        // If no activity is found from the fragment's context, the emission is dropped and no
        // dialog appears.
        ActivityUtils.findActivity(fragment.context)?.run {
            AvatarClothesChipDetailDialog.show(
                this,
                value.first,
                value.second,
                false
            )
        }
    }
}
