/*
 * Binds the children of layout_bsg_anchor, which is inflated straight into a parent the caller
 * supplies, so that parent serves as the binding root. inflate requires a non-null parent, adds
 * the layout's views to it, then has bind search the parent for four required children: a
 * ConstraintLayout and three image views. getRoot therefore returns the caller's container, not a
 * view declared in the layout file, and there is no detached inflate overload.
 */
package com.telmezo.android.renvolix.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.media.R;

public final class LayoutBsgAnchorBinding implements ViewBinding {
  /**
   * This field is a plain View because it holds the container the layout was inflated into,
   * whatever its type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clBsgAnchor;

  @NonNull
  public final ImageView ivBsgAnchorLeft;

  @NonNull
  public final ImageView ivBsgAnchorTop;

  @NonNull
  public final AppCompatImageView ivBsgPickedColor;

  private LayoutBsgAnchorBinding(@NonNull View rootView, @NonNull ConstraintLayout clBsgAnchor,
      @NonNull ImageView ivBsgAnchorLeft, @NonNull ImageView ivBsgAnchorTop,
      @NonNull AppCompatImageView ivBsgPickedColor) {
    this.rootView = rootView;
    this.clBsgAnchor = clBsgAnchor;
    this.ivBsgAnchorLeft = ivBsgAnchorLeft;
    this.ivBsgAnchorTop = ivBsgAnchorTop;
    this.ivBsgPickedColor = ivBsgPickedColor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBsgAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no root of its own to return, so inflating without a container is rejected up
    // front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to a non-null parent and returns the parent. The
    // result is not needed because bind is given the parent directly.
    inflater.inflate(R.layout.layout_bsg_anchor, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBsgAnchorBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be named in the error.
    int id;
    // The first child not found breaks out of this block to the error path. The lookup order
    // (cl_bsg_anchor, left, top, picked color) decides which id is reported.
    missingId: {
      id = R.id.cl_bsg_anchor;
      ConstraintLayout clBsgAnchor = ViewBindings.findChildViewById(rootView, id);
      if (clBsgAnchor == null) {
        break missingId;
      }

      id = R.id.iv_bsg_anchor_left;
      ImageView ivBsgAnchorLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBsgAnchorLeft == null) {
        break missingId;
      }

      id = R.id.iv_bsg_anchor_top;
      ImageView ivBsgAnchorTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBsgAnchorTop == null) {
        break missingId;
      }

      id = R.id.iv_bsg_picked_color;
      AppCompatImageView ivBsgPickedColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBsgPickedColor == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any container type is accepted here.
      return new LayoutBsgAnchorBinding(rootView, clBsgAnchor, ivBsgAnchorLeft, ivBsgAnchorTop,
          ivBsgPickedColor);
    }
    // For example, if only the picked-color view is absent, id is R.id.iv_bsg_picked_color and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
