/*
 * Gives typed access to R.layout.view_stub_friend_feed: a RecyclerViewInViewPager2 list, a title,
 * and a "more" text with its icon under a ConstraintLayout root. inflate builds the layout and
 * passes the root to bind; bind can also be called on a root that is already inflated. bind finds
 * the four children by id in a fixed order. If one is missing, it throws a NullPointerException
 * naming the first missing id, so a returned binding has every field non-null. Unlike its
 * siblings, no field aliases the root, which only getRoot exposes.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;

public final class ViewStubFriendFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field here is a child found by id. Unlike the other bindings, none of them is the
   * root.
   */
  @NonNull
  public final RecyclerViewInViewPager2 friendsRoomList;

  @NonNull
  public final TextView more;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView title;

  private ViewStubFriendFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerViewInViewPager2 friendsRoomList, @NonNull TextView more,
      @NonNull ImageView moreIv, @NonNull TextView title) {
    this.rootView = rootView;
    this.friendsRoomList = friendsRoomList;
    this.more = more;
    this.moreIv = moreIv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubFriendFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubFriendFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the inflater returns this layout's root. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.view_stub_friend_feed, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubFriendFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.friends_room_list;
      // findChildViewById is generic, so a view with this id that is not a
      // RecyclerViewInViewPager2 causes a ClassCastException here instead of a null.
      RecyclerViewInViewPager2 friendsRoomList = ViewBindings.findChildViewById(rootView, id);
      if (friendsRoomList == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout therefore fails only once every child has been found.
      return new ViewStubFriendFeedBinding((ConstraintLayout) rootView, friendsRoomList, more,
          moreIv, title);
    }
    // For example, if friends_room_list and more were found but more_iv was not, id is
    // R.id.more_iv and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
