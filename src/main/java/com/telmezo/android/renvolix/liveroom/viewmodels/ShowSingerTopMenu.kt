/*
 * Shows the singer top menu only when the current user is the signed-in account.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.data.Current

suspend fun showTopMenuForSinger(current: Current?, viewModel: LiveRoomViewModel) {
    if (AccountManager.isSameUser(current?.user)) {
        viewModel._singerTopMenuUiState.emit(true)
    } else {
        // The hidden state is emitted as null, not false.
        viewModel._singerTopMenuUiState.emit(null)
    }
}
