/*
 * Wraps the fragment_mine_desire_reply layout so callers reach its seven required views through
 * typed final fields. The inflate methods build the tree and pass its root to bind, which checks
 * each id in order and throws naming the first one that is absent. Only a complete set reaches the
 * private constructor, and getRoot returns the RelativeLayout at the top of the tree.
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

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMineDesireReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout btnMineDesire;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlHeaderContainer;

  @NonNull
  public final RecyclerView rvMineDesire;

  @NonNull
  public final View vVerticalLine;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private FragmentMineDesireReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout btnMineDesire,
      @NonNull EmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlHeaderContainer, @NonNull RecyclerView rvMineDesire,
      @NonNull View vVerticalLine) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnMineDesire = btnMineDesire;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rlHeaderContainer = rlHeaderContainer;
    this.rvMineDesire = rvMineDesire;
    this.vVerticalLine = vVerticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineDesireReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved, and the caller must attach
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineDesireReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so bind gets the layout's own root rather than the parent.
    // A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_mine_desire_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineDesireReplyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out of this block to the error path. Success returns from inside the
    // block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_mine_desire;
      RelativeLayout btnMineDesire = ViewBindings.findChildViewById(rootView, id);
      if (btnMineDesire == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Typed as the app's EmptyView class, so a different view class at this id throws
      // ClassCastException at the assignment.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_header_container;
      RelativeLayout rlHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderContainer == null) {
        break missingId;
      }

      id = R.id.rv_mine_desire;
      RecyclerView rvMineDesire = ViewBindings.findChildViewById(rootView, id);
      if (rvMineDesire == null) {
        break missingId;
      }

      id = R.id.v_vertical_line;
      View vVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalLine == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a RelativeLayout throws
      // ClassCastException here, after all seven lookups have passed.
      return new FragmentMineDesireReplyBinding((RelativeLayout) rootView, appbar, btnMineDesire,
          emptyView, refreshLayout, rlHeaderContainer, rvMineDesire, vVerticalLine);
    }
    // Example: if only rv_mine_desire is absent, id holds R.id.rv_mine_desire, and the message
    // ends with :id/rv_mine_desire.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
