// Stands in for SmartRefreshLayout's com.scwang.smartrefresh.layout.listener.OnLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
  void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
