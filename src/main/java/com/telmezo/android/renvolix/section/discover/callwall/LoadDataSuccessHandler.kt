/*
 * Applies a successful response on the main thread. A refresh replaces the adapter data with the
 * first two groups combined, while a load-more appends only the first group through loadMoreData.
 * A non-null nextDataIndex becomes the next cursor and enables load-more. A null one disables it
 * and marks that there is no more data.
 */
package com.telmezo.android.renvolix.section.discover.callwall

import com.telmezo.android.renvolix.data.bean.CallWallDetailResp
import com.telmezo.android.renvolix.data.bean.CallWallUser
import io.reactivex.functions.Consumer

class LoadDataSuccessHandler(
		private val isRefresh: Boolean,
		private val activity: CallWallActivity) :
		Consumer<CallWallDetailResp> {

	override fun accept(resp: CallWallDetailResp) {
		if (isRefresh) {
			val users = resp?.list?.getOrNull(0)?.users ?: emptyList()
			val users2 = resp?.list?.getOrNull(1)?.users ?: emptyList()
			val list: MutableList<CallWallUser> = mutableListOf()
			list.addAll(users)
			list.addAll(users2)
			activity.callWallAdapter.resetData(list)
		} else {
			val item = resp?.list?.getOrNull(0)
			activity.loadMoreData(item)
		}
		val nextDataIndex = resp.nextDataIndex
		if (nextDataIndex != null) {
			activity.dataIndex = nextDataIndex
			activity.callWallBinding.callWallRefreshLayout.setEnableLoadMore(true)
		} else {
			activity.callWallBinding.callWallRefreshLayout.setEnableLoadMore(false)
		}
		if (isRefresh) {
			activity.callWallBinding.callWallEmptyView.loadComplete()
			activity.callWallBinding.callWallRefreshLayout.finishRefresh()
		} else {
			if (nextDataIndex == null) {
				activity.callWallBinding.callWallRefreshLayout.finishLoadMoreWithNoMoreData()
			} else {
				activity.callWallBinding.callWallRefreshLayout.finishLoadMore()
			}
		}
		// After either path, an empty adapter shows the empty view, even after a load-more.
		if (activity.callWallAdapter.data.isEmpty()) {
			activity.callWallBinding.callWallEmptyView.loadEmpty()
		}
	}
}
