/*
 * Binds a layout whose ConstraintLayout root contains three hint TextViews and a Lottie animation
 * view. bind finds the four children by ID and takes the root by cast as playerVideoLayout. It
 * returns a binding only when all are present, and otherwise throws a NullPointerException naming
 * the first missing ID. Both inflate methods inflate the layout detached, optionally attach it,
 * and delegate to bind.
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

public final class ViewStubLiveSwipeHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText1;

  @NonNull
  public final TextView hintText2;

  @NonNull
  public final TextView hintText3;

  @NonNull
  public final LottieAnimationView playerLottieView;

  /**
   * This field aliases rootView rather than holding a child found by ID.
   */
  @NonNull
  public final ConstraintLayout playerVideoLayout;

  private ViewStubLiveSwipeHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintText1, @NonNull TextView hintText2, @NonNull TextView hintText3,
      @NonNull LottieAnimationView playerLottieView,
      @NonNull ConstraintLayout playerVideoLayout) {
    this.rootView = rootView;
    this.hintText1 = hintText1;
    this.hintText2 = hintText2;
    this.hintText3 = hintText3;
    this.playerLottieView = playerLottieView;
    this.playerVideoLayout = playerVideoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubLiveSwipeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubLiveSwipeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so inflate returns the ConstraintLayout
    // root that bind casts, not the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_live_swipe_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubLiveSwipeHintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run hint_text_1, hint_text_2, hint_text_3, then playerLottieView, and the first null
    // breaks out with id set to that ID.
    missingId: {
      id = R.id.hint_text_1;
      TextView hintText1 = ViewBindings.findChildViewById(rootView, id);
      if (hintText1 == null) {
        break missingId;
      }

      id = R.id.hint_text_2;
      TextView hintText2 = ViewBindings.findChildViewById(rootView, id);
      if (hintText2 == null) {
        break missingId;
      }

      id = R.id.hint_text_3;
      TextView hintText3 = ViewBindings.findChildViewById(rootView, id);
      if (hintText3 == null) {
        break missingId;
      }

      id = R.id.playerLottieView;
      LottieAnimationView playerLottieView = ViewBindings.findChildViewById(rootView, id);
      if (playerLottieView == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child was found.
      ConstraintLayout playerVideoLayout = (ConstraintLayout) rootView;

      return new ViewStubLiveSwipeHintBinding((ConstraintLayout) rootView, hintText1, hintText2,
          hintText3, playerLottieView, playerVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
