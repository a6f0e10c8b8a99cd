package com.telmezo.android.renvolix.avatar.avatarself.fragment

import kotlinx.coroutines.flow.FlowCollector

object PendingAddClearCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        clearPendingAdds(value)
    }

    private fun clearPendingAdds(data: Boolean) {
        // Any emitted value, true or false, clears notHasClothList.
        AvatarFaceHomeFragment.notHasClothList.clear()
    }
}
