/*
 * Like count payload for a round; count defaults to 0, ids to null.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep

@Keep
class GameLikeWsRes(
    val count: Int = 0,
    val tUid: String? = null, // 被点赞的用户ID
    val roundId: String? = null,
    val fUid: String? = null, // 点赞用户的ID
)
