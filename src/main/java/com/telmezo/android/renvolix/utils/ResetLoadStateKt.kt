@file:JvmName("ResetLoadStateKt")

package com.telmezo.android.renvolix.utils

import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.telmezo.android.renvolix.widget.EmptyView

/**
 * A failed page load: the refresh and load-more indicators stop; with nothing loaded yet the
 * load view shows the failure (its retry), otherwise the rows already shown stay.
 */
fun resetLoadState(data: List<*>, refreshLayout: SmartRefreshLayout, loadView: EmptyView) {
    refreshLayout.finishRefresh()
    refreshLayout.finishLoadMore()
    if (data.isEmpty()) {
        loadView.visibility = View.VISIBLE
        loadView.loadFail()
    } else {
        loadView.loadComplete()
    }
}
