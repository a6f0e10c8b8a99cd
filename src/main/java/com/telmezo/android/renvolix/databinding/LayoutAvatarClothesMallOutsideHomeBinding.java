/*
 * Binds a ConstraintLayout-rooted layout with fifteen required children: image views, text views,
 * two plain views, a rounded image, an SVGA animation view and an avatar viewer. Both inflate
 * overloads build the tree and hand it to bind. bind fetches the children one by one in field
 * order, stops at the first absent one and reports its resource name in a NullPointerException.
 * Only when all fifteen are found does it construct the holder, whose public fields are final and
 * keep pointing at the same views for its lifetime.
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
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutAvatarClothesMallOutsideHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the app's RoundCornerImageView type. The view behind this id must be that class
   * or a subclass, or bind fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final RoundCornerImageView avatarClothesMallActivityBanner;

  @NonNull
  public final ImageView avatarClothesMallGiftAvatarBg;

  @NonNull
  public final ImageView avatarClothesMallGiftAvatarClosePreview;

  @NonNull
  public final TextView avatarClothesMallGiftChip;

  @NonNull
  public final TextView avatarClothesMallGiftChipNum;

  @NonNull
  public final ImageView avatarClothesMallGiftClose;

  /**
   * Typed as a plain View, so bind accepts any widget class under this id.
   */
  @NonNull
  public final View avatarClothesMallGiftEggMask;

  @NonNull
  public final TextView avatarClothesMallGiftEggName;

  /**
   * An SVGAImageView from the svgaplayer library. This class only finds it; nothing here loads or
   * starts an animation.
   */
  @NonNull
  public final SVGAImageView avatarClothesMallGiftEggSVGA;

  @NonNull
  public final TextView avatarClothesMallGiftGroupSingleChange;

  /**
   * Also a plain View, so, like the egg mask, any widget type is accepted under this id.
   */
  @NonNull
  public final View avatarClothesMallGiftGroupSingleChangeMask;

  /**
   * Requires the avatar viewer class from the app's avatar widget package. A view of another class
   * under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final ZegoAvatarViewer avatarClothesMallGiftPreviewZego;

  @NonNull
  public final TextView avatarClothesMallGiftTitle;

  @NonNull
  public final TextView avatarClothesMallGiftToPreview;

  @NonNull
  public final ImageView avatarClothesMallGiftTopBg;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument.
   */
  private LayoutAvatarClothesMallOutsideHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView avatarClothesMallActivityBanner,
      @NonNull ImageView avatarClothesMallGiftAvatarBg,
      @NonNull ImageView avatarClothesMallGiftAvatarClosePreview,
      @NonNull TextView avatarClothesMallGiftChip, @NonNull TextView avatarClothesMallGiftChipNum,
      @NonNull ImageView avatarClothesMallGiftClose, @NonNull View avatarClothesMallGiftEggMask,
      @NonNull TextView avatarClothesMallGiftEggName,
      @NonNull SVGAImageView avatarClothesMallGiftEggSVGA,
      @NonNull TextView avatarClothesMallGiftGroupSingleChange,
      @NonNull View avatarClothesMallGiftGroupSingleChangeMask,
      @NonNull ZegoAvatarViewer avatarClothesMallGiftPreviewZego,
      @NonNull TextView avatarClothesMallGiftTitle,
      @NonNull TextView avatarClothesMallGiftToPreview,
      @NonNull ImageView avatarClothesMallGiftTopBg) {
    this.rootView = rootView;
    this.avatarClothesMallActivityBanner = avatarClothesMallActivityBanner;
    this.avatarClothesMallGiftAvatarBg = avatarClothesMallGiftAvatarBg;
    this.avatarClothesMallGiftAvatarClosePreview = avatarClothesMallGiftAvatarClosePreview;
    this.avatarClothesMallGiftChip = avatarClothesMallGiftChip;
    this.avatarClothesMallGiftChipNum = avatarClothesMallGiftChipNum;
    this.avatarClothesMallGiftClose = avatarClothesMallGiftClose;
    this.avatarClothesMallGiftEggMask = avatarClothesMallGiftEggMask;
    this.avatarClothesMallGiftEggName = avatarClothesMallGiftEggName;
    this.avatarClothesMallGiftEggSVGA = avatarClothesMallGiftEggSVGA;
    this.avatarClothesMallGiftGroupSingleChange = avatarClothesMallGiftGroupSingleChange;
    this.avatarClothesMallGiftGroupSingleChangeMask = avatarClothesMallGiftGroupSingleChangeMask;
    this.avatarClothesMallGiftPreviewZego = avatarClothesMallGiftPreviewZego;
    this.avatarClothesMallGiftTitle = avatarClothesMallGiftTitle;
    this.avatarClothesMallGiftToPreview = avatarClothesMallGiftToPreview;
    this.avatarClothesMallGiftTopBg = avatarClothesMallGiftTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root keeps no parent-generated
   * layout params.
   */
  @NonNull
  public static LayoutAvatarClothesMallOutsideHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvatarClothesMallOutsideHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning this layout's own root rather than parent, which
    // bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(2131560072, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvatarClothesMallOutsideHomeBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and can be
    // reported after the block.
    int id;
    missingId: {
      // Lookups run in field order. If several children are absent, only the first one in this
      // order is named in the exception, starting with the activity banner.
      id = R.id.avatar_clothes_mall_activity_banner;
      RoundCornerImageView avatarClothesMallActivityBanner = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallActivityBanner == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_avatar_bg;
      ImageView avatarClothesMallGiftAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftAvatarBg == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_avatar_close_preview;
      ImageView avatarClothesMallGiftAvatarClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftAvatarClosePreview == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_chip;
      TextView avatarClothesMallGiftChip = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftChip == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_chip_num;
      TextView avatarClothesMallGiftChipNum = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftChipNum == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_close;
      ImageView avatarClothesMallGiftClose = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftClose == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_egg_mask;
      View avatarClothesMallGiftEggMask = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftEggMask == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_egg_name;
      TextView avatarClothesMallGiftEggName = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftEggName == null) {
        break missingId;
      }

      // This constant separates each letter of the widget suffix, unlike the field name. The
      // layout's id must match the constant, not the field.
      id = R.id.avatar_clothes_mall_gift_egg_s_v_g_a;
      SVGAImageView avatarClothesMallGiftEggSVGA = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftEggSVGA == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_group_single_change;
      TextView avatarClothesMallGiftGroupSingleChange = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftGroupSingleChange == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_group_single_change_mask;
      View avatarClothesMallGiftGroupSingleChangeMask = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftGroupSingleChangeMask == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_preview_zego;
      ZegoAvatarViewer avatarClothesMallGiftPreviewZego = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftPreviewZego == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_title;
      TextView avatarClothesMallGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftTitle == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_mall_gift_to_preview;
      TextView avatarClothesMallGiftToPreview = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftToPreview == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all fifteen children were found.
      id = R.id.avatar_clothes_mall_gift_top_bg;
      ImageView avatarClothesMallGiftTopBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesMallGiftTopBg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout is only detected here, by ClassCastException, after
      // every lookup has passed.
      return new LayoutAvatarClothesMallOutsideHomeBinding((ConstraintLayout) rootView,
          avatarClothesMallActivityBanner, avatarClothesMallGiftAvatarBg,
          avatarClothesMallGiftAvatarClosePreview, avatarClothesMallGiftChip,
          avatarClothesMallGiftChipNum, avatarClothesMallGiftClose, avatarClothesMallGiftEggMask,
          avatarClothesMallGiftEggName, avatarClothesMallGiftEggSVGA,
          avatarClothesMallGiftGroupSingleChange, avatarClothesMallGiftGroupSingleChangeMask,
          avatarClothesMallGiftPreviewZego, avatarClothesMallGiftTitle,
          avatarClothesMallGiftToPreview, avatarClothesMallGiftTopBg);
    }
    // The message carries the full package:type/name of the first missing id, which identifies the
    // exact layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
