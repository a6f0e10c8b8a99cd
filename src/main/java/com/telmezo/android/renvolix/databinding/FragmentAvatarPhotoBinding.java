/*
 * Binds the fragment_avatar_photo layout: inflate inflates it, adds it to a parent if asked and
 * passes the root to bind. bind finds 19 child views by id in a fixed order and throws
 * NullPointerException naming the first one missing. A twentieth field, flContainer, is not looked
 * up but is the root itself, cast to ConstraintLayout. The private constructor receives all of
 * these only after every lookup succeeds, so the returned holder's fields are final and non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.avatar.photo.AvatarPhotoPreviewView;
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer;

/**
 * Instances come only from bind; getRoot and flContainer return the same ConstraintLayout.
 */
public final class FragmentAvatarPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AvatarPhotoPreviewView and the next field as ZegoAvatarViewer, so the layout must use
   * those classes under their ids; a view of another class there fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final AvatarPhotoPreviewView avatarPhotoPreviewView;

  @NonNull
  public final ZegoAvatarViewer avatarView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnChangeBg;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final ImageView btnPhoto;

  /**
   * Holds the root, not a child: bind passes the cast rootView both here and as rootView, so any
   * change made through flContainer is a change to getRoot().
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RecyclerView rvMovement;

  @NonNull
  public final View whiteView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivHideAvatar;

  @NonNull
  public final View avatarViewLower;

  @NonNull
  public final ImageView ivChooseBg;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivShowImage;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Positional parameters in field order, with flContainer seventh, after btnPhoto; reordering
   * arguments of the same type would compile and misbind fields.
   */
  private FragmentAvatarPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarPhotoPreviewView avatarPhotoPreviewView,
      @NonNull ZegoAvatarViewer avatarView, @NonNull ImageView btnBack,
      @NonNull TextView btnChangeBg, @NonNull TextView btnFinish, @NonNull ImageView btnPhoto,
      @NonNull ConstraintLayout flContainer, @NonNull FrameLayout flFragment,
      @NonNull ImageView ivBackground, @NonNull RecyclerView rvMovement,
      @NonNull View whiteView, @NonNull TextView tvTitle, @NonNull ImageView ivHideAvatar, @NonNull View avatarViewLower, @NonNull ImageView ivChooseBg, @NonNull ImageView ivTakePhoto, @NonNull ImageView ivRetry, @NonNull ImageView ivShowImage, @NonNull ImageView ivShare, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.avatarPhotoPreviewView = avatarPhotoPreviewView;
    this.avatarView = avatarView;
    this.btnBack = btnBack;
    this.btnChangeBg = btnChangeBg;
    this.btnFinish = btnFinish;
    this.btnPhoto = btnPhoto;
    this.flContainer = flContainer;
    this.flFragment = flFragment;
    this.ivBackground = ivBackground;
    this.rvMovement = rvMovement;
    this.whiteView = whiteView;
    this.tvTitle = tvTitle;
    this.ivHideAvatar = ivHideAvatar;
    this.avatarViewLower = avatarViewLower;
    this.ivChooseBg = ivChooseBg;
    this.ivTakePhoto = ivTakePhoto;
    this.ivRetry = ivRetry;
    this.ivShowImage = ivShowImage;
    this.ivShare = ivShare;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent only supplies layout params; parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_avatar_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Uses the id avatarPhotoPreviewView exactly as declared in R.id, in camel case, unlike the
      // snake_case ids that follow.
      id = R.id.avatarPhotoPreviewView;
      AvatarPhotoPreviewView avatarPhotoPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (avatarPhotoPreviewView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ZegoAvatarViewer avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_change_bg;
      TextView btnChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeBg == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      ImageView btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than looked up, since findChildViewById searches only
      // descendants and could not return the root. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, before the remaining lookups run.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rv_movement;
      RecyclerView rvMovement = ViewBindings.findChildViewById(rootView, id);
      if (rvMovement == null) {
        break missingId;
      }

      id = R.id.white_view;
      View whiteView = ViewBindings.findChildViewById(rootView, id);
      if (whiteView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_hide_avatar;
      ImageView ivHideAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHideAvatar == null) {
        break missingId;
      }

      // Declared as plain View, so any widget class under avatar_view_lower passes; only its
      // presence is checked.
      id = R.id.avatar_view_lower;
      View avatarViewLower = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewLower == null) {
        break missingId;
      }

      id = R.id.iv_choose_bg;
      ImageView ivChooseBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseBg == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_show_image;
      ImageView ivShowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShowImage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Last of the 19 lookups; recycler_view is a separate id from rv_movement, so both
      // RecyclerViews must exist.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The rootView cast here repeats the earlier one and cannot fail at this point, since
      // flContainer already cast the same object.
      return new FragmentAvatarPhotoBinding((ConstraintLayout) rootView, avatarPhotoPreviewView,
          avatarView, btnBack, btnChangeBg, btnFinish, btnPhoto, flContainer, flFragment,
          ivBackground, rvMovement, whiteView, tvTitle, ivHideAvatar, avatarViewLower, ivChooseBg, ivTakePhoto, ivRetry, ivShowImage, ivShare, recyclerView);
    }
    // Reports the first missing id in lookup order, for example
    // "com.telmezo.android.renvolix:id/btn_finish".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break leaves the block; for example, the full message is "Missing
    // required view with ID: com.telmezo.android.renvolix:id/iv_share" when iv_share is the first
    // view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
