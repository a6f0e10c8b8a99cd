/*
 * Wraps the item_recommend_rv_banner layout. inflate expands it and hands the root to bind, which
 * looks up six required children by id. bind stores them with the root in final fields, so callers
 * reach each view without repeated lookups. The root must be a ConstraintLayout, and getRoot
 * returns it. A missing child stops bind with a NullPointerException that names that child's id,
 * so a binding object is only ever built with every field set.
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
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.telmezo.karabanner.Banner;

public final class ItemRecommendRvBannerBinding implements ViewBinding {
  /**
   * Holds the inflated root: getRoot returns it, and it is the view under which bind searched for
   * every child below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView itemRecommendBannerAvatar;

  @NonNull
  public final TextView itemRecommendBannerContent;

  @NonNull
  public final ImageView itemRecommendBannerGender;

  @NonNull
  public final UserMarkWidgetViewGroup itemRecommendBannerName;

  @NonNull
  public final Banner itemRecommendBannerPager;

  @NonNull
  public final TextView itemRecommendBannerUserRecReason;

  private ItemRecommendRvBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemRecommendBannerAvatar, @NonNull TextView itemRecommendBannerContent,
      @NonNull ImageView itemRecommendBannerGender,
      @NonNull UserMarkWidgetViewGroup itemRecommendBannerName,
      @NonNull Banner itemRecommendBannerPager,
      @NonNull TextView itemRecommendBannerUserRecReason) {
    this.rootView = rootView;
    this.itemRecommendBannerAvatar = itemRecommendBannerAvatar;
    this.itemRecommendBannerContent = itemRecommendBannerContent;
    this.itemRecommendBannerGender = itemRecommendBannerGender;
    this.itemRecommendBannerName = itemRecommendBannerName;
    this.itemRecommendBannerPager = itemRecommendBannerPager;
    this.itemRecommendBannerUserRecReason = itemRecommendBannerUserRecReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendRvBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendRvBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by addView below, so when attachToParent is true the parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_recommend_rv_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendRvBannerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is set before each lookup so that a break leaves it holding the id that failed. For
    // example, if the avatar and content are found but the gender image is absent, the break at
    // that check leaves id = R.id.item_recommend_banner_gender for the message below.
    missingId: {
      id = R.id.item_recommend_banner_avatar;
      AvatarView itemRecommendBannerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendBannerAvatar == null) {
        break missingId;
      }

      id = R.id.item_recommend_banner_content;
      TextView itemRecommendBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendBannerContent == null) {
        break missingId;
      }

      id = R.id.item_recommend_banner_gender;
      ImageView itemRecommendBannerGender = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendBannerGender == null) {
        break missingId;
      }

      id = R.id.item_recommend_banner_name;
      UserMarkWidgetViewGroup itemRecommendBannerName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendBannerName == null) {
        break missingId;
      }

      id = R.id.item_recommend_banner_pager;
      Banner itemRecommendBannerPager = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendBannerPager == null) {
        break missingId;
      }

      id = R.id.item_recommend_banner_user_rec_reason;
      TextView itemRecommendBannerUserRecReason = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendBannerUserRecReason == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemRecommendRvBannerBinding((ConstraintLayout) rootView, itemRecommendBannerAvatar,
          itemRecommendBannerContent, itemRecommendBannerGender, itemRecommendBannerName,
          itemRecommendBannerPager, itemRecommendBannerUserRecReason);
    }
    // getResourceName turns the int id into its full resource name, which in the example above
    // ends in id/item_recommend_banner_gender. The message therefore names the layout child rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
