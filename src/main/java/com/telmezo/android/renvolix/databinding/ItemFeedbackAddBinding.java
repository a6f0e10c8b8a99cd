/*
 * Binds item_feedback_add, a ConstraintLayout root with a rounded cover image and an
 * AppCompatImageView. bind needs both, looks for cover first, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * A view binding for the view R.layout.item_feedback_add.
 */
public final class ItemFeedbackAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView cover;

  /**
   * Uses the same R.id constant as the media item's binding. Each lookup searches only its own
   * root's tree, so the two layouts do not clash.
   */
  @NonNull
  public final AppCompatImageView ivCenterImage;

  private ItemFeedbackAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView cover, @NonNull AppCompatImageView ivCenterImage) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivCenterImage = ivCenterImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false.
   */
  @NonNull
  public static ItemFeedbackAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      RoundCornerImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_center_image;
      AppCompatImageView ivCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterImage == null) {
        break missingId;
      }

      // Both children were found; the ConstraintLayout cast is the last check and throws
      // ClassCastException for a root of another type.
      return new ItemFeedbackAddBinding((ConstraintLayout) rootView, cover, ivCenterImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
