/*
 * Builds a song effect listener tied to a LiveViewModel. Pre-clicks are only logged, along with
 * whether the effect can be used. A click either pauses singing or posts the effect for observers
 * to apply.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.widget.SongControlViewNew

class EffectControlListenerFactory(val model: LiveViewModel) : () -> SongControlViewNew.SongEffectListener {
    override fun invoke(): SongControlViewNew.SongEffectListener {
        return object : SongControlViewNew.SongEffectListener {
            override fun onEffectPreClick(effect: AudioEffect, canUse: Boolean) {
                model.liveLog.logEffectUse(effect, canUse)
            }

            override fun onClickEffect(position: Int, effect: Int, isvipeffect: Boolean) {
                DebugLog.logDebug("set effect $effect")
                // A VIP effect picked by a non-member pauses singing and posts no effect.
                if (isvipeffect && !AccountManager.instance.isMember()) {
                    model.newLiveSingState(LiveSingState.LiveSingStatePause)
                } else {
                    // The pair holds the effect id first and the list position second.
                    model.liveSoundEffect.postValue(Pair<Int, Int>(effect, position))
                }
            }
        }
    }

}
