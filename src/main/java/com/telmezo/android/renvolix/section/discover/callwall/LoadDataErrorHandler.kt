/*
 * Handles a failed request. A failed refresh clears the list and shows a fail view with a retry,
 * while a failed load-more only stops the spinner. Both show an error toast.
 */
package com.telmezo.android.renvolix.section.discover.callwall

import com.telmezo.android.renvolix.utils.toastError
import io.reactivex.functions.Consumer

class LoadDataErrorHandler(
		private val isRefresh: Boolean,
		private val activity: CallWallActivity) :
		Consumer<Throwable> {

	override fun accept(e: Throwable) {
		if (isRefresh) {
			activity.callWallAdapter.resetData(emptyList())
			activity.callWallBinding.callWallRefreshLayout.finishRefresh()
			activity.callWallBinding.callWallEmptyView.loadFail(activity.retryListener)
		} else {
			activity.callWallBinding.callWallRefreshLayout.finishLoadMore()
		}
		activity.toastError(e)
	}
}
