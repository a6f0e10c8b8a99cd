/*
 * Forwards each AvatarChipInfo it receives into the manager's chipEvents, launching the emit on
 * the scope given at construction.
 */
package com.telmezo.android.renvolix.avatar

import com.telmezo.android.renvolix.avatar.chip.AvatarChipInfo
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import kotlinx.coroutines.CoroutineScope

class ChipInfoHandler : (AvatarChipInfo) -> Unit {

    private val scope : CoroutineScope
    private val manager : AvatarResourceManager

    constructor(scope: CoroutineScope,
                manager: AvatarResourceManager) {
        this.scope = scope
        this.manager = manager
    }

    override fun invoke(bean: AvatarChipInfo) {
        // invoke does not suspend, so the emit needs a coroutine from the held scope.
        scope.launchCoroutineByIO {
            manager.chipEvents.emit(bean)
        }
    }
}
