/*
 * When invoked, launches a view model coroutine that emits 1 on its countdown flow.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

internal class CountDownCoroutine(private val viewModel: AvatarEquipmentViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.launchInCoroutine {
            viewModel._countDownFlow.emit(1)
        }
    }
}
