/*
 * Decides from fetched user rewards whether a reward ad may open. A non-blank adUseUpMsg means the
 * limit is reached, so the message is toasted, logged and false is reported. Otherwise the ad page
 * opens and true is reported. Results go to the weak callback, or to the strong one if the weak
 * one was collected.
 */
package com.telmezo.android.renvolix.section.ad

import android.content.Context
import android.widget.Toast
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.UserRewards
import com.telmezo.android.renvolix.utils.ToastUtils
import java.lang.ref.WeakReference

internal class RewardAdStarter(
    private val context: Context,
    private val ref: WeakReference<((Boolean) -> Unit)?>,
    private val callback: ((Boolean) -> Unit)?,
    private val refer: String?,
    private val position: String?,
    private val extra: HashMap<String, String>?
) : (UserRewards?) -> Unit {
    override fun invoke(rewards: UserRewards?) {
        // A null rewards, ad or message counts as not limited, so the ad page still opens.
        if (rewards?.ad?.adUseUpMsg?.isNotBlank() == true) {
            val errorMessage = rewards?.ad?.adUseUpMsg
            ToastUtils.toastMessage(context, errorMessage, Toast.LENGTH_LONG)

            //当前尝试加载广告时若已达到限制，会Toast提示并返回false
            AppLog.logLabelEvent(
                "ad",
                "ad_limited",
            )
            (ref.get() ?: callback)?.invoke(false)
        } else {
            AppLog.logDevEventExtra(
                "ads",
                "before_start_ad",
                mapOf(
                    "refer" to refer.toString(),
                    "position" to position.toString()
                )
            )

            // A null position becomes an empty string, and true is reported as soon as the page is
            // opened, not when the ad finishes.
            AdvertisingManager.openRewardAdPage(context,
                position ?: "",
                refer,
                extra
            )

            (ref.get() ?: callback)?.invoke(true)
        }
    }
}
