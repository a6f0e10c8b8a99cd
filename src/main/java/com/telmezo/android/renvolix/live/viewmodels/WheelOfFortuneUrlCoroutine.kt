package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.live.data.LuckyTurnBean

/**
 * Copies the bean's openUrl into config, changing the caller's object, then posts that config to
 * wheelOfFortuneLiveData.
 */
internal fun LiveViewModel.wheelOfFortuneUrlCoroutine(
    config: LivePopupConfig,
    bean: LuckyTurnBean
) {
    config.openUrl = bean.openUrl
    wheelOfFortuneLiveData.postValue(config)
}
