/*
 * Wraps an inflated item_favorite_banner_activity layout, whose root is a ConstraintLayout, and
 * holds direct references to eleven of its child views so callers do not have to look them up
 * again. Both inflate overloads build the view tree and hand it to bind. bind resolves every child
 * by id and either returns a fully populated binding or throws. All fields are final and are set
 * only through the private constructor, so a binding refers to exactly one tree and every view
 * field is non-null once it is built.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemFavoriteBannerActivityBinding implements ViewBinding {
  /**
   * Root of the tree that all the other fields belong to; getRoot returns it so the caller can
   * attach or display it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is a child that bind found under its own layout id; the fields are
   * final, so using a different view means building a new binding.
   */
  @NonNull
  public final AvatarView itemFavoriteBannerActivityAvatar;

  @NonNull
  public final TextView itemFavoriteBannerActivityDetail;

  @NonNull
  public final ImageView itemFavoriteBannerActivityGiftIv;

  @NonNull
  public final TextView itemFavoriteBannerActivityGiftIvTxt;

  @NonNull
  public final ImageView itemFavoriteBannerActivityGiftUp;

  @NonNull
  public final TextView itemFavoriteBannerActivityGiftUpTxt;

  @NonNull
  public final TextView itemFavoriteBannerActivitySubtitle;

  @NonNull
  public final TextView itemFavoriteBannerActivityTitle;

  @NonNull
  public final ImageView itemFavoriteBannerBg;

  @NonNull
  public final TextView itemFavoriteBannerMore;

  @NonNull
  public final TextView itemFavoriteBannerTitle;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ItemFavoriteBannerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemFavoriteBannerActivityAvatar,
      @NonNull TextView itemFavoriteBannerActivityDetail,
      @NonNull ImageView itemFavoriteBannerActivityGiftIv,
      @NonNull TextView itemFavoriteBannerActivityGiftIvTxt,
      @NonNull ImageView itemFavoriteBannerActivityGiftUp,
      @NonNull TextView itemFavoriteBannerActivityGiftUpTxt,
      @NonNull TextView itemFavoriteBannerActivitySubtitle,
      @NonNull TextView itemFavoriteBannerActivityTitle, @NonNull ImageView itemFavoriteBannerBg,
      @NonNull TextView itemFavoriteBannerMore, @NonNull TextView itemFavoriteBannerTitle) {
    this.rootView = rootView;
    this.itemFavoriteBannerActivityAvatar = itemFavoriteBannerActivityAvatar;
    this.itemFavoriteBannerActivityDetail = itemFavoriteBannerActivityDetail;
    this.itemFavoriteBannerActivityGiftIv = itemFavoriteBannerActivityGiftIv;
    this.itemFavoriteBannerActivityGiftIvTxt = itemFavoriteBannerActivityGiftIvTxt;
    this.itemFavoriteBannerActivityGiftUp = itemFavoriteBannerActivityGiftUp;
    this.itemFavoriteBannerActivityGiftUpTxt = itemFavoriteBannerActivityGiftUpTxt;
    this.itemFavoriteBannerActivitySubtitle = itemFavoriteBannerActivitySubtitle;
    this.itemFavoriteBannerActivityTitle = itemFavoriteBannerActivityTitle;
    this.itemFavoriteBannerBg = itemFavoriteBannerBg;
    this.itemFavoriteBannerMore = itemFavoriteBannerMore;
    this.itemFavoriteBannerTitle = itemFavoriteBannerTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into layout
   * params until a container gives the view params of its own.
   */
  @NonNull
  public static ItemFavoriteBannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so the root gets layout params
   * generated from parent while the add, if wanted, is done explicitly below; parent is
   * dereferenced when attachToParent is true and must be non-null then.
   */
  @NonNull
  public static ItemFavoriteBannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_banner_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first one absent; for example, if the
   * avatar is present but the detail text is not, id holds R.id.itemFavoriteBanner_activity_detail
   * when the block is left, and the exception names that resource.
   */
  @NonNull
  public static ItemFavoriteBannerActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every successful path returns from inside the block, so reaching the code after it means a
    // lookup failed.
    missingId: {
      // id is reassigned before each lookup, so it always names the view being searched at the
      // moment a break happens.
      id = R.id.itemFavoriteBanner_activity_avatar;
      // findChildViewById returns null when no view under rootView carries this id; a view with
      // this id that is not an AvatarView fails with ClassCastException at this assignment
      // instead.
      AvatarView itemFavoriteBannerActivityAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerActivityAvatar == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_activity_detail;
      TextView itemFavoriteBannerActivityDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerActivityDetail == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_activity_gift_iv;
      ImageView itemFavoriteBannerActivityGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerActivityGiftIv == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_activity_gift_iv_txt;
      TextView itemFavoriteBannerActivityGiftIvTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerActivityGiftIvTxt == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_activity_gift_up;
      ImageView itemFavoriteBannerActivityGiftUp = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerActivityGiftUp == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_activity_gift_up_txt;
      TextView itemFavoriteBannerActivityGiftUpTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerActivityGiftUpTxt == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_activity_subtitle;
      TextView itemFavoriteBannerActivitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerActivitySubtitle == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_activity_title;
      TextView itemFavoriteBannerActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerActivityTitle == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_bg;
      ImageView itemFavoriteBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerBg == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_more;
      TextView itemFavoriteBannerMore = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerMore == null) {
        break missingId;
      }

      id = R.id.itemFavoriteBanner_title;
      TextView itemFavoriteBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoriteBannerTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout; arguments go in the
      // constructor's declared order, so adding a view means updating the fields, the constructor
      // and this call together.
      return new ItemFavoriteBannerActivityBinding((ConstraintLayout) rootView,
          itemFavoriteBannerActivityAvatar, itemFavoriteBannerActivityDetail,
          itemFavoriteBannerActivityGiftIv, itemFavoriteBannerActivityGiftIvTxt,
          itemFavoriteBannerActivityGiftUp, itemFavoriteBannerActivityGiftUpTxt,
          itemFavoriteBannerActivitySubtitle, itemFavoriteBannerActivityTitle, itemFavoriteBannerBg,
          itemFavoriteBannerMore, itemFavoriteBannerTitle);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message
    // identifies the missing view by its XML name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it, and a mismatch
    // between layout and binding surfaces as soon as the tree is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
