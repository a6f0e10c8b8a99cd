/*
 * Reacts to each pet entrance update, null included, by refreshing the shared SocialSession. emit
 * delegates to emitPetEntrance, which can also be called directly.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import com.telmezo.android.renvolix.liveroom.data.KtvPetEntranceBean

import kotlinx.coroutines.flow.FlowCollector

internal class LoungePetEntryEmitter(private val socialSession: SocialSession) :
    FlowCollector<KtvPetEntranceBean?> {
    override suspend fun emit(value: KtvPetEntranceBean?) {
        emitPetEntrance(value)
    }

    suspend fun emitPetEntrance(bean: KtvPetEntranceBean?) {
        socialSession.refreshSession()
    }
}
