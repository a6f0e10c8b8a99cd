/*
 * Wraps the left-top header layout, holding its ConstraintLayout root and seven child views as
 * typed fields. The inflate overloads inflate the layout without attaching it, add it to the
 * parent only on request, and then pass the root to bind. bind casts the root, finds each child by
 * id in a fixed order, and constructs the binding only if all are present. The first absent id
 * ends the search and is reported by resource name in a NullPointerException.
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

public final class SudGameLeftTopLayoutBinding implements ViewBinding {
  /**
   * Same object as clLeftTop, because bind hands the root to both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout clLeftTop;

  @NonNull
  public final ShapeableImageView ivGameIcon;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivUserNum;

  @NonNull
  public final TextView tvGameMode;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserNum;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private SudGameLeftTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeftTop, @NonNull ShapeableImageView ivGameIcon,
      @NonNull ImageView ivTime, @NonNull ImageView ivUserNum, @NonNull TextView tvGameMode,
      @NonNull TextView tvGameName, @NonNull TextView tvTime, @NonNull TextView tvUserNum) {
    this.rootView = rootView;
    this.clLeftTop = clLeftTop;
    this.ivGameIcon = ivGameIcon;
    this.ivTime = ivTime;
    this.ivUserNum = ivUserNum;
    this.tvGameMode = tvGameMode;
    this.tvGameName = tvGameName;
    this.tvTime = tvTime;
    this.tvUserNum = tvUserNum;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SudGameLeftTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudGameLeftTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only shapes layout params. With attachToParent true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.sud_game_left_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudGameLeftTopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout, before any child lookup
      // runs.
      ConstraintLayout clLeftTop = (ConstraintLayout) rootView;

      id = R.id.ivGameIcon;
      // findChildViewById is generic, so the result is cast on assignment. A view with this id
      // that is not a ShapeableImageView raises ClassCastException, not the missing-view
      // exception.
      ShapeableImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      // For example, if ivGameIcon is found but ivTime is not, id still holds R.id.ivTime when the
      // break runs.
      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ivUserNum;
      ImageView ivUserNum = ViewBindings.findChildViewById(rootView, id);
      if (ivUserNum == null) {
        break missingId;
      }

      id = R.id.tvGameMode;
      TextView tvGameMode = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMode == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserNum;
      TextView tvUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      return new SudGameLeftTopLayoutBinding((ConstraintLayout) rootView, clLeftTop, ivGameIcon,
          ivTime, ivUserNum, tvGameMode, tvGameName, tvTime, tvUserNum);
    }
    // Only reached by a break. The message names the id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
