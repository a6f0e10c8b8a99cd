/*
 * Failure callback for LivePullNewVM's request; it posts null and leaves the cursor unchanged.
 */
package com.telmezo.android.renvolix.live.viewmodels

internal class OnPullNewFailed(val vm: LivePullNewVM) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        vm.response.postValue(null)
    }
}
