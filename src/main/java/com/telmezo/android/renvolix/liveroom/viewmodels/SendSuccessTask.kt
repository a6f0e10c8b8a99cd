/*
 * Asks the AiGiftManager singleton to refresh; it takes no arguments.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.liveroom.aigift.AiGiftManager

internal fun sendSuccessTask() {
    AiGiftManager.getInstance().refresh()
}
