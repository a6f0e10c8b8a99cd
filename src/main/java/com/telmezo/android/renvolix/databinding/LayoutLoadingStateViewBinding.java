/*
 * Binds the loading-state layout, whose root is a ConstraintLayout, to one image and four text
 * views. The inflate overloads inflate without attaching, add the root to the parent if asked, and
 * then hand it to bind. bind fails on the first child ID it cannot find.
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

public final class LayoutLoadingStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * This constructor is private, so instances come only from bind, and only after all five
   * children have been found.
   */
  private LayoutLoadingStateViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAsk,
      @NonNull TextView tvBtn, @NonNull TextView tvContent, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAsk = ivAsk;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still inflating unattached lets the root get layout params suited
    // to that parent. The later addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingStateViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order ivAsk, tvBtn, tv_content, tvHint, tv_title. Only the first
    // missing ID is reported, even if several are absent.
    missingId: {
      id = R.id.ivAsk;
      ImageView ivAsk = ViewBindings.findChildViewById(rootView, id);
      if (ivAsk == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has another type throws
      // ClassCastException.
      return new LayoutLoadingStateViewBinding((ConstraintLayout) rootView, ivAsk, tvBtn, tvContent,
          tvHint, tvTitle);
    }
    // getResourceName turns the int ID into its full resource name for the message. If the ID is
    // not in the view's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
