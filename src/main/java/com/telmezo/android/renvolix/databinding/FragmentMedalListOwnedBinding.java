/*
 * Binds the three required children of the owned medal list layout to typed final fields: a
 * SmartRefreshLayout, a RecyclerView and an EmptyView. Both inflate methods end in bind, and bind
 * can also take a root that was inflated elsewhere. bind checks each child by ID in a fixed order
 * and builds the binding only when all three exist.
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
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMedalListOwnedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvOwnedMedalList;

  @NonNull
  public final EmptyView rvOwnedMedalTvEmpty;

  private FragmentMedalListOwnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvOwnedMedalList,
      @NonNull EmptyView rvOwnedMedalTvEmpty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvOwnedMedalList = rvOwnedMedalList;
    this.rvOwnedMedalTvEmpty = rvOwnedMedalTvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalListOwnedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedalListOwnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself for bind.
    // Attaching, if requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_medal_list_owned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalListOwnedBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that after a break it names the view that was not
    // found.
    int id;
    // The lookup order is refresh_layout, rv_owned_medal_list, rv_owned_medal_tv_empty. With both
    // the list and the empty view missing, only rv_owned_medal_list is reported.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_owned_medal_list;
      RecyclerView rvOwnedMedalList = ViewBindings.findChildViewById(rootView, id);
      if (rvOwnedMedalList == null) {
        break missingId;
      }

      id = R.id.rv_owned_medal_tv_empty;
      EmptyView rvOwnedMedalTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rvOwnedMedalTvEmpty == null) {
        break missingId;
      }

      // The root cast happens only once all three children are found, so a wrong root type
      // surfaces here as ClassCastException.
      return new FragmentMedalListOwnedBinding((ConstraintLayout) rootView, refreshLayout,
          rvOwnedMedalList, rvOwnedMedalTvEmpty);
    }
    // Converts the failing ID to its resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
