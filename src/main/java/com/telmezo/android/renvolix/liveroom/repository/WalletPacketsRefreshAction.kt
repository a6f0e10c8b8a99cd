/*
 * Emits the constant 1 on repository.walletPacketsFlow, which LuckyBagResultHandler triggers.
 */
package com.telmezo.android.renvolix.liveroom.repository

internal class WalletPacketsRefreshAction(
    private val repository: LiveRoomRepository
) {
    suspend operator fun invoke() {
        repository.walletPacketsFlow.emit(1)
    }
}
