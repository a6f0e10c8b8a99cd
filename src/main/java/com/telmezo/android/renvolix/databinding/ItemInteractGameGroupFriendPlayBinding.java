/*
 * Wraps a layout whose root is itself the friend list, a NonInterceptRecyclerView, so rootView and
 * rvFriendList hold the same view. Both inflate overloads build the view from
 * R.layout.item_interact_game_group_friend_play and pass it to bind. bind casts the view and
 * stores it in both fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.sudgame.view.NonInterceptRecyclerView;

public final class ItemInteractGameGroupFriendPlayBinding implements ViewBinding {
  @NonNull
  private final NonInterceptRecyclerView rootView;

  @NonNull
  public final NonInterceptRecyclerView rvFriendList;

  private ItemInteractGameGroupFriendPlayBinding(@NonNull NonInterceptRecyclerView rootView,
      @NonNull NonInterceptRecyclerView rvFriendList) {
    this.rootView = rootView;
    this.rvFriendList = rvFriendList;
  }

  @Override
  @NonNull
  public NonInterceptRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractGameGroupFriendPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractGameGroupFriendPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interact_game_group_friend_play, parent, false);
    // The inflater is never told to attach, so attaching happens here, and parent must be non-null
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractGameGroupFriendPlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here. If the root is not a NonInterceptRecyclerView, this cast
    // throws ClassCastException.
    NonInterceptRecyclerView rvFriendList = (NonInterceptRecyclerView) rootView;

    return new ItemInteractGameGroupFriendPlayBinding((NonInterceptRecyclerView) rootView, rvFriendList);
  }
}
