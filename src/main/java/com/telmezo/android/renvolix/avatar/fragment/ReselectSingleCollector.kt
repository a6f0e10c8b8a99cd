/*
 * Collects the equipment view model's reselect-by-id flow into SelectedPrivIdCollector for this
 * fragment.
 */
package com.telmezo.android.renvolix.avatar.fragment

internal suspend fun AvatarMallFragment.reselectSingleCollector() {
    equipmentViewModel.modifyReselectSingleById.collect(SelectedPrivIdCollector(this))
}
