/*
 * Wraps an inflated item_avatar_clothes_group layout in a holder with typed references to its
 * eleven named child views under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * looks every view up once in a fixed order, then either builds the holder through the private
 * constructor or throws, naming the first id it could not find. Callers read the public final
 * fields instead of repeating findViewById, and the references stay fixed for the life of the
 * holder.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.DonutProgress;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAvatarClothesGroupBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, kept private and returned by getRoot, which lets the
   * holder satisfy ViewBinding with the layout's ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avatarClothesGroupDesc;

  @NonNull
  public final View avatarClothesGroupDownloadCover;

  @NonNull
  public final DonutProgress avatarClothesGroupDownloadProgress;

  @NonNull
  public final ImageView avatarClothesGroupGender;

  @NonNull
  public final RoundCornerImageView avatarClothesGroupIcon;

  @NonNull
  public final View avatarClothesGroupIconCover;

  @NonNull
  public final View avatarClothesGroupIconHolder;

  @NonNull
  public final ProgressBar avatarClothesGroupProgress;

  @NonNull
  public final TextView avatarClothesGroupProgressDesc;

  @NonNull
  public final TextView avatarClothesGroupProgressNum;

  @NonNull
  public final ImageView avatarClothesGroupTag;

  private ItemAvatarClothesGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avatarClothesGroupDesc, @NonNull View avatarClothesGroupDownloadCover,
      @NonNull DonutProgress avatarClothesGroupDownloadProgress,
      @NonNull ImageView avatarClothesGroupGender,
      @NonNull RoundCornerImageView avatarClothesGroupIcon, @NonNull View avatarClothesGroupIconCover,
      @NonNull View avatarClothesGroupIconHolder, @NonNull ProgressBar avatarClothesGroupProgress,
      @NonNull TextView avatarClothesGroupProgressDesc,
      @NonNull TextView avatarClothesGroupProgressNum, @NonNull ImageView avatarClothesGroupTag) {
    this.rootView = rootView;
    this.avatarClothesGroupDesc = avatarClothesGroupDesc;
    this.avatarClothesGroupDownloadCover = avatarClothesGroupDownloadCover;
    this.avatarClothesGroupDownloadProgress = avatarClothesGroupDownloadProgress;
    this.avatarClothesGroupGender = avatarClothesGroupGender;
    this.avatarClothesGroupIcon = avatarClothesGroupIcon;
    this.avatarClothesGroupIconCover = avatarClothesGroupIconCover;
    this.avatarClothesGroupIconHolder = avatarClothesGroupIconHolder;
    this.avatarClothesGroupProgress = avatarClothesGroupProgress;
    this.avatarClothesGroupProgressDesc = avatarClothesGroupProgressDesc;
    this.avatarClothesGroupProgressNum = avatarClothesGroupProgressNum;
    this.avatarClothesGroupTag = avatarClothesGroupTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarClothesGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params from a container, so its XML
    // width and height are only applied once some caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarClothesGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent
    // instead of the item root, and bind needs the item root; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_avatar_clothes_group, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarClothesGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id that failed, which
    // skips the return and falls through to the exception.
    missingId: {
      id = R.id.avatar_clothes_group_desc;
      // findChildViewById searches the views under rootView and yields null rather than throwing
      // when nothing there has the id.
      TextView avatarClothesGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupDesc == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported. If both download_cover and tag are
      // absent, the break happens here, so the message names avatar_clothes_group_download_cover
      // and the tag is never checked.
      id = R.id.avatar_clothes_group_download_cover;
      View avatarClothesGroupDownloadCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupDownloadCover == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_group_download_progress;
      DonutProgress avatarClothesGroupDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupDownloadProgress == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_group_gender;
      ImageView avatarClothesGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupGender == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_group_icon;
      RoundCornerImageView avatarClothesGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupIcon == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_group_icon_cover;
      View avatarClothesGroupIconCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupIconCover == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_group_icon_holder;
      View avatarClothesGroupIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupIconHolder == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_group_progress;
      ProgressBar avatarClothesGroupProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupProgress == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_group_progress_desc;
      TextView avatarClothesGroupProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupProgressDesc == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_group_progress_num;
      TextView avatarClothesGroupProgressNum = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupProgressNum == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_group_tag;
      ImageView avatarClothesGroupTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesGroupTag == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ItemAvatarClothesGroupBinding((ConstraintLayout) rootView, avatarClothesGroupDesc,
          avatarClothesGroupDownloadCover, avatarClothesGroupDownloadProgress,
          avatarClothesGroupGender, avatarClothesGroupIcon, avatarClothesGroupIconCover,
          avatarClothesGroupIconHolder, avatarClothesGroupProgress, avatarClothesGroupProgressDesc,
          avatarClothesGroupProgressNum, avatarClothesGroupTag);
    }
    // getResourceName turns the numeric id into its full package:id/entry name. For example, it
    // ends in id/avatar_clothes_group_tag when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any holder exists, so a layout missing a required view never yields a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
