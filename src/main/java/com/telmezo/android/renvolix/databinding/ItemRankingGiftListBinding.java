/*
 * Holds typed references to the item_ranking_gift_list layout under a ConstraintLayout root: three
 * ImageViews, an AvatarView, a FrameLayout, a TextView and a RoundCornerImageView. inflate builds
 * the tree from that layout and passes the root to bind. bind looks up all seven children by id
 * and stops at the first absent one with a NullPointerException that names it. A binding therefore
 * exists only with every field set, and callers read the public final fields rather than searching
 * the tree again.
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

public final class ItemRankingGiftListBinding implements ViewBinding {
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
   * Private and positional: three ImageView parameters share a type, so reordering the arguments
   * still compiles but mixes those views up.
   */
  private ItemRankingGiftListBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRankingGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ranking_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingGiftListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before each lookup, so leaving the block keeps the id of the first view not
      // found. E.g. if the avatar is found but item_ranking_gift_list_avatar_bg is not, the
      // message names that id and the remaining four are never searched.
      id = R.id.item_ranking_gift_list_999;
      // findChildViewById yields null when nothing below the root carries this id, which triggers
      // the break.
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

      // This id is camel case, unlike the snake case ids above, and must match the layout exactly.
      id = R.id.sendGiftIv;
      RoundCornerImageView sendGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the views are passed in
      // constructor order.
      return new ItemRankingGiftListBinding((ConstraintLayout) rootView, itemRankingGiftList999,
          itemRankingGiftListAvatar, itemRankingGiftListAvatarBg, itemRankingGiftListAvatarContainer,
          itemRankingGiftListRankCount, itemRankingGiftListRankType, sendGiftIv);
    }
    // getResourceName gives the package:type/entry form, so for this case the message ends in
    // id/sendGiftIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
