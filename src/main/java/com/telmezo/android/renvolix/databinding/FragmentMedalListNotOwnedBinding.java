/*
 * Binds the two required children of the not-owned medal list layout, a SmartRefreshLayout and a
 * RecyclerView, to typed final fields. Both inflate methods funnel into bind. bind looks each
 * child up by ID under the root and throws, naming the first ID it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMedalListNotOwnedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvNotOwnedMedalThemes;

  private FragmentMedalListNotOwnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvNotOwnedMedalThemes) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvNotOwnedMedalThemes = rvNotOwnedMedalThemes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalListNotOwnedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedalListNotOwnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the binding wraps the inflated root, not the
    // parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_medal_list_not_owned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalListNotOwnedBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the throw after the block can name the missing view.
    // refresh_layout is checked first, so if both children are absent, only refresh_layout is
    // reported.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_not_owned_medal_themes;
      RecyclerView rvNotOwnedMedalThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotOwnedMedalThemes == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups. A root of the wrong type that still has
      // both children fails with ClassCastException.
      return new FragmentMedalListNotOwnedBinding((ConstraintLayout) rootView, refreshLayout,
          rvNotOwnedMedalThemes);
    }
    // Resolves the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
