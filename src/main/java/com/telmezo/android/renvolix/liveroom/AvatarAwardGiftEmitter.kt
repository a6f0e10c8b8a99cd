/*
 * Receives pairs of egg detail and Int from a flow and opens the award receive dialog for each
 * one. Only the detail is passed on; the Int is not used.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.fragment.AvatarAwardGiftReceiveDialog
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

class AvatarAwardGiftEmitter(
    private val fragment: LiveRoomFragment
) : FlowCollector<Pair<AvatarClothesEggDetailBean, Int>> {
    override suspend fun emit(value: Pair<AvatarClothesEggDetailBean, Int>) {
        showAwardGift(value)
    }

    private fun showAwardGift(pair: Pair<AvatarClothesEggDetailBean, Int>) {
        // If the fragment's context yields no FragmentActivity, the event is dropped and no dialog
        // opens.
        ActivityUtils.getFragmentActivity(fragment.context)?.also {
            AvatarAwardGiftReceiveDialog.show(it, pair.first)
        }
    }
}
