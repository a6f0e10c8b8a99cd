/*
 * Callback that asks the fragment's view model to leave through exitRoomViaWebSocket.
 */
package com.telmezo.android.renvolix.live.fragment

internal class ExitRoomAction(private val fragment: BaseAvFragment<*>) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.exitRoomViaWebSocket()
    }
}
