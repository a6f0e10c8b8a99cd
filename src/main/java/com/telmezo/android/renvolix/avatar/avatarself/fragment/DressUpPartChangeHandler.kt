/*
 * Applies a batch of part changes to the dress-up view model, where each triple holds a key, a
 * value and an operation. ADD stores the value under the key in tempAvatarSelectedConfig and sets
 * or clears the key in notHasMap, depending on notHasClothList. REMOVE deletes the key from both
 * temp configs and from notHasMap. Any other operation string is skipped, and one suite-panel
 * refresh event follows the whole batch.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2
import analytics.AnalyticsTracker

class DressUpPartChangeHandler(
    private val fragment: AvatarFaceHomeFragment,
) {
    suspend operator fun invoke(data: List<Triple<String, String, String>>) {
        // An empty batch returns here, so no suite refresh event is posted.
        if (data.size <= 0) return
        data.forEach { it ->
            if (it.third == "ADD") {
                fragment.apply {
                    // A value found in notHasClothList is recorded in notHasMap under its key;
                    // otherwise the key is dropped.
                    if (AvatarFaceHomeFragment.notHasClothList.contains(it.second)) {
                        // For example, ("hair", "h2", "ADD") with "h2" in notHasClothList sets
                        // notHasMap["hair"] = "h2".
                        mAvatarDressUpViewModel.notHasMap[it.first] = it.second
                        DebugLog.log(
                            Logger2.tag("AvatarFaceHomeFragment"),
                            "ADD-----> ${it.first}-${it.second}---------notHasMap=====${mAvatarDressUpViewModel.notHasMap}"
                        )
                    } else {
                        mAvatarDressUpViewModel.notHasMap.remove(it.first)
                        DebugLog.log(
                            Logger2.tag("AvatarFaceHomeFragment"),
                            "REMOVE-----> ${it.first}-${it.second}---------notHasMap=====${mAvatarDressUpViewModel.notHasMap}"
                        )
                    }
                }
                // The safe call skips the store when the temp config is null, but notHasMap has
                // already been updated above.
                fragment.mAvatarDressUpViewModel.tempAvatarSelectedConfig?.put(it.first, it.second)
                AnalyticsTracker.post("event_avatar_panel_part_refresh", it.first)

            } else if (it.third == "REMOVE") {
                fragment.mAvatarDressUpViewModel.tempAvatarSelectedConfig?.remove(it.first)
                // The expire entry is cleared only on REMOVE, never on ADD.
                fragment.mAvatarDressUpViewModel.tempAvatarSelectedExpireConfig?.remove(it.first)
                AnalyticsTracker.post("event_avatar_panel_part_refresh", it.first)
                fragment.mAvatarDressUpViewModel.notHasMap.remove(it.first)
            }
        }
        AnalyticsTracker.post("event_avatar_suit_panel_refresh", null)
    }
}
