/*
 * Reacts to each pet entrance value in one of two ways. It either hides the pet view and stops the
 * countdown, or it shows the view, binds the value, starts a countdown to the event end and
 * attaches the click handler.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

class PetEntranceCollector(private val activity: LoungeDetailActivity) : FlowCollector<KtvPetEntranceBean?> {
    override suspend fun emit(value: KtvPetEntranceBean?) {
        handlePetEntrance(value)
    }

    private fun handlePetEntrance(petEntrance: KtvPetEntranceBean?) {
        // Hidden outside the event window, and for visitors when the lounge has no pet
        if ((petEntrance?.currentTimestamp
                ?: 0) > (petEntrance?.eventEndTimestamp ?: 0)
            || (petEntrance?.currentTimestamp ?: 0) <= (petEntrance?.eventStartTimestamp
                ?: 0)
            || (!activity.viewModel.isOwner && (petEntrance?.loungePet == null || petEntrance?.loungePet?.petId == 0L))
        ) {
            activity.viewModel.stopCountDownTimer()
            setGone(activity.mViewBinding.ktvPetView)
        } else {
            activity.mViewBinding.dragView.setDragViewId(R.id.ktv_pet_view, true)
            setVisible(activity.mViewBinding.ktvPetView)
            activity.mViewBinding.ktvPetView.update(petEntrance)
            // The countdown length is end minus current, so end 200 and current 150 start a
            // countdown of 50 in the timestamps' unit.
            activity.viewModel.startCountDownTimer((petEntrance?.eventEndTimestamp
                ?: 0) - (petEntrance?.currentTimestamp ?: 0))
            // Each shown emission sets a new listener, which replaces the previous one.
            activity.mViewBinding.ktvPetView.setOnClickListener(PetEntranceClickListener(activity))
        }
    }
}
