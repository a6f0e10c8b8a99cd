/*
 * When a lucky turn result arrives, copies its openUrl into the given wheel config inside the view
 * model scope and posts that config to wheelOfFortuneLiveData. A null result does nothing.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.utils.safeLaunch

class LuckyTurnCallback(private val model: PlaybackViewModel, private val wheelOfFortuneConfig: LivePopupConfig) : (LuckyTurnBean?) -> Unit {
    override fun invoke(it: LuckyTurnBean?) {
        it?.apply {
            model.viewModelScope.safeLaunch {
                wheelOfFortuneConfig.openUrl = it.openUrl
                model.wheelOfFortuneLiveData.postValue(wheelOfFortuneConfig)
            }
        }
    }

}
