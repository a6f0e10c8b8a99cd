/*
 * Success callback for the egg detail fetch. It launches a coroutine in the given scope to show
 * the egg gift detail dialog for the fetched bean.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope

internal class LaunchEggGiftDetailAction(
    private val scope: CoroutineScope,
    private val helper: LiveRoomChatViewHelper) : (AvatarClothesEggDetailBean) -> Unit {
    override fun invoke(bean: AvatarClothesEggDetailBean) {
        launchInScope(scope) {
            showEggGiftDetailCoroutine(helper, bean)
        }
    }
}
