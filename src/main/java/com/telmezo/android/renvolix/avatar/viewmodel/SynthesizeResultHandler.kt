/*
 * Handles a successful synthesis by launching a coroutine that emits the item's name, picture and
 * description for the success dialog and then the key and id pair. It also requests shop beans for
 * the current panel mode, refreshes them when requestData is set, and reports true to the optional
 * callback.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import com.telmezo.android.renvolix.avatar.bean.AvatarFragmentSynthesizeResultBean

internal class SynthesizeResultHandler(
    private val viewModel: AvatarEquipmentViewModel,
    private val requestData: Boolean,
    private val callback: ((Boolean) -> Unit)?,
    private val key: String,
    private val id: String
) : Function1<AvatarFragmentSynthesizeResultBean, Unit> {
    override fun invoke(result: AvatarFragmentSynthesizeResultBean) {
        viewModel.launchInCoroutine {
            viewModel._showClothesSynthesizeFragmentSuccessDialog.emit(
                Triple(result.itemName, result.itemPic, result.itemDesc)
            )
            viewModel._synthesisSuccess.emit(key to id)
        }
        viewModel.avatarRepository.fetchShopBeans(viewModel.isGiftPanel())
        if (requestData) {
            viewModel.avatarRepository.refreshShopBeans(false)
        }

        callback?.invoke(true)
    }
}
