/*
 * Holds typed references to the views of item_ranking_gift_list_small under a ConstraintLayout
 * root. It reads the same seven ids, in the same order, as ItemRankingGiftListBinding, so both
 * layouts must keep all of them. The inflate overloads create the tree and hand its root to bind.
 * bind finds each child by id and either builds the binding with all seven set or throws naming
 * the first id it could not find; callers then use the public fields and getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemRankingGiftListSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemRankingGiftList999;

  @NonNull
  public final AvatarView itemRankingGiftListAvatar;

  @NonNull
  public final ImageView itemRankingGiftListAvatarBg;

  @NonNull
  public final FrameLayout itemRankingGiftListAvatarContainer;

  @NonNull
  public final TextView itemRankingGiftListRankCount;

  @NonNull
  public final ImageView itemRankingGiftListRankType;

  @NonNull
  public final RoundCornerImageView sendGiftIv;

  /**
   * bind is the only caller; parameters are positional and several share the ImageView type, so
   * their order must match the call there.
   */
  private ItemRankingGiftListSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemRankingGiftList999, @NonNull AvatarView itemRankingGiftListAvatar,
      @NonNull ImageView itemRankingGiftListAvatarBg,
      @NonNull FrameLayout itemRankingGiftListAvatarContainer,
      @NonNull TextView itemRankingGiftListRankCount,
      @NonNull ImageView itemRankingGiftListRankType, @NonNull RoundCornerImageView sendGiftIv) {
    this.rootView = rootView;
    this.itemRankingGiftList999 = itemRankingGiftList999;
    this.itemRankingGiftListAvatar = itemRankingGiftListAvatar;
    this.itemRankingGiftListAvatarBg = itemRankingGiftListAvatarBg;
    this.itemRankingGiftListAvatarContainer = itemRankingGiftListAvatarContainer;
    this.itemRankingGiftListRankCount = itemRankingGiftListRankCount;
    this.itemRankingGiftListRankType = itemRankingGiftListRankType;
    this.sendGiftIv = sendGiftIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingGiftListSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingGiftListSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent for layout params; the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_ranking_gift_list_small, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingGiftListSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Every lookup first writes its id, so at the break id holds the view that was absent. E.g.
      // if all are present except item_ranking_gift_list_rank_type, the exception names rank_type
      // and sendGiftIv is never looked up.
      id = R.id.item_ranking_gift_list_999;
      // A null result means no view below the root has this id.
      ImageView itemRankingGiftList999 = ViewBindings.findChildViewById(rootView, id);
      if (itemRankingGiftList999 == null) {
        break missingId;
      }

      id = R.id.item_ranking_gift_list_avatar;
      AvatarView itemRankingGiftListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRankingGiftListAvatar == null) {
        break missingId;
      }

      id = R.id.item_ranking_gift_list_avatar_bg;
      ImageView itemRankingGiftListAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemRankingGiftListAvatarBg == null) {
        break missingId;
      }

      id = R.id.item_ranking_gift_list_avatar_container;
      FrameLayout itemRankingGiftListAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRankingGiftListAvatarContainer == null) {
        break missingId;
      }

      id = R.id.item_ranking_gift_list_rank_count;
      TextView itemRankingGiftListRankCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRankingGiftListRankCount == null) {
        break missingId;
      }

      id = R.id.item_ranking_gift_list_rank_type;
      ImageView itemRankingGiftListRankType = ViewBindings.findChildViewById(rootView, id);
      if (itemRankingGiftListRankType == null) {
        break missingId;
      }

      id = R.id.sendGiftIv;
      RoundCornerImageView sendGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftIv == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a ConstraintLayout.
      return new ItemRankingGiftListSmallBinding((ConstraintLayout) rootView,
          itemRankingGiftList999, itemRankingGiftListAvatar, itemRankingGiftListAvatarBg,
          itemRankingGiftListAvatarContainer, itemRankingGiftListRankCount,
          itemRankingGiftListRankType, sendGiftIv);
    }
    // Turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is returned; every break out of the block ends in this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
