/*
 * Calls the fragment's resetAvatar for any non-null emission, true or false alike; a null emission
 * is ignored.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import kotlinx.coroutines.flow.FlowCollector

class ResetAvatarCollector(
    private val fragment: AvatarFaceHomeFragment,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        onResetAvatar(value)
    }

    private fun onResetAvatar(data: Boolean?) {
        data?.let {
            fragment.resetAvatar()
        }
    }
}
