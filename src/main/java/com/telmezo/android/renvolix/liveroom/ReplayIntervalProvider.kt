/*
 * Supplies the gift-thanks replay interval in seconds from the client config's house section, or
 * 60 when it is absent.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.common.config.ClientConfigManager

internal object ReplayIntervalProvider : () -> Int {

    override fun invoke(): Int {
        val xConfig = ClientConfigManager.xConfig
        return xConfig.house?.returnGifThanksInterval ?: 60
    }
}
