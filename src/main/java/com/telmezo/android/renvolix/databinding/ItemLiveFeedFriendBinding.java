/*
 * Binds the item_live_feed_friend tree, exposing its single RecyclerViewInViewPager2 under a
 * ConstraintLayout root; inflate creates the tree and calls bind, which resolves the list or
 * throws.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;

public final class ItemLiveFeedFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerViewInViewPager2 itemLiveFeedFriendRecycler;

  private ItemLiveFeedFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerViewInViewPager2 itemLiveFeedFriendRecycler) {
    this.rootView = rootView;
    this.itemLiveFeedFriendRecycler = itemLiveFeedFriendRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFeedFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveFeedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; addView attaches afterwards when requested, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_feed_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveFeedFriendBinding bind(@NonNull View rootView) {
    // One lookup, so the id constant is used inline for both the search and the error message
    // instead of a tracked id variable; the resource name makes the message end in
    // id/item_live_feed_friend_recycler.
    RecyclerViewInViewPager2 itemLiveFeedFriendRecycler = ViewBindings.findChildViewById(rootView, R.id.item_live_feed_friend_recycler);
    if (itemLiveFeedFriendRecycler == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_live_feed_friend_recycler);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the root is not a ConstraintLayout.
    return new ItemLiveFeedFriendBinding((ConstraintLayout) rootView, itemLiveFeedFriendRecycler);
  }
}
