/*
 * Takes a lucky-turn lookup result and, when present, copies its openUrl into the popup config and
 * posts that config to show the wheel-of-fortune dialog.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.utils.launchInScope

class LuckyTurnCallback(
    private val viewModel: LiveRoomViewModel,
    private val config: LivePopupConfig,
) : (LuckyTurnBean?) -> Unit {
    override fun invoke(bean: LuckyTurnBean?) {
        // A null bean shows no dialog, and the config is left untouched.
        if (bean != null) {
            viewModel.viewModelScope.launchInScope {
                config.openUrl = bean.openUrl
                viewModel.showWheelOfFortuneDialog.postValue(config)
            }
        }
    }
}
