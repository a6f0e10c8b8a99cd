/*
 * Models the phases of a match round as a sealed hierarchy. Each phase carries a display name and
 * a server state code, and most also carry the match info. Grab, start and turn all share code 0,
 * so the code alone does not tell those phases apart.
 */
package com.telmezo.android.renvolix.liveroom.match

import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchInfoRes
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.data.bean.match.LiveMGRoundInfoRes

/**
 * serverState defaults to -1, which only NoneState uses.
 */
sealed class LiveMGMatchState(val name: String, val serverState: Int = -1) {
    object NoneState: LiveMGMatchState("none")
    data class GrabState(val round: LiveMGMatchInfoRes?): LiveMGMatchState("grab", 0)
    data class AnalyzeState(val user: LiveMGMatchPlayer?, val round: LiveMGMatchInfoRes?): LiveMGMatchState("analyze", 2)
    data class StartState(val round: LiveMGMatchInfoRes?): LiveMGMatchState("start", 0)
    data class SingState(val user: LiveMGMatchPlayer?, val round: LiveMGMatchInfoRes?): LiveMGMatchState("sing", 1)
    /**
     * Only the end phase carries the round result, alongside the player and the match info.
     */
    data class EndState(val result: LiveMGRoundInfoRes?, val user: LiveMGMatchPlayer?, val round: LiveMGMatchInfoRes?): LiveMGMatchState("end", 3)
    data class TurnState(val user: LiveMGMatchPlayer?, val round: LiveMGMatchInfoRes?): LiveMGMatchState("turn", 0)
}
