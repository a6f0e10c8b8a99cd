// Stands in for SmartRefreshLayout's com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter:
// the default decider, a pull may start when the content cannot scroll further in that direction.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

public class ScrollBoundaryDeciderAdapter implements ScrollBoundaryDecider {
  @Override
  public boolean canRefresh(View content) {
    return content != null && !content.canScrollVertically(-1);
  }

  @Override
  public boolean canLoadMore(View content) {
    return content != null && !content.canScrollVertically(1);
  }
}
