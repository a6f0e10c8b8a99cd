/*
 * Opens the fragment synthesize dialog for each emitted triple. Its two strings and ImageInfo are
 * passed in their original order, unchanged and possibly null.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesFragmentSynthesizeDialog
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

internal class SynthesizeDialogEmitter(
    private val settingFragment: AvatarEquipmentSettingFragment
) : FlowCollector<Triple<String?, ImageInfo?, String?>> {

    override suspend fun emit(value: Triple<String?, ImageInfo?, String?>) {
        handleDialogResult(value)
    }

    private suspend fun handleDialogResult(triple: Triple<String?, ImageInfo?, String?>) {
        // When the fragment's context yields no FragmentActivity, no dialog appears and the triple
        // is discarded.
        ActivityUtils.findFragmentActivity(settingFragment.context)?.let {
            AvatarClothesFragmentSynthesizeDialog.show(it, triple.first, triple.second, triple.third)
        }
    }
}
