/*
 * Binds the shared list layout, a RecyclerView, an EmptyView and a SmartRefreshLayout under a
 * FrameLayout root, to final typed fields. Both inflate paths end in bind. bind checks the three
 * ids in order and throws on the first one that is absent, so a returned binding always holds all
 * three views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.basic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCommonListLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView commonCommonRv;

  @NonNull
  public final EmptyView commonEmptyView;

  @NonNull
  public final SmartRefreshLayout commonRefreshLayout;

  private FragmentCommonListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView commonCommonRv, @NonNull EmptyView commonEmptyView,
      @NonNull SmartRefreshLayout commonRefreshLayout) {
    this.rootView = rootView;
    this.commonCommonRv = commonCommonRv;
    this.commonEmptyView = commonEmptyView;
    this.commonRefreshLayout = commonRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached by addView below when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_common_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves the block by break with id naming the absent view; success returns
    // from inside, so the throw below runs only on failure.
    missingId: {
      id = R.id.common_common_rv;
      RecyclerView commonCommonRv = ViewBindings.findChildViewById(rootView, id);
      if (commonCommonRv == null) {
        break missingId;
      }

      id = R.id.common_empty_view;
      EmptyView commonEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyView == null) {
        break missingId;
      }

      id = R.id.common_refresh_layout;
      SmartRefreshLayout commonRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonRefreshLayout == null) {
        break missingId;
      }

      return new FragmentCommonListLayoutBinding((FrameLayout) rootView, commonCommonRv,
          commonEmptyView, commonRefreshLayout);
    }
    // Example: if common_common_rv is found but common_empty_view is not, the second break fires
    // and the message names common_empty_view by its full resource name, without
    // common_refresh_layout ever being searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
