/*
 * Shows the avatar award gift receive dialog for each emitted pair, using only the detail bean;
 * the Int half is not read.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.fragment.AvatarAwardGiftReceiveDialog
import com.telmezo.android.renvolix.utils.findActivity
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 奖励礼物收集器
 */
internal class AwardGiftCollector(private val fragment: SudGameFragment) : FlowCollector<Pair<AvatarClothesEggDetailBean, Int>> {
    override suspend fun emit(value: Pair<AvatarClothesEggDetailBean, Int>) {
        onAwardGift(value)
    }

    /**
     * A detached fragment (null context), or no FragmentActivity found from it, drops the emission
     * without showing anything.
     */
    private suspend fun onAwardGift(dialogPair: Pair<AvatarClothesEggDetailBean, Int>) {
        (fragment.context?.let { findActivity(it) } as? FragmentActivity)?.let { activity ->
            AvatarAwardGiftReceiveDialog.show(activity, dialogPair.first)
        }
    }
}
