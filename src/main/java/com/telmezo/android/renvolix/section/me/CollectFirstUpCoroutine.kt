package com.telmezo.android.renvolix.section.me

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Runs until the flow completes or the enclosing scope is cancelled.
 */
internal suspend fun collectFirstUpCoroutine(
    flow: Flow<Result<SingerDetailInfo>>,
    coroutineScope: CoroutineScope,
    profileActivity: ProfileActivity
) = flow.collect(showRecommendOnMemberEmit(coroutineScope, profileActivity))
