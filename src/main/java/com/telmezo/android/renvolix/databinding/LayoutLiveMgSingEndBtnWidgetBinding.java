/*
 * Binds a Lottie animation view and an image view inside a layout whose root is a
 * LiveMGSingEndWidget. Each inflate overload inflates detached, adds the root to the parent when
 * requested, and then calls bind. bind finds game_btn_animation and game_btn_text in that order
 * and builds the binding only when both are found; otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGSingEndWidget;

public final class LayoutLiveMgSingEndBtnWidgetBinding implements ViewBinding {
  @NonNull
  private final LiveMGSingEndWidget rootView;

  @NonNull
  public final LottieAnimationView gameBtnAnimation;

  @NonNull
  public final ImageView gameBtnText;

  private LayoutLiveMgSingEndBtnWidgetBinding(@NonNull LiveMGSingEndWidget rootView,
      @NonNull LottieAnimationView gameBtnAnimation, @NonNull ImageView gameBtnText) {
    this.rootView = rootView;
    this.gameBtnAnimation = gameBtnAnimation;
    this.gameBtnText = gameBtnText;
  }

  @Override
  @NonNull
  public LiveMGSingEndWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMgSingEndBtnWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMgSingEndBtnWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here and attaching is a later addView call, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_mg_sing_end_btn_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMgSingEndBtnWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Order matters for the report: if both children are absent, id still holds
      // game_btn_animation when the break runs.
      id = R.id.game_btn_animation;
      LottieAnimationView gameBtnAnimation = ViewBindings.findChildViewById(rootView, id);
      if (gameBtnAnimation == null) {
        break missingId;
      }

      id = R.id.game_btn_text;
      ImageView gameBtnText = ViewBindings.findChildViewById(rootView, id);
      if (gameBtnText == null) {
        break missingId;
      }

      // The cast requires the root to be a LiveMGSingEndWidget; any other type throws
      // ClassCastException.
      return new LayoutLiveMgSingEndBtnWidgetBinding((LiveMGSingEndWidget) rootView,
          gameBtnAnimation, gameBtnText);
    }
    // If only game_btn_text is missing, its resource name is the one that ends up in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
