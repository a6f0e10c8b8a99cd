/*
 * A stateless singleton, so one shared instance serves every caller needing a () -> Unit.
 */
package com.telmezo.android.renvolix.sudgame.ui

// 空操作
internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
