/*
 * Binds item_feed_match_follow, whose FrameLayout root holds a ViewFlipper, an ImageView and a
 * TextView. bind requires all three, checks them in that order and throws a NullPointerException
 * naming the first id it cannot find. The finished binding only holds references and changes no
 * view state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for the view R.layout.item_feed_match_follow.
 */
public final class ItemFeedMatchFollowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ViewFlipper shows one child at a time; the binding only exposes it, so the caller decides
   * which child is shown.
   */
  @NonNull
  public final ViewFlipper feedMatchFollowContainer;

  @NonNull
  public final ImageView feedMatchFollowIcon;

  @NonNull
  public final TextView feedMatchFollowJoin;

  private ItemFeedMatchFollowBinding(@NonNull FrameLayout rootView,
      @NonNull ViewFlipper feedMatchFollowContainer, @NonNull ImageView feedMatchFollowIcon,
      @NonNull TextView feedMatchFollowJoin) {
    this.rootView = rootView;
    this.feedMatchFollowContainer = feedMatchFollowContainer;
    this.feedMatchFollowIcon = feedMatchFollowIcon;
    this.feedMatchFollowJoin = feedMatchFollowJoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedMatchFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedMatchFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_match_follow, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException. addView appends,
    // so the new item becomes the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedMatchFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_match_follow_container;
      ViewFlipper feedMatchFollowContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedMatchFollowContainer == null) {
        break missingId;
      }

      id = R.id.feed_match_follow_icon;
      ImageView feedMatchFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedMatchFollowIcon == null) {
        break missingId;
      }

      id = R.id.feed_match_follow_join;
      TextView feedMatchFollowJoin = ViewBindings.findChildViewById(rootView, id);
      if (feedMatchFollowJoin == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check. A root of another type fails with
      // ClassCastException only after every child was found.
      return new ItemFeedMatchFollowBinding((FrameLayout) rootView, feedMatchFollowContainer,
          feedMatchFollowIcon, feedMatchFollowJoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
