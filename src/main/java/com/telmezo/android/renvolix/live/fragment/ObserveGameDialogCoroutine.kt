/*
 * Collects the game dialog flow, passing each emitted value to a GameDialogStateCollector bound to
 * this fragment.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment

internal suspend fun BaseAvFragment<*>.observeGameDialog() {
    GameDialogFragment.needShowGameDialog.collect(GameDialogStateCollector(this))
}
