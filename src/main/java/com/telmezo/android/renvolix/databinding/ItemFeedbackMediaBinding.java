/*
 * Binds item_feedback_media, a ConstraintLayout root with a rounded cover, a centre image and a
 * delete icon. Its first two lookups use the same ids as the add item's binding. The third
 * resolves its id through another module's R class. bind fails on the first of the three that is
 * absent.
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
 * A view binding for the view R.layout.item_feedback_media.
 */
public final class ItemFeedbackMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView cover;

  @NonNull
  public final AppCompatImageView ivCenterImage;

  /**
   * Required like the other children, so a layout without iv_delete cannot be bound.
   */
  @NonNull
  public final AppCompatImageView ivDelete;

  private ItemFeedbackMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView cover, @NonNull AppCompatImageView ivCenterImage,
      @NonNull AppCompatImageView ivDelete) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivCenterImage = ivCenterImage;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned root is the layout's own ConstraintLayout, which bind
    // then casts.
    View root = inflater.inflate(R.layout.item_feedback_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackMediaBinding bind(@NonNull View rootView) {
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

      // The delete icon id comes from the basic library module.
      id = com.telmezo.basic.R.id.iv_delete;
      // The result is cast to AppCompatImageView, so a plain ImageView with this id throws
      // ClassCastException here.
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      return new ItemFeedbackMediaBinding((ConstraintLayout) rootView, cover, ivCenterImage,
          ivDelete);
    }
    // When the delete icon is the missing view, the id from the other module is turned into a name
    // like the others, and its name part is iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
