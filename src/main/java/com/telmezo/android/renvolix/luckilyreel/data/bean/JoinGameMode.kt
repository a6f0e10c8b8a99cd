/*
 * Two join modes, each carrying an integer code: trial 0, real play 1.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

sealed class JoinGameMode(val value: Int) {
    object TryPlayMode: JoinGameMode(0)
    object RealPlayMode: JoinGameMode(1)
}
