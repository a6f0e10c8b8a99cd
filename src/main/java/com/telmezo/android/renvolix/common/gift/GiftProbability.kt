/*
 * Reads and resets a coin count stored under "gift_probability_coin" in the default preferences.
 * Reading returns 0 unless giftLotterySwitch is 1, and clearing writes 0 only while the switch is
 * off.
 */
package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs

/**
 * 概率送礼获得coin
 */
fun getGiftProbabilityCoin(): Int {
    var coin = 0
    if (ClientConfigManager.xConfig.giftLotterySwitch == 1) {
        coin = StoragePrefs.getDefaultPrefs().getInt("gift_probability_coin", 0)
    }
    return coin
}

/**
 * 清除概率送礼获得的coin
 */
fun clearGiftProbabilityCoin() {
    if (ClientConfigManager.xConfig.giftLotterySwitch != 1) {
        // Writes only when a non-zero value is stored, which avoids an edit when nothing needs
        // changing.
        if (StoragePrefs.getDefaultPrefs().getInt("gift_probability_coin", 0) != 0) {
            StoragePrefs.getDefaultPrefs()
                .edit().putInt("gift_probability_coin", 0)
                .apply()
        }
    }
}
