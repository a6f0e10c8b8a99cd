/*
 * Handles a failed gift send by showing the error toast and logging a gift_fail event with the
 * gift id, error message and code. For codes 7712 or 7713 it also reloads shop and avatar data,
 * then toasts the server message. Being a (Throwable) -> Unit, it can be passed wherever an error
 * callback is expected.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

import android.widget.Toast
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toastErrorDefault

class GiftFailureHandler(
    private val giftId: Long,
    private val viewModel: AvatarEquipmentViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val context = App.getContext()
        toastErrorDefault(context, it)
        // Errors that are not KaraHttpException leave code and message null, so the event logs the
        // string "null" for both and the refresh branch is skipped.
        val karaException = it as? KaraHttpException
        val code = karaException?.code
        val message = karaException?.message

        AppLog.logEvent(
            "user",
            "gift_fail",
            hashMapOf(
                "gift_id" to giftId.toString(),
                "error_domain" to message.toString(),
                "error_code" to code.toString()
            )
        )

        if (code == 7712 || code == 7713) {
            launchCoroutine {// 需要刷新商店
                viewModel.avatarRepository.fetchShopBeans(viewModel.isGiftPanel())
                viewModel.avatarRepository.refreshAvatarInitData(false, true)
                message?.let {
                    Toast.makeText(App.getContext(), it, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
