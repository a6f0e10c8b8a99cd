/*
 * Opens the pet guide dialog for each emitted pet id, along with the model's room id and lounge
 * id.
 */
package com.telmezo.android.renvolix.liveroom

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.liveroom.pet.KtvPetGuideDialog
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.flow.FlowCollector

class PetGuideEmitter(
    private val fragment: LiveRoomFragment
) : FlowCollector<Long?> {

    override suspend fun emit(value: Long?) {
        showPetGuide(value)
    }

    private fun showPetGuide(petId: Long?) {
        // Null and Long.MIN_VALUE are both skipped; only other ids open the dialog.
        if (petId != null && petId != Long.MIN_VALUE) {
            ActivityUtils.getFragmentActivity(fragment.context)?.run {
                // lid is passed as null when no room level is loaded, unlike the 0 fallback used
                // when applying to a lounge.
                KtvPetGuideDialog.show(this, petId, fragment.model.getRoomId(), fragment.model.roomLevel?.lid)
            }
        }
    }
}
