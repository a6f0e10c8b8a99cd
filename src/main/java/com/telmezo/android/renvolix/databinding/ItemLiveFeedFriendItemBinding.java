/*
 * Binds the item_live_feed_friend_item tree, giving typed fields for an AvatarView, a
 * RoundCornerImageView and two TextViews under a ConstraintLayout root. inflate builds the tree
 * and calls bind; bind looks up the four children in order and returns a complete instance or
 * throws for the first missing view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemLiveFeedFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and assigned only in the constructor, so each instance keeps referring
   * to the tree passed to bind.
   */
  @NonNull
  public final AvatarView itemLiveFeedFriendAnchorAvatar;

  @NonNull
  public final TextView itemLiveFeedFriendAnchorName;

  @NonNull
  public final RoundCornerImageView itemLiveFeedFriendAvatar;

  @NonNull
  public final TextView itemLiveFeedFriendName;

  /**
   * Private, so instances only come from bind after all four lookups succeed.
   */
  private ItemLiveFeedFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemLiveFeedFriendAnchorAvatar,
      @NonNull TextView itemLiveFeedFriendAnchorName,
      @NonNull RoundCornerImageView itemLiveFeedFriendAvatar,
      @NonNull TextView itemLiveFeedFriendName) {
    this.rootView = rootView;
    this.itemLiveFeedFriendAnchorAvatar = itemLiveFeedFriendAnchorAvatar;
    this.itemLiveFeedFriendAnchorName = itemLiveFeedFriendAnchorName;
    this.itemLiveFeedFriendAvatar = itemLiveFeedFriendAvatar;
    this.itemLiveFeedFriendName = itemLiveFeedFriendName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveFeedFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveFeedFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent's layout parameters; the addView below attaches
    // it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_feed_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveFeedFriendItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so its value at a break is the id of the view that was not found.
    int id;
    missingId: {
      // Order fixes which view is reported: if the anchor avatar and anchor name exist but
      // item_live_feed_friend_avatar does not, id stays at that avatar and
      // item_live_feed_friend_name is never searched.
      id = R.id.item_live_feed_friend_anchor_avatar;
      AvatarView itemLiveFeedFriendAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedFriendAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.item_live_feed_friend_anchor_name;
      TextView itemLiveFeedFriendAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedFriendAnchorName == null) {
        break missingId;
      }

      id = R.id.item_live_feed_friend_avatar;
      RoundCornerImageView itemLiveFeedFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedFriendAvatar == null) {
        break missingId;
      }

      id = R.id.item_live_feed_friend_name;
      TextView itemLiveFeedFriendName = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedFriendName == null) {
        break missingId;
      }

      // Reached only after all four lookups return views; the root cast throws ClassCastException
      // for a non-ConstraintLayout root.
      return new ItemLiveFeedFriendItemBinding((ConstraintLayout) rootView,
          itemLiveFeedFriendAnchorAvatar, itemLiveFeedFriendAnchorName, itemLiveFeedFriendAvatar,
          itemLiveFeedFriendName);
    }
    // getResourceName converts the leftover id into its package:type/name string, so the message
    // for the example above ends in id/item_live_feed_friend_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
