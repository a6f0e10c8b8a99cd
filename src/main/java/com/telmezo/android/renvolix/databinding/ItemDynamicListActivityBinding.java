/*
 * Wraps one inflated item_dynamic_list_activity layout and gives typed references to seventeen of
 * its child views plus the root. Both inflate overloads end in bind. bind looks up each child by
 * resource id in a fixed order and stops at the first one that is absent. If none is absent, it
 * passes all of them to the private constructor. The object holds only final references, so it
 * reflects the view tree as it was at bind time and never looks views up again.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemDynamicListActivityBinding implements ViewBinding {
  /**
   * Top-level view given to bind, which casts it to ConstraintLayout, so a layout with any other
   * root type fails there; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDynamicListActivityArtist;

  @NonNull
  public final RoundCornerImageView itemDynamicListActivityAvatar;

  /**
   * Found below the root by id, so it is a different object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout itemDynamicListActivityContainer;

  @NonNull
  public final TextView itemDynamicListActivityDetail;

  @NonNull
  public final ImageView itemDynamicListActivityDrag;

  @NonNull
  public final ImageView itemDynamicListActivityGiftIv;

  @NonNull
  public final TextView itemDynamicListActivityGiftIvTxt;

  @NonNull
  public final ImageView itemDynamicListActivityGiftUp;

  @NonNull
  public final TextView itemDynamicListActivityGiftUpTxt;

  @NonNull
  public final TextView itemDynamicListActivityNoUser;

  @NonNull
  public final TextView itemDynamicListActivityRank;

  @NonNull
  public final ImageView itemDynamicListActivityRankIcon;

  @NonNull
  public final TextView itemDynamicListActivityTitle;

  @NonNull
  public final TextView itemDynamicListActivityTopic;

  /**
   * user0 to user2 are three separate fields with no shared index; adding a fourth needs a new id,
   * field, constructor parameter and lookup step in bind.
   */
  @NonNull
  public final RoundCornerImageView itemDynamicListActivityUser0;

  @NonNull
  public final RoundCornerImageView itemDynamicListActivityUser1;

  @NonNull
  public final RoundCornerImageView itemDynamicListActivityUser2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Argument order must match the call in bind exactly: noUser and rank, and title and topic, are
   * adjacent TextViews, so swapping them would still compile.
   */
  private ItemDynamicListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDynamicListActivityArtist,
      @NonNull RoundCornerImageView itemDynamicListActivityAvatar,
      @NonNull ConstraintLayout itemDynamicListActivityContainer,
      @NonNull TextView itemDynamicListActivityDetail, @NonNull ImageView itemDynamicListActivityDrag,
      @NonNull ImageView itemDynamicListActivityGiftIv,
      @NonNull TextView itemDynamicListActivityGiftIvTxt,
      @NonNull ImageView itemDynamicListActivityGiftUp,
      @NonNull TextView itemDynamicListActivityGiftUpTxt, @NonNull TextView itemDynamicListActivityNoUser,
      @NonNull TextView itemDynamicListActivityRank,
      @NonNull ImageView itemDynamicListActivityRankIcon,
      @NonNull TextView itemDynamicListActivityTitle, @NonNull TextView itemDynamicListActivityTopic,
      @NonNull RoundCornerImageView itemDynamicListActivityUser0,
      @NonNull RoundCornerImageView itemDynamicListActivityUser1,
      @NonNull RoundCornerImageView itemDynamicListActivityUser2) {
    this.rootView = rootView;
    this.itemDynamicListActivityArtist = itemDynamicListActivityArtist;
    this.itemDynamicListActivityAvatar = itemDynamicListActivityAvatar;
    this.itemDynamicListActivityContainer = itemDynamicListActivityContainer;
    this.itemDynamicListActivityDetail = itemDynamicListActivityDetail;
    this.itemDynamicListActivityDrag = itemDynamicListActivityDrag;
    this.itemDynamicListActivityGiftIv = itemDynamicListActivityGiftIv;
    this.itemDynamicListActivityGiftIvTxt = itemDynamicListActivityGiftIvTxt;
    this.itemDynamicListActivityGiftUp = itemDynamicListActivityGiftUp;
    this.itemDynamicListActivityGiftUpTxt = itemDynamicListActivityGiftUpTxt;
    this.itemDynamicListActivityNoUser = itemDynamicListActivityNoUser;
    this.itemDynamicListActivityRank = itemDynamicListActivityRank;
    this.itemDynamicListActivityRankIcon = itemDynamicListActivityRankIcon;
    this.itemDynamicListActivityTitle = itemDynamicListActivityTitle;
    this.itemDynamicListActivityTopic = itemDynamicListActivityTopic;
    this.itemDynamicListActivityUser0 = itemDynamicListActivityUser0;
    this.itemDynamicListActivityUser1 = itemDynamicListActivityUser1;
    this.itemDynamicListActivityUser2 = itemDynamicListActivityUser2;
  }

  /**
   * Returns the same view instance that was passed to bind, typed as ConstraintLayout through a
   * covariant override of the ViewBinding method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root stays detached and its
   * layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ItemDynamicListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build LayoutParams for that container, but attach
    // is always false. When LayoutInflater attaches by itself it returns the parent, so any
    // attaching is done by hand below and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.item_dynamic_list_activity, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout. rootView must be a ConstraintLayout, and
   * every id below must resolve to a view of the declared type. A missing view gives
   * NullPointerException; a view of the wrong type fails with ClassCastException at its
   * assignment.
   */
  @NonNull
  public static ItemDynamicListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_dynamic_list_activity_artist;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has the id; its generic result is cast to TextView on assignment.
      TextView itemDynamicListActivityArtist = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityArtist == null) {
        break missingId;
      }

      // Checks run in source order, so only the earliest missing view is reported: if detail and
      // title are both absent, the message names item_dynamic_list_activity_detail.
      id = R.id.item_dynamic_list_activity_avatar;
      RoundCornerImageView itemDynamicListActivityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityAvatar == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_container;
      ConstraintLayout itemDynamicListActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityContainer == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_detail;
      TextView itemDynamicListActivityDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityDetail == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_drag;
      ImageView itemDynamicListActivityDrag = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityDrag == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_gift_iv;
      ImageView itemDynamicListActivityGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityGiftIv == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_gift_iv_txt;
      TextView itemDynamicListActivityGiftIvTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityGiftIvTxt == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_gift_up;
      ImageView itemDynamicListActivityGiftUp = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityGiftUp == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_gift_up_txt;
      TextView itemDynamicListActivityGiftUpTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityGiftUpTxt == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_no_user;
      TextView itemDynamicListActivityNoUser = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityNoUser == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_rank;
      TextView itemDynamicListActivityRank = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityRank == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_rank_icon;
      ImageView itemDynamicListActivityRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityRankIcon == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_title;
      TextView itemDynamicListActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityTitle == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_topic;
      TextView itemDynamicListActivityTopic = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityTopic == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_user_0;
      RoundCornerImageView itemDynamicListActivityUser0 = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityUser0 == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_activity_user_1;
      RoundCornerImageView itemDynamicListActivityUser1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityUser1 == null) {
        break missingId;
      }

      // Last check; getting past it means all seventeen lookups returned non-null.
      id = R.id.item_dynamic_list_activity_user_2;
      RoundCornerImageView itemDynamicListActivityUser2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListActivityUser2 == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of the wrong type fails here
      // with ClassCastException, not earlier.
      return new ItemDynamicListActivityBinding((ConstraintLayout) rootView,
          itemDynamicListActivityArtist, itemDynamicListActivityAvatar,
          itemDynamicListActivityContainer, itemDynamicListActivityDetail, itemDynamicListActivityDrag,
          itemDynamicListActivityGiftIv, itemDynamicListActivityGiftIvTxt,
          itemDynamicListActivityGiftUp, itemDynamicListActivityGiftUpTxt, itemDynamicListActivityNoUser,
          itemDynamicListActivityRank, itemDynamicListActivityRankIcon, itemDynamicListActivityTitle,
          itemDynamicListActivityTopic, itemDynamicListActivityUser0, itemDynamicListActivityUser1,
          itemDynamicListActivityUser2);
    }
    // Reached only through a break, with id still holding the value set just before the failed
    // lookup; getResourceName gives the package:type/entry form, e.g. a name ending in
    // id/item_dynamic_list_activity_rank.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
