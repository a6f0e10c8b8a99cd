/*
 * Runs the SingerFirstUpResponse collection whenever the owner is at least in the given state,
 * cancelling it below that state and restarting it on return.
 */
package com.telmezo.android.renvolix.section.me

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import kotlinx.coroutines.flow.Flow

internal suspend fun repeatCollectSecondCoroutine(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<SingerFirstUpResponse?>,
    profileActivity: ProfileActivity,
) = lifecycleOwner.repeatOnLifecycle(state) {
    // Passing the block's own scope means that scope is cancelled with each lifecycle stop.
    collectSecondUpCoroutine(flow, this, profileActivity)
}
