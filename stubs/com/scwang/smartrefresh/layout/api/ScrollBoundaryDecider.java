// Stands in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider:
// tells the layout whether its content is at the edge where a pull may start.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
  boolean canRefresh(View content);

  boolean canLoadMore(View content);
}
