/*
 * Binds the activity_avatar_photo_setting layout, a ConstraintLayout root with seventeen child
 * views: four ConstraintLayouts, five ImageViews, six TextViews, a FrameLayout and a plain status
 * bar View. Both inflate overloads end in bind. bind looks up each child by id in a fixed order
 * and stops at the first absent one to throw; otherwise it passes all of them to the private
 * constructor. Callers then read the public final fields. Nothing here sets listeners, text or
 * visibility on the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityAvatarPhotoSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView photoAllDescription;

  @NonNull
  public final ImageView photoAllSelected;

  @NonNull
  public final TextView photoAllTitle;

  @NonNull
  public final ConstraintLayout photoAvatarAllBtn;

  @NonNull
  public final ConstraintLayout photoFansBtn;

  @NonNull
  public final ImageView photoFansSelected;

  @NonNull
  public final TextView photoFansTitle;

  @NonNull
  public final ConstraintLayout photoFollowBtn;

  @NonNull
  public final ImageView photoFollowSelected;

  @NonNull
  public final TextView photoFollowTitle;

  @NonNull
  public final ConstraintLayout photoOffBtn;

  @NonNull
  public final ImageView photoOffSelected;

  @NonNull
  public final TextView photoOffTitle;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call in bind. Many parameters share a type, so swapping two
   * of them would still compile and would silently bind the wrong views.
   */
  private ActivityAvatarPhotoSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView photoAllDescription, @NonNull ImageView photoAllSelected,
      @NonNull TextView photoAllTitle, @NonNull ConstraintLayout photoAvatarAllBtn,
      @NonNull ConstraintLayout photoFansBtn, @NonNull ImageView photoFansSelected,
      @NonNull TextView photoFansTitle, @NonNull ConstraintLayout photoFollowBtn,
      @NonNull ImageView photoFollowSelected, @NonNull TextView photoFollowTitle,
      @NonNull ConstraintLayout photoOffBtn, @NonNull ImageView photoOffSelected,
      @NonNull TextView photoOffTitle, @NonNull View statusBarView, @NonNull FrameLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.photoAllDescription = photoAllDescription;
    this.photoAllSelected = photoAllSelected;
    this.photoAllTitle = photoAllTitle;
    this.photoAvatarAllBtn = photoAvatarAllBtn;
    this.photoFansBtn = photoFansBtn;
    this.photoFansSelected = photoFansSelected;
    this.photoFansTitle = photoFansTitle;
    this.photoFollowBtn = photoFollowBtn;
    this.photoFollowSelected = photoFollowSelected;
    this.photoFollowTitle = photoFollowTitle;
    this.photoOffBtn = photoOffBtn;
    this.photoOffSelected = photoOffSelected;
    this.photoOffTitle = photoOffTitle;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarPhotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarPhotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. Any attaching is done by addView below, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_avatar_photo_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarPhotoSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The lookups run in a fixed order, so when several views are absent the error names the first
    // one reached. For example, with both toolbar and toolbar_title missing, the loop breaks at
    // toolbar and the message reports toolbar.
    missingId: {
      id = R.id.photoAllDescription;
      // The lookup result is cast to the declared local type through type inference. If the layout
      // puts a different view class under this id, ClassCastException is thrown instead of the
      // missing-view error.
      TextView photoAllDescription = ViewBindings.findChildViewById(rootView, id);
      if (photoAllDescription == null) {
        break missingId;
      }

      id = R.id.photoAllSelected;
      ImageView photoAllSelected = ViewBindings.findChildViewById(rootView, id);
      if (photoAllSelected == null) {
        break missingId;
      }

      id = R.id.photoAllTitle;
      TextView photoAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoAllTitle == null) {
        break missingId;
      }

      id = R.id.photoAvatarAllBtn;
      ConstraintLayout photoAvatarAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoAvatarAllBtn == null) {
        break missingId;
      }

      id = R.id.photoFansBtn;
      ConstraintLayout photoFansBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoFansBtn == null) {
        break missingId;
      }

      id = R.id.photoFansSelected;
      ImageView photoFansSelected = ViewBindings.findChildViewById(rootView, id);
      if (photoFansSelected == null) {
        break missingId;
      }

      id = R.id.photoFansTitle;
      TextView photoFansTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoFansTitle == null) {
        break missingId;
      }

      id = R.id.photoFollowBtn;
      ConstraintLayout photoFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoFollowBtn == null) {
        break missingId;
      }

      id = R.id.photoFollowSelected;
      ImageView photoFollowSelected = ViewBindings.findChildViewById(rootView, id);
      if (photoFollowSelected == null) {
        break missingId;
      }

      id = R.id.photoFollowTitle;
      TextView photoFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoFollowTitle == null) {
        break missingId;
      }

      id = R.id.photoOffBtn;
      ConstraintLayout photoOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoOffBtn == null) {
        break missingId;
      }

      id = R.id.photoOffSelected;
      ImageView photoOffSelected = ViewBindings.findChildViewById(rootView, id);
      if (photoOffSelected == null) {
        break missingId;
      }

      id = R.id.photoOffTitle;
      TextView photoOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoOffTitle == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Resource ids with underscores, such as toolbar_back, are stored in camelCase locals and
      // fields, here toolbarBack.
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is cast to ConstraintLayout,
      // so a layout with a different root class throws ClassCastException.
      return new ActivityAvatarPhotoSettingBinding((ConstraintLayout) rootView,
          photoAllDescription, photoAllSelected, photoAllTitle, photoAvatarAllBtn, photoFansBtn,
          photoFansSelected, photoFansTitle, photoFollowBtn, photoFollowSelected, photoFollowTitle,
          photoOffBtn, photoOffSelected, photoOffTitle, statusBarView, toolbar, toolbarBack,
          toolbarTitle);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // says which id was absent. It throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view fails here as NullPointerException with that name after the fixed prefix,
    // instead of leaving a null in a field that is declared NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
