/*
 * Callback that stores loaded platform info in AccountManager and then disposes the subscription
 * held in the given reference.
 */
package com.telmezo.android.renvolix.common.account

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.PlatformInfo
import com.telmezo.android.renvolix.utils.RxUtils
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class PlatformsLoadedCallback constructor(
    private val disposable2: Ref.ObjectRef<Disposable?>
) : (List<PlatformInfo>) -> Unit {
    override fun invoke(list: List<PlatformInfo>) {
        AccountManager.apply {
            platformInfoList = list as MutableList<PlatformInfo>
            DebugLog.logDebug("xuser is ${AccountManager.platformInfoList}")
            // The holder is read at call time, so a Disposable assigned after construction is
            // still disposed; a null element is skipped.
            disposable2.element?.let { RxUtils.disposeSubscriptionIfActive(it) }
        }
    }
}
