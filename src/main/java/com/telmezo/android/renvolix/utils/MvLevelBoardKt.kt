@file:JvmName("MvLevelBoardKt")

package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.data.bean.MV

/**
 * The feed card's level frame by the MV's gift-coin level (checkMvCoinLevel): gold and diamond
 * MVs take the special frame, silver and crystal the normal frame, the rest none (org).
 * (GUESS: which coin levels the normal and the special frame stand for is not in the files.)
 */
fun MV.bindLevelBoard(whileNormal: () -> Unit, whileSpecial: () -> Unit, whileOrg: () -> Unit) =
    checkMvCoinLevel(
        diamond = whileSpecial,
        gold = whileSpecial,
        silver = whileNormal,
        crystal = whileNormal,
        normal = whileOrg
    )

/** bindLevelBoard under the static card's name. */
fun MV.setLevelLayouts(normal: () -> Unit, special: () -> Unit, org: () -> Unit) = bindLevelBoard(normal, special, org)
