/*
 * Holds typed references to the nineteen views of one live-feed card layout, so callers can set
 * them without repeated lookups. Either inflate overload builds the layout from
 * R.layout.item_live_feed_live and passes its root to bind. bind finds each required child by id
 * and fails fast if one is absent. The root must be a ConstraintLayout, and it is kept both as the
 * private root and as the public itemLiveFeedLiveRoot field. Instances cannot change once built
 * and hold nothing beyond the stored view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * The constructor is private, so every instance comes from bind and has passed its missing-view
 * checks; callers obtain one from inflate or bind.
 */
public final class ItemLiveFeedLiveBinding implements ViewBinding {
  /**
   * The same object as itemLiveFeedLiveRoot; it is private and exposed only through getRoot, which
   * returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView itemLiveFeedLiveCover;

  @NonNull
  public final RoundCornerImageView itemLiveFeedLiveCoverShadow;

  @NonNull
  public final TextView itemLiveFeedLiveHotCount;

  @NonNull
  public final LinearLayout itemLiveFeedLiveLabelText;

  @NonNull
  public final TextView itemLiveFeedLiveLabelTextBottom;

  @NonNull
  public final TextView itemLiveFeedLiveLabelTextTop;

  @NonNull
  public final ImageView itemLiveFeedLiveLeftIcon;

  @NonNull
  public final GradientTextView itemLiveFeedLiveOfficialRecommend;

  @NonNull
  public final LinearLayout itemLiveFeedLiveOfficialRecommendContainer;

  @NonNull
  public final ImageView itemLiveFeedLiveOfficialRecommendIcon;

  @NonNull
  public final ImageView itemLiveFeedLivePlayAnimate;

  @NonNull
  public final View itemLiveFeedLivePlayBg;

  @NonNull
  public final RelativeLayout itemLiveFeedLivePlayContainer;

  @NonNull
  public final TextView itemLiveFeedLivePlayName;

  @NonNull
  public final TextView itemLiveFeedLiveRoomName;

  @NonNull
  public final TextView itemLiveFeedLiveRoomRank;

  /**
   * Not found by a child lookup: bind fills this with rootView itself, so it equals getRoot(), and
   * changing the layout's root type breaks the cast in bind.
   */
  @NonNull
  public final ConstraintLayout itemLiveFeedLiveRoot;

  @NonNull
  public final RoundCornerImageView itemLiveFeedLiveTopTip;

  @NonNull
  public final TextView itemLiveFeedLiveUserName;

  /**
   * Only bind can create an instance; this stores each argument unchanged and checks nothing
   * itself, relying on bind to have rejected absent views.
   */
  private ItemLiveFeedLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemLiveFeedLiveCover,
      @NonNull RoundCornerImageView itemLiveFeedLiveCoverShadow,
      @NonNull TextView itemLiveFeedLiveHotCount, @NonNull LinearLayout itemLiveFeedLiveLabelText,
      @NonNull TextView itemLiveFeedLiveLabelTextBottom,
      @NonNull TextView itemLiveFeedLiveLabelTextTop, @NonNull ImageView itemLiveFeedLiveLeftIcon,
      @NonNull GradientTextView itemLiveFeedLiveOfficialRecommend,
      @NonNull LinearLayout itemLiveFeedLiveOfficialRecommendContainer,
      @NonNull ImageView itemLiveFeedLiveOfficialRecommendIcon,
      @NonNull ImageView itemLiveFeedLivePlayAnimate, @NonNull View itemLiveFeedLivePlayBg,
      @NonNull RelativeLayout itemLiveFeedLivePlayContainer,
      @NonNull TextView itemLiveFeedLivePlayName, @NonNull TextView itemLiveFeedLiveRoomName,
      @NonNull TextView itemLiveFeedLiveRoomRank, @NonNull ConstraintLayout itemLiveFeedLiveRoot,
      @NonNull RoundCornerImageView itemLiveFeedLiveTopTip,
      @NonNull TextView itemLiveFeedLiveUserName) {
    this.rootView = rootView;
    this.itemLiveFeedLiveCover = itemLiveFeedLiveCover;
    this.itemLiveFeedLiveCoverShadow = itemLiveFeedLiveCoverShadow;
    this.itemLiveFeedLiveHotCount = itemLiveFeedLiveHotCount;
    this.itemLiveFeedLiveLabelText = itemLiveFeedLiveLabelText;
    this.itemLiveFeedLiveLabelTextBottom = itemLiveFeedLiveLabelTextBottom;
    this.itemLiveFeedLiveLabelTextTop = itemLiveFeedLiveLabelTextTop;
    this.itemLiveFeedLiveLeftIcon = itemLiveFeedLiveLeftIcon;
    this.itemLiveFeedLiveOfficialRecommend = itemLiveFeedLiveOfficialRecommend;
    this.itemLiveFeedLiveOfficialRecommendContainer = itemLiveFeedLiveOfficialRecommendContainer;
    this.itemLiveFeedLiveOfficialRecommendIcon = itemLiveFeedLiveOfficialRecommendIcon;
    this.itemLiveFeedLivePlayAnimate = itemLiveFeedLivePlayAnimate;
    this.itemLiveFeedLivePlayBg = itemLiveFeedLivePlayBg;
    this.itemLiveFeedLivePlayContainer = itemLiveFeedLivePlayContainer;
    this.itemLiveFeedLivePlayName = itemLiveFeedLivePlayName;
    this.itemLiveFeedLiveRoomName = itemLiveFeedLiveRoomName;
    this.itemLiveFeedLiveRoomRank = itemLiveFeedLiveRoomRank;
    this.itemLiveFeedLiveRoot = itemLiveFeedLiveRoot;
    this.itemLiveFeedLiveTopTip = itemLiveFeedLiveTopTip;
    this.itemLiveFeedLiveUserName = itemLiveFeedLiveUserName;
  }

  /**
   * Returns the view that was passed to bind, the layout's top-level ConstraintLayout; callers
   * attach or add this view, not any of the child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root's layout attributes are
   * not resolved against any container, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ItemLiveFeedLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent may be null only when attachToParent is false,
   * because attaching calls parent.addView.
   */
  @NonNull
  public static ItemLiveFeedLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params
    // and returns the item root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_live_feed_live, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout. It throws NullPointerException naming the
   * first absent id, or ClassCastException if rootView is not a ConstraintLayout. The lookups
   * follow field order, so when several children are missing only the earliest in that order is
   * reported.
   */
  @NonNull
  public static ItemLiveFeedLiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is assigned before each lookup so that, when a break leaves the block, it still holds the
    // id that failed and the code after the block can name it.
    missingId: {
      id = R.id.item_live_feed_live_cover;
      RoundCornerImageView itemLiveFeedLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveCover == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_cover_shadow;
      RoundCornerImageView itemLiveFeedLiveCoverShadow = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveCoverShadow == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_hot_count;
      TextView itemLiveFeedLiveHotCount = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveHotCount == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_label_text;
      LinearLayout itemLiveFeedLiveLabelText = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveLabelText == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_label_text_bottom;
      TextView itemLiveFeedLiveLabelTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveLabelTextBottom == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_label_text_top;
      TextView itemLiveFeedLiveLabelTextTop = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveLabelTextTop == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_left_icon;
      ImageView itemLiveFeedLiveLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveLeftIcon == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_official_recommend;
      GradientTextView itemLiveFeedLiveOfficialRecommend = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveOfficialRecommend == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_official_recommend_container;
      LinearLayout itemLiveFeedLiveOfficialRecommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveOfficialRecommendContainer == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_official_recommend_icon;
      ImageView itemLiveFeedLiveOfficialRecommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveOfficialRecommendIcon == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_play_animate;
      ImageView itemLiveFeedLivePlayAnimate = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLivePlayAnimate == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_play_bg;
      View itemLiveFeedLivePlayBg = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLivePlayBg == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_play_container;
      RelativeLayout itemLiveFeedLivePlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLivePlayContainer == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_play_name;
      TextView itemLiveFeedLivePlayName = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLivePlayName == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_room_name;
      TextView itemLiveFeedLiveRoomName = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveRoomName == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_room_rank;
      TextView itemLiveFeedLiveRoomRank = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveRoomRank == null) {
        break missingId;
      }

      // Taken by casting because it is rootView itself; it adds no missing-id check, and id still
      // holds the previous, successfully found value.
      ConstraintLayout itemLiveFeedLiveRoot = (ConstraintLayout) rootView;

      id = R.id.item_live_feed_live_top_tip;
      RoundCornerImageView itemLiveFeedLiveTopTip = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveTopTip == null) {
        break missingId;
      }

      id = R.id.item_live_feed_live_user_name;
      TextView itemLiveFeedLiveUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveFeedLiveUserName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; rootView is cast again for the
      // private root, giving the same object as itemLiveFeedLiveRoot.
      return new ItemLiveFeedLiveBinding((ConstraintLayout) rootView, itemLiveFeedLiveCover,
          itemLiveFeedLiveCoverShadow, itemLiveFeedLiveHotCount, itemLiveFeedLiveLabelText,
          itemLiveFeedLiveLabelTextBottom, itemLiveFeedLiveLabelTextTop, itemLiveFeedLiveLeftIcon,
          itemLiveFeedLiveOfficialRecommend, itemLiveFeedLiveOfficialRecommendContainer,
          itemLiveFeedLiveOfficialRecommendIcon, itemLiveFeedLivePlayAnimate, itemLiveFeedLivePlayBg,
          itemLiveFeedLivePlayContainer, itemLiveFeedLivePlayName, itemLiveFeedLiveRoomName,
          itemLiveFeedLiveRoomRank, itemLiveFeedLiveRoot, itemLiveFeedLiveTopTip,
          itemLiveFeedLiveUserName);
    }
    // getResourceName turns the integer id into its full resource name, so a missing user-name
    // view is reported by a name ending in id/item_live_feed_live_user_name rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that catches a layout mismatch must catch that type;
    // the message ends with the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
