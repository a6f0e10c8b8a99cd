/*
 * Binds the activity_blacklist layout, whose root is a LinearLayout, to typed fields for its back
 * button, title bar, refresh container, list and empty-state view. inflate leads into bind, which
 * checks each required id in turn and either builds the binding or throws, naming the first id it
 * did not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.PokeRefreshLayout;

/**
 * Has no public field for the root, unlike the two billing bindings, so getRoot is the only way to
 * reach it.
 */
public final class ActivityBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView blacklistActivityBack;

  /**
   * An app widget class. The lookup matches by id only, and the assignment in bind casts the
   * result to this type.
   */
  @NonNull
  public final EmptyView blacklistActivityEmptyView;

  @NonNull
  public final RecyclerView blacklistActivityRecyclerview;

  @NonNull
  public final PokeRefreshLayout blacklistActivityRefreshlayout;

  @NonNull
  public final TextView blacklistActivityTitle;

  @NonNull
  public final RelativeLayout blacklistActivityTitleContainer;

  @NonNull
  public final View statusBarView;

  /**
   * Private, so instances exist only after bind has found every view. Arguments are matched by
   * position against the call at the end of bind.
   */
  private ActivityBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView blacklistActivityBack, @NonNull EmptyView blacklistActivityEmptyView,
      @NonNull RecyclerView blacklistActivityRecyclerview,
      @NonNull PokeRefreshLayout blacklistActivityRefreshlayout,
      @NonNull TextView blacklistActivityTitle,
      @NonNull RelativeLayout blacklistActivityTitleContainer, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.blacklistActivityBack = blacklistActivityBack;
    this.blacklistActivityEmptyView = blacklistActivityEmptyView;
    this.blacklistActivityRecyclerview = blacklistActivityRecyclerview;
    this.blacklistActivityRefreshlayout = blacklistActivityRefreshlayout;
    this.blacklistActivityTitle = blacklistActivityTitle;
    this.blacklistActivityTitleContainer = blacklistActivityTitleContainer;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than the parent; bind
    // needs that root, and the parent only provides its LayoutParams.
    View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlacklistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any lookup leaves this labeled block with id still naming the view that was not
    // found, and skips the return.
    missingId: {
      id = R.id.blacklist_activity_back;
      ImageView blacklistActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (blacklistActivityBack == null) {
        break missingId;
      }

      id = R.id.blacklist_activity_empty_view;
      EmptyView blacklistActivityEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (blacklistActivityEmptyView == null) {
        break missingId;
      }

      id = R.id.blacklist_activity_recyclerview;
      RecyclerView blacklistActivityRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (blacklistActivityRecyclerview == null) {
        break missingId;
      }

      id = R.id.blacklist_activity_refreshlayout;
      PokeRefreshLayout blacklistActivityRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (blacklistActivityRefreshlayout == null) {
        break missingId;
      }

      id = R.id.blacklist_activity_title;
      TextView blacklistActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (blacklistActivityTitle == null) {
        break missingId;
      }

      id = R.id.blacklist_activity_title_container;
      RelativeLayout blacklistActivityTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (blacklistActivityTitleContainer == null) {
        break missingId;
      }

      // The id is also looked up by ActivityBillingDetailBinding. Lookups run within each inflated
      // layout, so this layout needs its own view with this id.
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the search covers only views below
      // rootView; a root that is not a LinearLayout throws a ClassCastException here.
      return new ActivityBlacklistBinding((LinearLayout) rootView, blacklistActivityBack,
          blacklistActivityEmptyView, blacklistActivityRecyclerview, blacklistActivityRefreshlayout,
          blacklistActivityTitle, blacklistActivityTitleContainer, statusBarView);
    }
    // For example, if blacklist_activity_back is found but blacklist_activity_empty_view is
    // missing, id holds R.id.blacklist_activity_empty_view, and the message ends with its name in
    // the form package:id/blacklist_activity_empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
