/*
 * Turns each avatar info that the room detail view model emits into an avatar dialog, hosted in
 * the fragment's child fragment manager.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.section.album.AvatarDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class AvatarInfoCollector(
    private val fragment: KtvUserRoomDetailFragment
) : FlowCollector<ImageInfo?> {
    override suspend fun emit(value: ImageInfo?) { showAvatarDialog(value) }

    private fun showAvatarDialog(info: ImageInfo?) {
        // A null emission is skipped and opens no dialog.
        info?.let { AvatarDialogFragment.show(it, fragment.childFragmentManager) }
    }
}
