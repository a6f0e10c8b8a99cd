/*
 * A callback that forwards each invocation to the fragment view model's sudGameMatch.
 */
package com.telmezo.android.renvolix.sudgame.ui

/**
 * 匹配动作
 */
internal class MatchAction(private val fragment: SudGameFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.mViewModel.sudGameMatch()
    }
}
