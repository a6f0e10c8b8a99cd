/*
 * Implements every TruthOrDareCallback method as a no-op, so a listener can extend it and override
 * only the events it handles; any event it does not override is silently ignored.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.util

import gamedata.TruthOrDareCard
import gamedata.TruthOrDareGameData

open class TruthOrDareCallbackAdapter : TruthOrDareCallback {
    override fun onRoundStart() {

    }

    override fun onRoundEnd() {

    }

    override fun onRoundReset() {

    }

    override fun onRestart(isRestart: Boolean) {

    }

    override fun onCancelJoin(isCancelJoin: Boolean) {

    }

    override fun onRoundCreate(createBody: TruthOrDareGameData) {

    }

    override fun onPunishFinish() {

    }

    override fun onCardSelected(card: TruthOrDareCard) {

    }

}
