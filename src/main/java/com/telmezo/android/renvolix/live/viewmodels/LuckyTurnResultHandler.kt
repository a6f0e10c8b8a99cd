package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.utils.launchWithScope
import androidx.lifecycle.viewModelScope

/**
 * Builds the callback for a lucky-turn request. A non-null bean launches
 * wheelOfFortuneUrlCoroutine in viewModelScope, which posts config carrying the bean's URL; a null
 * bean does nothing.
 */
internal fun LiveViewModel.luckyTurnResultHandler(
    config: LivePopupConfig
): (LuckyTurnBean?) -> Unit {
    return {
        if (it != null) {
            viewModelScope.launchWithScope {
                wheelOfFortuneUrlCoroutine(config, it)
            }
        }
    }
}
