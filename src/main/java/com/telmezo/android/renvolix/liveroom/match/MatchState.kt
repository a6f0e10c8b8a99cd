/*
 * Models the phases of a match as a sealed hierarchy, each paired with a server number: None keeps
 * the default -1, Prepare 0, MatchStart 1, MatchSuccess 2, while GameStart, GameEnd and Gaming all
 * share 3, so serverState alone cannot tell those apart.
 */
package com.telmezo.android.renvolix.liveroom.match

import com.telmezo.android.renvolix.data.bean.match.LiveMGEndRes
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchInfoRes
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchingResult
import com.telmezo.android.renvolix.data.bean.match.Match

sealed class MatchState(private val name: String, val serverState: Int = -1) {

  object None : MatchState("none")

  /**
   * reason and serverToast are vars and can be changed after the state is created.
   */
  data class Prepare(val match: Match?, var reason: String? = null,
                     var serverToast: String? = null) : MatchState("prepare", 0)

  object MatchStart : MatchState("match", 1)

  // 匹配到一轮
  data class MatchSuccess(val result: LiveMGMatchingResult?) : MatchState(
      "match_end", 2)

  object GameStart : MatchState("game_start", 3)

  data class GameEnd(val result: LiveMGEndRes?) : MatchState(
      "game_end", 3)

  data class Gaming(val round: LiveMGMatchInfoRes?) : MatchState("game", 3)
}
