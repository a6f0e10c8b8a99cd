/*
 * Marks the mic entry's relation as 1, refreshes that relation in whichever of the two mic views
 * exist, then shows the poke_tip_already_added_friend toast.
 */
package com.telmezo.android.renvolix.liveroom.components

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.utils.toastAppResourceDefault

class MicRelationRunnable(
    private val roomChat: RoomChatMic,
    private val presenter: AvatarPresenter,
) : () -> Unit {
    override fun invoke() {
        // Set first so each setUpRelation call gets the already updated entry.
        roomChat.relation = 1
        presenter.run {
            ktvMicView?.setUpRelation(roomChat)
            micGroupView?.setUpRelation(roomChat)
        }
        toastAppResourceDefault(R.string.poke_tip_already_added_friend)
    }
}
