/*
 * Suspends collecting the lounge pet adopt guide flow, passing each pet id to PetGuideEmitter.
 */
package com.telmezo.android.renvolix.liveroom

suspend fun LoungePetGuideCollector(fragment: LiveRoomFragment) {
    fragment.model.loungePetAdoptGuideDialog.collect(
        PetGuideEmitter(fragment)
    )
}
