/*
 * Wraps the waiting state layout: a ConstraintLayout root holding a Lottie animation view and
 * three TextViews. Callers inflate the layout or bind an existing tree. In both cases bind looks
 * up all four children and throws a NullPointerException that names the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.telmezo.android.renvolix.R;

public final class LayoutWaitingStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavWait;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubContent;

  private LayoutWaitingStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavWait, @NonNull TextView tvBtn, @NonNull TextView tvContent,
      @NonNull TextView tvSubContent) {
    this.rootView = rootView;
    this.lavWait = lavWait;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaitingStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while attachToParent is false sizes the root's layout params for that parent
   * without adding it. Passing true requires a non-null parent.
   */
  @NonNull
  public static LayoutWaitingStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_waiting_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaitingStateViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // The lookup order is lav_wait, tv_btn, tv_content, tv_sub_content. Only the first gap found
    // is reported.
    missingId: {
      id = R.id.lav_wait;
      // The result is cast to LottieAnimationView. If a view under lav_wait has a different class,
      // bind fails with a ClassCastException.
      LottieAnimationView lavWait = ViewBindings.findChildViewById(rootView, id);
      if (lavWait == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_content;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast happens only after all four children are
      // found.
      return new LayoutWaitingStateViewBinding((ConstraintLayout) rootView, lavWait, tvBtn,
          tvContent, tvSubContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
