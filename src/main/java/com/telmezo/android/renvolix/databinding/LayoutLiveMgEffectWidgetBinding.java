/*
 * Binds the views of an inflated layout whose root is a LiveMGEffectWidget to typed fields, so
 * callers reach its avatar images, text, spacer and Lottie view without repeated id lookups. Both
 * inflate overloads end in bind, which finds each of the six children by id in a fixed order and
 * builds the object only when all are present. Nothing else is kept: getRoot hands back the root
 * that bind was given.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGEffectWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutLiveMgEffectWidgetBinding implements ViewBinding {
  /**
   * Typed as the widget class because bind casts the root to it, so a root of any other type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LiveMGEffectWidget rootView;

  @NonNull
  public final RoundCornerImageView gameAnimAvatar;

  @NonNull
  public final Space gameAnimAvatarHolder;

  @NonNull
  public final TextView gameAnimText;

  @NonNull
  public final RoundCornerImageView gameAnimViewOther;

  @NonNull
  public final RoundCornerImageView gameAnimViewOwner;

  @NonNull
  public final LottieAnimationView gameTipLottieView;

  private LayoutLiveMgEffectWidgetBinding(@NonNull LiveMGEffectWidget rootView,
      @NonNull RoundCornerImageView gameAnimAvatar, @NonNull Space gameAnimAvatarHolder,
      @NonNull TextView gameAnimText, @NonNull RoundCornerImageView gameAnimViewOther,
      @NonNull RoundCornerImageView gameAnimViewOwner,
      @NonNull LottieAnimationView gameTipLottieView) {
    this.rootView = rootView;
    this.gameAnimAvatar = gameAnimAvatar;
    this.gameAnimAvatarHolder = gameAnimAvatarHolder;
    this.gameAnimText = gameAnimText;
    this.gameAnimViewOther = gameAnimViewOther;
    this.gameAnimViewOwner = gameAnimViewOwner;
    this.gameTipLottieView = gameTipLottieView;
  }

  @Override
  @NonNull
  public LiveMGEffectWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMgEffectWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMgEffectWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and adding the view happens in a
    // separate step, so bind gets the inflated root in both cases; attachToParent true needs a
    // non-null parent or addView is called on null.
    View root = inflater.inflate(R.layout.layout_live_mg_effect_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMgEffectWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // If game_anim_avatar is found but game_anim_avatar_holder is not, id holds the holder's id
      // when the break runs, and the exception names that resource, not any later one.
      id = R.id.game_anim_avatar;
      RoundCornerImageView gameAnimAvatar = ViewBindings.findChildViewById(rootView, id);
      if (gameAnimAvatar == null) {
        break missingId;
      }

      id = R.id.game_anim_avatar_holder;
      Space gameAnimAvatarHolder = ViewBindings.findChildViewById(rootView, id);
      if (gameAnimAvatarHolder == null) {
        break missingId;
      }

      id = R.id.game_anim_text;
      TextView gameAnimText = ViewBindings.findChildViewById(rootView, id);
      if (gameAnimText == null) {
        break missingId;
      }

      id = R.id.game_anim_view_other;
      RoundCornerImageView gameAnimViewOther = ViewBindings.findChildViewById(rootView, id);
      if (gameAnimViewOther == null) {
        break missingId;
      }

      id = R.id.game_anim_view_owner;
      RoundCornerImageView gameAnimViewOwner = ViewBindings.findChildViewById(rootView, id);
      if (gameAnimViewOwner == null) {
        break missingId;
      }

      id = R.id.game_tip_lottie_view;
      LottieAnimationView gameTipLottieView = ViewBindings.findChildViewById(rootView, id);
      if (gameTipLottieView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new LayoutLiveMgEffectWidgetBinding((LiveMGEffectWidget) rootView, gameAnimAvatar,
          gameAnimAvatarHolder, gameAnimText, gameAnimViewOther, gameAnimViewOwner,
          gameTipLottieView);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message, and
    // throws Resources.NotFoundException itself if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
