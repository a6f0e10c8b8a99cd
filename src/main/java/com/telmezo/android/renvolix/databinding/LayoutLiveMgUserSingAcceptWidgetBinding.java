/*
 * Binds a Lottie animation view and two image views inside a layout whose root is a
 * LiveMGUserSingAcceptWidget. The inflate overloads inflate detached, add the root to the parent
 * when requested, and call bind. bind checks game_accept_animation, game_accept_sing_btn and
 * game_give_up_btn in that order, returns a binding only when all three exist, and otherwise
 * throws a NullPointerException naming the first missing id.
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
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGUserSingAcceptWidget;

public final class LayoutLiveMgUserSingAcceptWidgetBinding implements ViewBinding {
  @NonNull
  private final LiveMGUserSingAcceptWidget rootView;

  @NonNull
  public final LottieAnimationView gameAcceptAnimation;

  @NonNull
  public final ImageView gameAcceptSingBtn;

  @NonNull
  public final ImageView gameGiveUpBtn;

  private LayoutLiveMgUserSingAcceptWidgetBinding(@NonNull LiveMGUserSingAcceptWidget rootView,
      @NonNull LottieAnimationView gameAcceptAnimation, @NonNull ImageView gameAcceptSingBtn,
      @NonNull ImageView gameGiveUpBtn) {
    this.rootView = rootView;
    this.gameAcceptAnimation = gameAcceptAnimation;
    this.gameAcceptSingBtn = gameAcceptSingBtn;
    this.gameGiveUpBtn = gameGiveUpBtn;
  }

  @Override
  @NonNull
  public LiveMGUserSingAcceptWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMgUserSingAcceptWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMgUserSingAcceptWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false and attaching is a separate addView call, so
    // bind receives the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_mg_user_sing_accept_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMgUserSingAcceptWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups stop at the first miss: if game_accept_sing_btn is absent, id holds that value at
      // the break and game_give_up_btn is never looked up.
      id = R.id.game_accept_animation;
      LottieAnimationView gameAcceptAnimation = ViewBindings.findChildViewById(rootView, id);
      if (gameAcceptAnimation == null) {
        break missingId;
      }

      id = R.id.game_accept_sing_btn;
      ImageView gameAcceptSingBtn = ViewBindings.findChildViewById(rootView, id);
      if (gameAcceptSingBtn == null) {
        break missingId;
      }

      id = R.id.game_give_up_btn;
      ImageView gameGiveUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (gameGiveUpBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LiveMGUserSingAcceptWidget; another type throws
      // ClassCastException.
      return new LayoutLiveMgUserSingAcceptWidgetBinding((LiveMGUserSingAcceptWidget) rootView,
          gameAcceptAnimation, gameAcceptSingBtn, gameGiveUpBtn);
    }
    // The failing id is turned into its resource name so the message identifies the missing child
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
