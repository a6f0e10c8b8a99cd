/*
 * Collects each nullable SingerFirstUpResponse from the flow with a SecondUpResponseCollector
 * built from the given scope and activity, suspending until collection ends.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun collectSecondUpCoroutine(
    flow: Flow<SingerFirstUpResponse?>,
    coroutineScope: CoroutineScope,
    profileActivity: ProfileActivity
) = flow.collect(SecondUpResponseCollector(coroutineScope,profileActivity))
