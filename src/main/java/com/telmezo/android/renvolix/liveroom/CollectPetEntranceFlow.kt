/*
 * Suspends while the flow is collected, and one PetEntranceCollector handles every emitted value.
 */
package com.telmezo.android.renvolix.liveroom

/**
 * 收集 model.currentLoungePetEntranceFlow(suspend),交给 PetEntranceCollector 处理。
 */
internal suspend fun LiveRoomFragment.collectPetEntranceFlow() {
    model.currentLoungePetEntranceFlow.collect(PetEntranceCollector(this))
}
