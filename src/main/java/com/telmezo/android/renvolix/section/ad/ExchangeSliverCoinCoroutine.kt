/*
 * Spends silver coin on a privilege for a position and reports the result as a Boolean through a
 * weakly held callback. If the exchange request succeeds, the ad config is refreshed and
 * AccountManager.exchangePrivilege is called, and that call's own success or failure decides
 * between true and false. If the exchange request fails, the callback gets false and an error
 * toast is shown. Every result is posted to the main thread and silently dropped if the callback
 * has already been collected.
 */
package com.telmezo.android.renvolix.section.ad

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ExchangePrivilegeRequestBody
import com.telmezo.android.renvolix.utils.AppExecutors
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import java.lang.ref.WeakReference

/**
 * 用银币兑换特权，结果通过弱引用里的回调返回
 */
internal suspend fun exchangeSliverCoinCoroutine(
    position: String,
    ref: WeakReference<((Boolean) -> Unit)?>
) {
    // The request goes to RxUtils.unwrapHttpResponse, which routes the outcome to the success
    // lambda or the error lambda below.
    val observable = HttpManager.getApi().exchangeSliverCoin2Privilege(
        ExchangePrivilegeRequestBody(position)
    )
    RxUtils.unwrapHttpResponse(observable, {
        // success
        AccountManager.fetchAdConfig()
        // The "ref.get()" entry logs "true" when the callback is already gone, so the log shows
        // whether the final result could still be delivered.
        AppLog.logDevEventExtra(
            "ads",
            "sliver_coin",
            mapOf(
                "ref.get()" to (ref.get() == null).toString(),
                "step" to "SliverCoin_callback_success",
                "position" to position
            )
        )
        //拉取用户奖励，成功后，直接成功回调
        AccountManager.exchangePrivilege(null,
            "exchange",
            {
                //在主线程回调
                AppExecutors.runOnMainThread {
                    AppLog.logDevEventExtra(
                        "ads",
                        "sliver_coin",
                        mapOf(
                            "ref.get()" to (ref.get() == null).toString(),
                            "step" to "getUserRewards_callback_success",
                            "position" to position
                        )
                    )
                    // This is the only path that reports true, so a successful coin exchange alone
                    // is not enough and the reward fetch must also succeed.
                    ref.get()?.invoke(true)
                }
            },
            { e ->
                //在主线程回调
                AppExecutors.runOnMainThread {
                    AppLog.logDevEventExtra(
                        "ads",
                        "sliver_coin",
                        mapOf(
                            "ref.get()" to (ref.get() == null).toString(),
                            "step" to "getUserRewards_callback_fail",
                            "msg" to "${e.message}",
                            "position" to position
                        )
                    )
                    ref.get()?.invoke(false)
                }
            })
    }, { e ->
        //在主线程回调
        AppExecutors.runOnMainThread {
            // False is reported before logging and toasting; the toast uses the application
            // context, so it does not depend on the caller still existing.
            ref.get()?.invoke(false)
            AppLog.logDevEventExtra(
                "ads",
                "sliver_coin",
                mapOf(
                    "ref.get()" to (ref.get() == null).toString(),
                    "step" to "SliverCoin_callback_fail",
                    "msg" to "${e.message}",
                    "position" to position
                )
            )

            ToastUtils.toastErrorDefault(App.getAppContext(), e)
        }
    })
}
