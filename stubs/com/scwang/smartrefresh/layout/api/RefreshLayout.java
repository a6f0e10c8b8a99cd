// Stands in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (not on
// Maven Central under this package): the layout as its refresh and load-more listeners see it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
  ViewGroup getLayout();

  RefreshLayout setEnableLoadMore(boolean enabled);

  RefreshLayout setNoMoreData(boolean noMoreData);

  RefreshLayout finishRefresh();

  RefreshLayout finishLoadMore();

  RefreshLayout finishLoadMoreWithNoMoreData();
}
