/*
 * Binds the item_feed_family_layout tree, which has a ConstraintLayout root holding a rounded
 * image, several plain views, a second ImageView, a Lottie animation view and a TextView. The
 * inflate overloads always inflate detached and pass the root to bind. bind looks up each child by
 * id in a fixed order and stops at the first one that is absent. The root is stored twice: as the
 * private rootView returned by getRoot and as the public itemFeedFamilyRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * A view binding for the view R.layout.item_feed_family_layout.
 */
public final class ItemFeedFamilyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView itemFeedFamilyIv;

  @NonNull
  public final View itemFeedFamilyIvBg;

  @NonNull
  public final ImageView itemFeedFamilyIvRec;

  @NonNull
  public final View itemFeedFamilyRed;

  /**
   * Same instance as rootView; bind fills it by casting the root and does no id lookup for it.
   */
  @NonNull
  public final ConstraintLayout itemFeedFamilyRoot;

  @NonNull
  public final View itemFeedFamilyTopLeft;

  @NonNull
  public final LottieAnimationView itemFeedFamilyTopLeftAnim;

  @NonNull
  public final TextView itemFeedFamilyTvContent;

  private ItemFeedFamilyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemFeedFamilyIv, @NonNull View itemFeedFamilyIvBg,
      @NonNull ImageView itemFeedFamilyIvRec, @NonNull View itemFeedFamilyRed,
      @NonNull ConstraintLayout itemFeedFamilyRoot, @NonNull View itemFeedFamilyTopLeft,
      @NonNull LottieAnimationView itemFeedFamilyTopLeftAnim,
      @NonNull TextView itemFeedFamilyTvContent) {
    this.rootView = rootView;
    this.itemFeedFamilyIv = itemFeedFamilyIv;
    this.itemFeedFamilyIvBg = itemFeedFamilyIvBg;
    this.itemFeedFamilyIvRec = itemFeedFamilyIvRec;
    this.itemFeedFamilyRed = itemFeedFamilyRed;
    this.itemFeedFamilyRoot = itemFeedFamilyRoot;
    this.itemFeedFamilyTopLeft = itemFeedFamilyTopLeft;
    this.itemFeedFamilyTopLeftAnim = itemFeedFamilyTopLeftAnim;
    this.itemFeedFamilyTvContent = itemFeedFamilyTvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the returned
    // root has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedFamilyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_family_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedFamilyLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed, which the message then names.
    int id;
    // Each break skips the return and goes straight to the throw. Control reaches the constructor
    // only when all seven lookups succeed.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one is
      // reported, for example item_feed_family_iv.
      id = R.id.item_feed_family_iv;
      RoundCornerImageView itemFeedFamilyIv = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedFamilyIv == null) {
        break missingId;
      }

      id = R.id.item_feed_family_iv_bg;
      View itemFeedFamilyIvBg = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedFamilyIvBg == null) {
        break missingId;
      }

      id = R.id.item_feed_family_iv_rec;
      ImageView itemFeedFamilyIvRec = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedFamilyIvRec == null) {
        break missingId;
      }

      id = R.id.item_feed_family_red;
      View itemFeedFamilyRed = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedFamilyRed == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root of another type therefore throws
      // ClassCastException only after the first four views were found.
      ConstraintLayout itemFeedFamilyRoot = (ConstraintLayout) rootView;

      id = R.id.item_feed_family_top_left;
      View itemFeedFamilyTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedFamilyTopLeft == null) {
        break missingId;
      }

      id = R.id.item_feed_family_top_left_anim;
      // findChildViewById returns the view with this id cast to the declared type, so a view of
      // another class with this id throws ClassCastException instead of reaching the null check.
      LottieAnimationView itemFeedFamilyTopLeftAnim = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedFamilyTopLeftAnim == null) {
        break missingId;
      }

      id = R.id.item_feed_family_tv_content;
      TextView itemFeedFamilyTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedFamilyTvContent == null) {
        break missingId;
      }

      return new ItemFeedFamilyLayoutBinding((ConstraintLayout) rootView, itemFeedFamilyIv,
          itemFeedFamilyIvBg, itemFeedFamilyIvRec, itemFeedFamilyRed, itemFeedFamilyRoot,
          itemFeedFamilyTopLeft, itemFeedFamilyTopLeftAnim, itemFeedFamilyTvContent);
    }
    // Turns the numeric id into its "package:id/name" resource name; getResourceName throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
