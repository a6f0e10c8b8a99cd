/*
 * Success callback that advances LivePullNewVM's paging state and posts a page only when the
 * cursor changed.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.data.LivePullNewResponse

internal class OnPullNewLoaded(private val vm: LivePullNewVM) : (LivePullNewResponse?) -> Unit {
    override fun invoke(res: LivePullNewResponse?) {
        vm.cursor = res?.pagination?.nextCursor ?: 0L
        // Elvis binds tighter than ==, so a next cursor of 20 keeps paging, while null or 0 ends
        // it.
        vm.getAllData = res?.pagination?.nextCursor ?: 0L == 0L
        if (vm.pullNewUrl.isNullOrBlank()) {
            vm.pullNewUrl = res?.openUrl
        }
        if (vm.currentCursor != vm.cursor) {
            vm.currentCursor = vm.cursor
            vm.response.postValue(res)
        }
    }
}
