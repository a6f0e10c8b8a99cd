/*
 * Holds a typed reference to the single RecyclerView of the layout_sing_publish_friends_support
 * layout, under a LinearLayout root. The inflate overloads inflate the layout and optionally
 * attach it, then delegate to bind. bind looks up the list by id and builds the holder, or throws
 * a NullPointerException naming the missing id. Because the constructor is private, every instance
 * comes from bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutSingPublishFriendsSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFriends;

  private LayoutSingPublishFriendsSupportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFriends) {
    this.rootView = rootView;
    this.rvFriends = rvFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingPublishFriendsSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingPublishFriendsSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so inflate returns the inflated root itself and not
    // the parent. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.layout_sing_publish_friends_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingPublishFriendsSupportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, id can hold nothing but R.id.rv_friends when the block is left by the
    // break.
    missingId: {
      id = R.id.rv_friends;
      RecyclerView rvFriends = ViewBindings.findChildViewById(rootView, id);
      if (rvFriends == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here instead of the
      // missing-id error.
      return new LayoutSingPublishFriendsSupportBinding((LinearLayout) rootView, rvFriends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
