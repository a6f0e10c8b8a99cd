/*
 * Binds the item_recommend_pk_banner layout, rooted in a RelativeLayout, to eleven looked-up child
 * views plus the root. The root appears twice, as the private rootView returned by getRoot and as
 * the public root field. Inflation goes through one of the two inflate methods into bind, or a
 * caller passes an existing view to bind directly. bind checks the child ids in a fixed order and
 * throws a NullPointerException naming the first missing one; only when all are found does it
 * build the holder.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * The constructor is private, so bind is the only way to get an instance, and all fields are final
 * and set once.
 */
public final class ItemRecommendPkBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemPkBannerDes;

  @NonNull
  public final TextView itemPkBannerMore;

  @NonNull
  public final RoundCornerImageView itemPkBannerMv1;

  @NonNull
  public final ImageView itemPkBannerMv1btn;

  @NonNull
  public final TextView itemPkBannerMv1des;

  @NonNull
  public final RoundCornerImageView itemPkBannerMv2;

  @NonNull
  public final ImageView itemPkBannerMv2btn;

  @NonNull
  public final TextView itemPkBannerMv2des;

  @NonNull
  public final TextView itemPkBannerTime;

  @NonNull
  public final KaraGradientTextView itemPkBannerTitle;

  @NonNull
  public final ImageView itemPkBannerVs;

  /**
   * Holds the same object as rootView, because bind fills both from the one view it was given.
   * This field is public, while rootView is reached through getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  private ItemRecommendPkBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemPkBannerDes, @NonNull TextView itemPkBannerMore,
      @NonNull RoundCornerImageView itemPkBannerMv1, @NonNull ImageView itemPkBannerMv1btn,
      @NonNull TextView itemPkBannerMv1des, @NonNull RoundCornerImageView itemPkBannerMv2,
      @NonNull ImageView itemPkBannerMv2btn, @NonNull TextView itemPkBannerMv2des,
      @NonNull TextView itemPkBannerTime, @NonNull KaraGradientTextView itemPkBannerTitle,
      @NonNull ImageView itemPkBannerVs, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.itemPkBannerDes = itemPkBannerDes;
    this.itemPkBannerMore = itemPkBannerMore;
    this.itemPkBannerMv1 = itemPkBannerMv1;
    this.itemPkBannerMv1btn = itemPkBannerMv1btn;
    this.itemPkBannerMv1des = itemPkBannerMv1des;
    this.itemPkBannerMv2 = itemPkBannerMv2;
    this.itemPkBannerMv2btn = itemPkBannerMv2btn;
    this.itemPkBannerMv2des = itemPkBannerMv2des;
    this.itemPkBannerTime = itemPkBannerTime;
    this.itemPkBannerTitle = itemPkBannerTitle;
    this.itemPkBannerVs = itemPkBannerVs;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so root layout attributes in the file are not
   * resolved against a parent.
   */
  @NonNull
  public static ItemRecommendPkBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the view is added to parent by addView only when attachToParent
   * is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ItemRecommendPkBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_pk_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendPkBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order decides the message. With itemPkBannerMv1 present but the mv1btn view absent, id stops
    // at R.id.item_pk_banner_mv1btn and none of the seven later ids are looked up.
    missingId: {
      id = R.id.item_pk_banner_des;
      TextView itemPkBannerDes = ViewBindings.findChildViewById(rootView, id);
      if (itemPkBannerDes == null) {
        break missingId;
      }

      id = R.id.item_pk_banner_more;
      TextView itemPkBannerMore = ViewBindings.findChildViewById(rootView, id);
      if (itemPkBannerMore == null) {
        break missingId;
      }

      id = R.id.item_pk_banner_mv1;
      RoundCornerImageView itemPkBannerMv1 = ViewBindings.findChildViewById(rootView, id);
      if (itemPkBannerMv1 == null) {
        break missingId;
      }

      id = R.id.item_pk_banner_mv1btn;
      ImageView itemPkBannerMv1btn = ViewBindings.findChildViewById(rootView, id);
      if (itemPkBannerMv1btn == null) {
        break missingId;
      }

      id = R.id.item_pk_banner_mv1des;
      TextView itemPkBannerMv1des = ViewBindings.findChildViewById(rootView, id);
      if (itemPkBannerMv1des == null) {
        break missingId;
      }

      id = R.id.item_pk_banner_mv2;
      RoundCornerImageView itemPkBannerMv2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPkBannerMv2 == null) {
        break missingId;
      }

      id = R.id.item_pk_banner_mv2btn;
      ImageView itemPkBannerMv2btn = ViewBindings.findChildViewById(rootView, id);
      if (itemPkBannerMv2btn == null) {
        break missingId;
      }

      id = R.id.item_pk_banner_mv2des;
      TextView itemPkBannerMv2des = ViewBindings.findChildViewById(rootView, id);
      if (itemPkBannerMv2des == null) {
        break missingId;
      }

      id = R.id.item_pk_banner_time;
      TextView itemPkBannerTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPkBannerTime == null) {
        break missingId;
      }

      id = R.id.item_pk_banner_title;
      // Must resolve to a KaraGradientTextView or a subtype; a view of another class under this id
      // throws ClassCastException on this assignment.
      KaraGradientTextView itemPkBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPkBannerTitle == null) {
        break missingId;
      }

      id = R.id.item_pk_banner_vs;
      ImageView itemPkBannerVs = ViewBindings.findChildViewById(rootView, id);
      if (itemPkBannerVs == null) {
        break missingId;
      }

      // The root is not searched for by id but taken from the view passed in, which must be a
      // RelativeLayout or this cast throws ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      // rootView is cast again for the first argument, so the same object fills both rootView and
      // root.
      return new ItemRecommendPkBannerBinding((RelativeLayout) rootView, itemPkBannerDes,
          itemPkBannerMore, itemPkBannerMv1, itemPkBannerMv1btn, itemPkBannerMv1des, itemPkBannerMv2,
          itemPkBannerMv2btn, itemPkBannerMv2des, itemPkBannerTime, itemPkBannerTitle,
          itemPkBannerVs, root);
    }
    // Turns the failed id into a resource name such as package:id/item_pk_banner_mv1btn for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
