/*
 * Passes each game coin description emitted by the game dialog to this fragment's collector.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment

suspend fun LiveRoomFragment.GameDialogObserver() {
    GameDialogFragment.coinDescFlow().collect(GameCoinDescCollector(this))
}
