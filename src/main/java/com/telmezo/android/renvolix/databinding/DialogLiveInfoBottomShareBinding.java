/*
 * Gives typed access to the dialog_live_info_bottom_share layout: three images for left, middle
 * and right positions, a text for each position, a description and a title. Both inflate overloads
 * create the view tree and pass its top view to bind, which resolves the eight children by id in
 * order. The object is built only when all eight exist; otherwise bind throws an exception naming
 * the first missing id, and the root must be a ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLiveInfoBottomShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three images are typed AppCompatImageView, so bind throws ClassCastException if the layout
   * holds a view outside that class or its subclasses under these ids.
   */
  @NonNull
  public final AppCompatImageView ivLiveShareLeft;

  @NonNull
  public final AppCompatImageView ivLiveShareMiddle;

  @NonNull
  public final AppCompatImageView ivLiveShareRight;

  @NonNull
  public final TextView shareDesc;

  @NonNull
  public final TextView shareLeftText;

  @NonNull
  public final TextView shareMiddleText;

  @NonNull
  public final TextView shareRightText;

  @NonNull
  public final TextView shareTitle;

  private DialogLiveInfoBottomShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLiveShareLeft,
      @NonNull AppCompatImageView ivLiveShareMiddle, @NonNull AppCompatImageView ivLiveShareRight,
      @NonNull TextView shareDesc, @NonNull TextView shareLeftText,
      @NonNull TextView shareMiddleText, @NonNull TextView shareRightText,
      @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.ivLiveShareLeft = ivLiveShareLeft;
    this.ivLiveShareMiddle = ivLiveShareMiddle;
    this.ivLiveShareRight = ivLiveShareRight;
    this.shareDesc = shareDesc;
    this.shareLeftText = shareLeftText;
    this.shareMiddleText = shareMiddleText;
    this.shareRightText = shareRightText;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveInfoBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the top view gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveInfoBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's top view, not the parent; a given
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_live_info_bottom_share, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveInfoBottomShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out to the throw below with id holding the view that failed; the
    // images are checked first, then the texts.
    missingId: {
      id = R.id.iv_live_share_left;
      AppCompatImageView ivLiveShareLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveShareLeft == null) {
        break missingId;
      }

      id = R.id.iv_live_share_middle;
      AppCompatImageView ivLiveShareMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveShareMiddle == null) {
        break missingId;
      }

      id = R.id.iv_live_share_right;
      AppCompatImageView ivLiveShareRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveShareRight == null) {
        break missingId;
      }

      id = R.id.share_desc;
      TextView shareDesc = ViewBindings.findChildViewById(rootView, id);
      if (shareDesc == null) {
        break missingId;
      }

      id = R.id.share_left_text;
      TextView shareLeftText = ViewBindings.findChildViewById(rootView, id);
      if (shareLeftText == null) {
        break missingId;
      }

      // Example: with the images, desc and left text present and this view missing, id holds
      // share_middle_text and the right text and title lookups are skipped.
      id = R.id.share_middle_text;
      TextView shareMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (shareMiddleText == null) {
        break missingId;
      }

      id = R.id.share_right_text;
      TextView shareRightText = ViewBindings.findChildViewById(rootView, id);
      if (shareRightText == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed; another root type
      // throws ClassCastException here.
      return new DialogLiveInfoBottomShareBinding((ConstraintLayout) rootView, ivLiveShareLeft,
          ivLiveShareMiddle, ivLiveShareRight, shareDesc, shareLeftText, shareMiddleText,
          shareRightText, shareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
