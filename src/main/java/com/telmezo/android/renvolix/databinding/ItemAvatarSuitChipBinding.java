/*
 * Binds the item_avatar_suit_chip layout, which has a ConstraintLayout root, to ten required
 * descendants: a plain view, a text button, a donut progress view, three CftFrameLayout
 * containers, three images and a text label. inflate creates the tree and hands its root to bind.
 * bind finds each descendant by id in a fixed order and constructs the binding only after all ten
 * are found, so callers can use every field without null checks. getRoot returns the inflated
 * root.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.DonutProgress;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemAvatarSuitChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever widget class the layout uses for this id is accepted.
   */
  @NonNull
  public final View avatarClothesSmallNotHaveCover;

  @NonNull
  public final CftTextButton btnCreate;

  @NonNull
  public final DonutProgress downloadProgress;

  @NonNull
  public final CftFrameLayout flChipProgress;

  @NonNull
  public final CftFrameLayout flProgress;

  @NonNull
  public final ShapeableImageView ivSection;

  @NonNull
  public final ImageView ivShishi;

  @NonNull
  public final ShapeableImageView ivSuitCover;

  @NonNull
  public final TextView tvChipProgress;

  @NonNull
  public final CftFrameLayout viewBorder;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ItemAvatarSuitChipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarClothesSmallNotHaveCover, @NonNull CftTextButton btnCreate,
      @NonNull DonutProgress downloadProgress, @NonNull CftFrameLayout flChipProgress,
      @NonNull CftFrameLayout flProgress, @NonNull ShapeableImageView ivSection,
      @NonNull ImageView ivShishi, @NonNull ShapeableImageView ivSuitCover,
      @NonNull TextView tvChipProgress, @NonNull CftFrameLayout viewBorder) {
    this.rootView = rootView;
    this.avatarClothesSmallNotHaveCover = avatarClothesSmallNotHaveCover;
    this.btnCreate = btnCreate;
    this.downloadProgress = downloadProgress;
    this.flChipProgress = flChipProgress;
    this.flProgress = flProgress;
    this.ivSection = ivSection;
    this.ivShishi = ivShishi;
    this.ivSuitCover = ivSuitCover;
    this.tvChipProgress = tvChipProgress;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarSuitChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarSuitChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches through addView afterward, so bind receives
    // the layout's root and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_avatar_suit_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarSuitChipBinding bind(@NonNull View rootView) {
    int id;
    // No cast runs before the lookups in this method. id is reassigned before each search, so a
    // break leaves it naming the first missing view. With ten lookups, the one reported is the
    // earliest absent in this order, not necessarily the only one absent.
    missingId: {
      id = R.id.avatar_clothes_small_not_have_cover;
      View avatarClothesSmallNotHaveCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSmallNotHaveCover == null) {
        break missingId;
      }

      id = R.id.btn_create;
      CftTextButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      // If this lookup fails, avatar_clothes_small_not_have_cover and btn_create have already been
      // found, and the exception names download_progress.
      id = R.id.download_progress;
      DonutProgress downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.fl_chip_progress;
      CftFrameLayout flChipProgress = ViewBindings.findChildViewById(rootView, id);
      if (flChipProgress == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      CftFrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.iv_section;
      ShapeableImageView ivSection = ViewBindings.findChildViewById(rootView, id);
      if (ivSection == null) {
        break missingId;
      }

      id = R.id.iv_shishi;
      ImageView ivShishi = ViewBindings.findChildViewById(rootView, id);
      if (ivShishi == null) {
        break missingId;
      }

      id = R.id.iv_suit_cover;
      ShapeableImageView ivSuitCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSuitCover == null) {
        break missingId;
      }

      id = R.id.tv_chip_progress;
      TextView tvChipProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvChipProgress == null) {
        break missingId;
      }

      id = R.id.view_border;
      CftFrameLayout viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, so a missing descendant is always reported before
      // a wrong root type.
      return new ItemAvatarSuitChipBinding((ConstraintLayout) rootView,
          avatarClothesSmallNotHaveCover, btnCreate, downloadProgress, flChipProgress, flProgress,
          ivSection, ivShishi, ivSuitCover, tvChipProgress, viewBorder);
    }
    // Resolves the id left by the failed lookup into its resource name for the message; this line
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
