/*
 * Lets the truth-or-dare game report round lifecycle changes, the end of a punishment and card
 * picks to one listener.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.util

import gamedata.TruthOrDareCard
import gamedata.TruthOrDareGameData

interface TruthOrDareCallback {
    fun onRoundStart()
    fun onRoundEnd()
    fun onRoundReset()
    fun onRestart(isRestart: Boolean)
    fun onCancelJoin(isCancelJoin: Boolean)
    fun onRoundCreate(createBody: TruthOrDareGameData)
    fun onPunishFinish()
    fun onCardSelected(card: TruthOrDareCard)
}
