/*
 * Emits the updated family data to the repository's family flow for observers.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.family.data.bean.Family

internal suspend fun LiveRoomRepository.updateFamilyEmitter(familyData: Family) =
    familyFlow().emit(familyData)
