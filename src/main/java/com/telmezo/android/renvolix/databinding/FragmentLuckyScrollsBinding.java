/*
 * Binds the fragment_lucky_scrolls layout into typed fields. inflate builds the tree, and bind
 * checks four required children in a fixed order before wrapping them together with the
 * ConstraintLayout root. A failed lookup stops the chain at once and throws, so a returned binding
 * always has every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentLuckyScrollsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLuckyScrolls;

  @NonNull
  public final TextView tvTitle;

  private FragmentLuckyScrollsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvLuckyScrolls, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvLuckyScrolls = rvLuckyScrolls;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLuckyScrollsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation, with no parent to supply layout params; the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLuckyScrollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it. The view is not attached
    // here, so the layout's own root comes back for bind.
    View root = inflater.inflate(R.layout.fragment_lucky_scrolls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckyScrollsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Checks run in this order: empty_view, refresh_layout, rv_lucky_scrolls, tv_title. When
    // several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_lucky_scrolls;
      RecyclerView rvLuckyScrolls = ViewBindings.findChildViewById(rootView, id);
      if (rvLuckyScrolls == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type makes it throw
      // ClassCastException.
      return new FragmentLuckyScrollsBinding((ConstraintLayout) rootView, emptyView, refreshLayout,
          rvLuckyScrolls, tvTitle);
    }
    // id still holds the value of the lookup that failed when control lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
