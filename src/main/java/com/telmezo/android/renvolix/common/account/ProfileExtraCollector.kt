/*
 * Copies each emitted ProfileExtra into AccountManager on the main dispatcher, carrying over the
 * new-user bounds already known locally.
 */
package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.data.bean.ProfileExtra
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal object ProfileExtraCollector : FlowCollector<ProfileExtra?> {

    /**
     * Bounds sent in the new value are always replaced, by null when no earlier profile exists; a
     * null emission clears the stored profile.
     */
    suspend fun saveProfileExtra(profileExtra: ProfileExtra?) =
        withContext(Dispatchers.Main) {
            // Keep the new-user bounds already known locally.
            profileExtra?.newUserBounds = AccountManager.profileExtra?.newUserBounds
            AccountManager.profileExtra = profileExtra
        }

    override suspend fun emit(value: ProfileExtra?) {
        saveProfileExtra(value)
    }
}
