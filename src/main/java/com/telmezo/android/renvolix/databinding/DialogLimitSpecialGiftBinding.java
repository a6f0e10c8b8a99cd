/*
 * Connects the dialog_limit_special_gift layout, rooted in a FrameLayout, to ten typed view
 * fields: three ImageViews, two Material ShapeableImageViews and five TextViews. inflate creates
 * the tree from the resource and hands the root to bind. bind checks each id in turn, then either
 * passes all the views to the private constructor or throws a NullPointerException naming the
 * first one it could not find. The instance holds only these references, and getRoot gives back
 * the FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;

public final class DialogLimitSpecialGiftBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts its argument to that class; a tree whose top view is
   * of any other type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoin;

  /**
   * ShapeableImageView comes from the Material library. The layout must use that class, or a
   * subclass, for iv_left_avatar and iv_right_avatar, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivLeftAvatar;

  @NonNull
  public final ShapeableImageView ivRightAvatar;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references; the null checks already happened in bind, its sole caller.
   */
  private DialogLimitSpecialGiftBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivCoin,
      @NonNull ShapeableImageView ivLeftAvatar, @NonNull ShapeableImageView ivRightAvatar,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvExpireTime,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvSendGift, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvExpireTime = tvExpireTime;
    this.tvOriginPrice = tvOriginPrice;
    this.tvSendGift = tvSendGift;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitSpecialGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitSpecialGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root itself; a given parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.dialog_limit_special_gift, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resource ids are snake_case, such as iv_bg, while the fields are camelCase. Lookup order
   * decides which missing view is reported: if iv_coin and tv_title are both absent, bind stops at
   * iv_coin, the third lookup.
   */
  @NonNull
  public static DialogLimitSpecialGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_left_avatar;
      ShapeableImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      ShapeableImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views.
      return new DialogLimitSpecialGiftBinding((FrameLayout) rootView, ivBg, ivClose, ivCoin,
          ivLeftAvatar, ivRightAvatar, tvCurrentPrice, tvExpireTime, tvOriginPrice, tvSendGift,
          tvTitle);
    }
    // Resolves the id that broke out of the block into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
