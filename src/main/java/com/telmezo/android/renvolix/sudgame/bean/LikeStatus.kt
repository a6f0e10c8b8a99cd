/*
 * Sealed like states with integer codes. Liked, with 1, is the only one.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep

@Keep
sealed class LikeStatus(val value: Int) {
    object Liked : LikeStatus(1)
}
