/*
 * Callbacks MatchGameController fires for each round stage, from game begin through grab, turn,
 * sing, question and result. It calls each one after storing the new round state; every argument
 * may be null.
 */
package com.telmezo.android.renvolix.liveroom.match.game.core

import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchInfoRes
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.data.bean.match.LiveMGRoundInfoRes

interface MatchGameListener{

    fun onRoundInfo(data: LiveMGMatchInfoRes?)

    fun onPlayerRoundStart(user: LiveMGMatchPlayer?, round: LiveMGMatchInfoRes?)

    fun onGameBegin(beginTime: Long)

    fun onRoundStart(round: LiveMGMatchInfoRes?)

    fun onTurnChanged(user: User?, round: LiveMGMatchInfoRes?)

    /**
     * Fired after the controller has already cleared its round, game user and singer.
     */
    fun onRoundResult(data: LiveMGRoundInfoRes?, round: LiveMGMatchInfoRes?)

    fun onSingStart(user: LiveMGMatchPlayer?, round: LiveMGMatchInfoRes?)

}
