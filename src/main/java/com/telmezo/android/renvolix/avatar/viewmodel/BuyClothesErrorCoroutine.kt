/*
 * When invoked, launches a view model coroutine that emits the held throwable on its purchase
 * error flow.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

internal class BuyClothesErrorCoroutine(
    private val viewModel: AvatarEquipmentViewModel,
    private val throwable: Throwable
) : Function0<Unit> {
    override fun invoke() {
        viewModel.launchInCoroutine {
            viewModel._buyClothErrorFlow.emit(throwable)
        }
    }
}
