/*
 * Fetches the details of one avatar transaction over HTTP and shows them in a dialog on the
 * current activity, or shows an error toast if the request fails. The request runs in the calling
 * coroutine. Only the dialog step moves onto the UI through the given lifecycle scope.
 */
package com.telmezo.android.renvolix.section.webview

import androidx.lifecycle.LifecycleCoroutineScope
import com.telmezo.android.renvolix.api.HttpApi
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesEggGiftDetailDialog
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesSingleGiftDetailDialog
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.launchOnUi
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

suspend fun avatarTxDetailsCoroutine(
    txId: String,
    detailType: Int,
    scope: LifecycleCoroutineScope
) {
    val api: HttpApi = HttpManager.instance.getApi()
    // Suspends the caller until the server answers; detailType is sent unchanged and also picks
    // which dialog opens below.
    val response = api.getAvatarTXDetails(txId, detailType)

    response.unwrapHttpResponse<AvatarClothesEggDetailBean>(
        onSuccess = { real ->
            scope.launchOnUi {
                // The activity is looked up when the UI block runs, not when the request started;
                // if none is current, the result is dropped without any message.
                KaraBaseActivity.currentActivity()?.let {context->
                    if (detailType == 1) {
                        AvatarClothesSingleGiftDetailDialog.show(context, real, false)
                    } else {
                        AvatarClothesEggGiftDetailDialog.show(context, real, false, true)
                    }

                }
            }
        },
        onError = { bizErr ->
            App.appContext().toastErrorDefault(bizErr)
        })
}
