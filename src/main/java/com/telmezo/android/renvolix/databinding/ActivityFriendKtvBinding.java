/*
 * Gives typed access to the friend KTV list layout under a LinearLayout root. It holds an
 * EmptyView, a RecyclerView, a SmartRefreshLayout from the scwang library, a status-bar view, and
 * a RelativeLayout toolbar with a back ImageView. inflate builds R.layout.activity_friend_ktv and
 * delegates to bind. bind resolves all six ids before the constructor runs, so every public field
 * of a returned instance is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFriendKtvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView moreKtvRecyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  private ActivityFriendKtvBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyView,
      @NonNull RecyclerView moreKtvRecyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBarView, @NonNull RelativeLayout toolbar,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.moreKtvRecyclerview = moreKtvRecyclerview;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view bind was given, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityFriendKtvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens in the addView below, so
    // bind always receives the layout root. Passing attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.activity_friend_ktv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run emptyView, moreKtvRecyclerview, refreshLayout, statusBarView, toolbar,
   * toolbarBack. Checking stops at the first missing one, so that is the only id named in the
   * exception.
   */
  @NonNull
  public static ActivityFriendKtvBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyView;
      // The generic lookup casts on assignment, so a view with this id of another type throws
      // ClassCastException, not the missing-view NullPointerException.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.moreKtvRecyclerview;
      RecyclerView moreKtvRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (moreKtvRecyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityFriendKtvBinding((LinearLayout) rootView, emptyView, moreKtvRecyclerview,
          refreshLayout, statusBarView, toolbar, toolbarBack);
    }
    // getResourceName maps the numeric id to its full resource name for the message. For example,
    // a missing toolbarBack view is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
