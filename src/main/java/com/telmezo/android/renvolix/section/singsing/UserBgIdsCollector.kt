/*
 * For each emitted map, the "bg" list goes to checkSingBg and the "avatar" list goes to
 * checkSingAvatar. Each check runs only when the view model has an in-use id of that kind.
 */
package com.telmezo.android.renvolix.section.singsing

import kotlinx.coroutines.flow.FlowCollector

// Checks the in-use background and avatar against the ids the user owns.
class UserBgIdsCollector(private val viewModel: SingBgResourceViewModel) :
    FlowCollector<Map<String, MutableList<Long>>?> {
    override suspend fun emit(value: Map<String, MutableList<Long>>?) {
        val singBgId = viewModel.inUseSingBgId
        when {
            singBgId != null -> {
                // A null map or a missing key still calls the check, passing a null list.
                viewModel.checkSingBg(singBgId, value?.get("bg"))
            }
        }
        val singAvatarId = viewModel.inUseSingAvatarId
        when {
            singAvatarId != null -> {
                viewModel.checkSingAvatar(singAvatarId, value?.get("avatar"))
            }
        }
    }
}
