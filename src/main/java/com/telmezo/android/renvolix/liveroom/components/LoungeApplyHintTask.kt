/*
 * Three seconds after starting, shows the lounge apply hint bubble and dismisses it three seconds
 * later; it skips this if the room is not normal, the owner is singing, or the hint is already
 * recorded or flagged.
 */
package com.telmezo.android.renvolix.liveroom.components

import androidx.core.content.edit
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.basic.view.HintBubbleView
import kotlinx.coroutines.delay

const val LOUNGE_APPLY_HINT = "has_show_lounge_apply_hint"

suspend fun HintPresenter.loungeApplyHintTask(model: LiveRoomViewModel) {
    delay(3000)
    if (!model.isNormalRoom() || model.isOwnerSinging()) return

    val showed = StoragePrefs.getDefaultPrefs().getBoolean(LOUNGE_APPLY_HINT, false)
    if (showed || !model.isNormalRoom() || loungeNewApplyHintShown) return

    val stub = topBinding.stubLoungeRoomNewApplyHint.inflate()
    // The flag is saved before the second wait, so a cancellation during that wait still counts
    // the hint as shown.
    StoragePrefs.getDefaultPrefs().edit {
        putBoolean(LOUNGE_APPLY_HINT, true)
    }
    // For example, a 300 px roomInfoView gives 150 px minus 16dp in pixels.
    stub?.translationX = topBinding.roomInfoView.width / 2f - DisplayUtils.dpFloatToPx(16f)
    delay(3000)
    (stub as? HintBubbleView)?.dismiss()
}
