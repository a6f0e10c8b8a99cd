/*
 * Forwards each CheckResAndInitDialogAction emitted by a flow to the fragment's dispatchResAction,
 * one at a time in emission order.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import kotlinx.coroutines.flow.FlowCollector

internal class ResActionCollector(val receiver: BaseAvFragment<*>): FlowCollector<CheckResAndInitDialogAction> {
    override suspend fun emit(it: CheckResAndInitDialogAction) {
        receiver.dispatchResAction(it)
    }
}
