/*
 * Non-suspending operator that builds a LivePopupConfig from the bean's openUrl and the stored
 * popId. It then posts the config to the view model's wheel-of-fortune LiveData for observers.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.live.data.LuckyTurnBean

class WheelOfFortunePopupCoroutine(
    private val bean: LuckyTurnBean,
    private val popId: String,
    private val viewModel: SongLoadViewModel,
) {
    operator fun invoke() {
        val config = LivePopupConfig(openUrl = bean.openUrl, popId = popId)
        config.openUrl = bean.openUrl
        viewModel.wheelOfFortuneLiveData.postValue(config)
    }
}
