package com.telmezo.android.renvolix.sudgame.ui

import android.app.Dialog
import androidx.core.content.edit
import com.telmezo.android.renvolix.common.storage.StoragePrefs

// Toggles the room effect only when the dialog was confirmed, then persists the new state.
private val RoomEffectToggleHandler: SudGameFragment.(Boolean, Dialog) -> Unit = { confirmed, _ ->
    if (confirmed) {
        mViewModel.updateRoomEffectOn(!mViewModel.getRoomEffectOn())
        // Persists by rereading the view model after the update instead of reusing the negated
        // value computed above.
        StoragePrefs.getDefaultPrefs().edit {
            putBoolean(
                "room_effect_switch",
                mViewModel.getRoomEffectOn()
            )
        }
    }
}
