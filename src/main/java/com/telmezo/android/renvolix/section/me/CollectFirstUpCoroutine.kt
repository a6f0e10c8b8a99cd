/*
 * Collects each nullable Member from the flow with a ShowRecommendOnMemberEmit bound to the given
 * scope and activity, suspending until collection ends.
 */
package com.telmezo.android.renvolix.section.me

import kotlinx.coroutines.CoroutineScope
import com.telmezo.android.renvolix.data.bean.Member
import kotlinx.coroutines.flow.Flow

internal suspend fun collectFirstUpCoroutine(
    flow: Flow<Member?>,
    coroutineScope: CoroutineScope,
    profileActivity: ProfileActivity
) = flow.collect(ShowRecommendOnMemberEmit(coroutineScope, profileActivity))
