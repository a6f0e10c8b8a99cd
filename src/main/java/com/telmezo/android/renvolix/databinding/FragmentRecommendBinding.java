/*
 * Binds the fragment_recommend layout, whose RelativeLayout root holds an EmptyView, a loading
 * view, a RecyclerView and a SmartRefreshLayout. inflate creates the tree and calls bind, which
 * finds the four children by id and otherwise throws for the first one missing. The root is
 * exposed twice, as getRoot and as the rlRoot field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlRoot;

  private FragmentRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull View loadingView,
      @NonNull RecyclerView recommendRecycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.recommendRecycler = recommendRecycler;
    this.refreshLayout = refreshLayout;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView so bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; if
    // loading_view is absent the error names it and the later lookups never run.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recommend_recycler;
      RecyclerView recommendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root view itself is the rl_root layout
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // rootView and rlRoot are the same object, so getRoot() and rlRoot can be used
      // interchangeably; a root that is not a RelativeLayout throws ClassCastException at the cast
      // above.
      return new FragmentRecommendBinding((RelativeLayout) rootView, emptyView, loadingView,
          recommendRecycler, refreshLayout, rlRoot);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
