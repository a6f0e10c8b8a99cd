/*
 * Opens the award-gift receive dialog for each emitted pair, using only the pair's first element
 * and ignoring the second.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.fragment.AvatarAwardGiftReceiveDialog
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

internal class AwardGiftDialogCollector(val receiver: BaseAvFragment<*>): FlowCollector<Pair<AvatarClothesEggDetailBean, *>> {
    override suspend fun emit(it: Pair<AvatarClothesEggDetailBean, *>) {
        // When no activity can be found for the fragment's context, the emission is skipped
        // without showing anything.
        ActivityUtils.findFragmentActivity(receiver.context)?.let { activity ->
            AvatarAwardGiftReceiveDialog.show(activity, it.first)
        }
    }
}
