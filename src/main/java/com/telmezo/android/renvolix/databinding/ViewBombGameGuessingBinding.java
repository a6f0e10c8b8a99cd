/*
 * Gives typed access to the guessing stage of the bomb game, which holds several animation
 * players, text views, an avatar, a background container and a guideline. inflate attaches the
 * layout's views into the given parent and then binds that parent, so the parent becomes the
 * binding's root. bind requires all ten views and builds the binding only after every one is
 * found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewBombGameGuessingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AnimView cryAnim;

  @NonNull
  public final FrameLayout flResultBg;

  @NonNull
  public final AnimView guessFailAnimView;

  @NonNull
  public final AnimView guessSuccessAnimView;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvBombGuessResult;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWaiting;

  private ViewBombGameGuessingBinding(@NonNull View rootView, @NonNull AnimView cryAnim,
      @NonNull FrameLayout flResultBg, @NonNull AnimView guessFailAnimView,
      @NonNull AnimView guessSuccessAnimView, @NonNull Guideline guideLine1,
      @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvBombGuessResult,
      @NonNull TextView tvLabel, @NonNull TextView tvUserName, @NonNull TextView tvWaiting) {
    this.rootView = rootView;
    this.cryAnim = cryAnim;
    this.flResultBg = flResultBg;
    this.guessFailAnimView = guessFailAnimView;
    this.guessSuccessAnimView = guessSuccessAnimView;
    this.guideLine1 = guideLine1;
    this.ivAvatar = ivAvatar;
    this.tvBombGuessResult = tvBombGuessResult;
    this.tvLabel = tvLabel;
    this.tvUserName = tvUserName;
    this.tvWaiting = tvWaiting;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBombGameGuessingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked first because it both receives the inflated views and becomes the
    // root; a null parent would leave the views unattached and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the views land directly in it.
    inflater.inflate(R.layout.view_bomb_game_guessing, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBombGameGuessingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the error path below,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.cryAnim;
      AnimView cryAnim = ViewBindings.findChildViewById(rootView, id);
      if (cryAnim == null) {
        break missingId;
      }

      id = R.id.flResultBg;
      FrameLayout flResultBg = ViewBindings.findChildViewById(rootView, id);
      if (flResultBg == null) {
        break missingId;
      }

      id = R.id.guessFailAnimView;
      AnimView guessFailAnimView = ViewBindings.findChildViewById(rootView, id);
      if (guessFailAnimView == null) {
        break missingId;
      }

      id = R.id.guessSuccessAnimView;
      AnimView guessSuccessAnimView = ViewBindings.findChildViewById(rootView, id);
      if (guessSuccessAnimView == null) {
        break missingId;
      }

      // A Guideline is a required lookup too, so its absence fails the bind just as a missing
      // visible view would.
      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBombGuessResult;
      TextView tvBombGuessResult = ViewBindings.findChildViewById(rootView, id);
      if (tvBombGuessResult == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWaiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every public field is non-null, as
      // its annotation states.
      return new ViewBombGameGuessingBinding((View) rootView, cryAnim, flResultBg, guessFailAnimView,
          guessSuccessAnimView, guideLine1, ivAvatar, tvBombGuessResult, tvLabel, tvUserName,
          tvWaiting);
    }
    // getResourceName turns the failing id into its full resource name for the message. For
    // example, a missing tvWaiting after nine successful lookups reports that id's name, since
    // every earlier check passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
