/*
 * Runs the Member flow collection each time the owner reaches the given state, cancels it when the
 * lifecycle drops below that state, and restarts it on return; the call suspends until the owner
 * is destroyed.
 */
package com.telmezo.android.renvolix.section.me

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.data.bean.Member
import kotlinx.coroutines.flow.Flow

internal suspend fun repeatCollectCoroutine(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Member?>,
    profileActivity: ProfileActivity,
) = lifecycleOwner.repeatOnLifecycle(state) {
    collectFirstUpCoroutine(flow, this, profileActivity)
}
