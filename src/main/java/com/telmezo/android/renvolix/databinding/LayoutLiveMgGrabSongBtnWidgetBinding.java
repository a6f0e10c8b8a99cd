/*
 * Binds a Lottie animation view and an image view inside a layout whose root is a
 * LiveMGGrabSongWidget. The inflate overloads inflate the layout, optionally add it to a parent,
 * and hand it to bind. bind looks up game_btn_animation and then game_btn_text, builds the binding
 * only if both exist, and otherwise throws a NullPointerException naming the first id it could not
 * find.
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
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGGrabSongWidget;

public final class LayoutLiveMgGrabSongBtnWidgetBinding implements ViewBinding {
  @NonNull
  private final LiveMGGrabSongWidget rootView;

  @NonNull
  public final LottieAnimationView gameBtnAnimation;

  @NonNull
  public final ImageView gameBtnText;

  private LayoutLiveMgGrabSongBtnWidgetBinding(@NonNull LiveMGGrabSongWidget rootView,
      @NonNull LottieAnimationView gameBtnAnimation, @NonNull ImageView gameBtnText) {
    this.rootView = rootView;
    this.gameBtnAnimation = gameBtnAnimation;
    this.gameBtnText = gameBtnText;
  }

  @Override
  @NonNull
  public LiveMGGrabSongWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMgGrabSongBtnWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMgGrabSongBtnWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false and calling addView afterwards gives bind the layout
    // root itself; with attachToParent true, a null parent makes addView run on null.
    View root = inflater.inflate(R.layout.layout_live_mg_grab_song_btn_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMgGrabSongBtnWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The animation is looked up first, so when both children are missing the message names
      // game_btn_animation.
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

      // The root must be a LiveMGGrabSongWidget for this cast to succeed.
      return new LayoutLiveMgGrabSongBtnWidgetBinding((LiveMGGrabSongWidget) rootView,
          gameBtnAnimation, gameBtnText);
    }
    // The resource name of the failed id, such as game_btn_text when only the image is absent,
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
