/*
 * Wraps an Int result code as an inline value class.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep

@Keep
@JvmInline
value class GameOverState(val value: Int) {
    /**
     * Exposes three fixed codes through getters: 1 for win, 2 for lose and 0 for normal. Callers
     * can't reach the private constants directly.
     */
    companion object {

        private val WIN = GameOverState(1)
        private val LOSE = GameOverState(2)
        private val NORMAL = GameOverState(0)

        fun getWin(): GameOverState {
            return WIN
        }

        fun getLose(): GameOverState {
            return LOSE
        }

        fun getNormal(): GameOverState {
            return NORMAL
        }
    }

}
