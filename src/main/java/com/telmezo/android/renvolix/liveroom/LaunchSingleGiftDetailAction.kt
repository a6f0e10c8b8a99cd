/*
 * Success callback for the single clothing fetch. It launches a coroutine in the given scope to
 * show the single gift detail dialog for the fetched egg detail bean.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope

internal class LaunchSingleGiftDetailAction(
    private val scope: CoroutineScope,
    private val helper: LiveRoomChatViewHelper) : (AvatarClothesEggDetailBean) -> Unit {
    override fun invoke(bean: AvatarClothesEggDetailBean) {
        launchInScope(scope) {
            showSingleGiftDetailCoroutine(helper, bean)
        }
    }
}
