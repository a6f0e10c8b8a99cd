/*
 * Gives typed access to the prepare stage of the bomb game: a button image, two guidelines and two
 * text views. inflate places the layout's views into the given parent and binds that parent, so
 * the parent is the root returned by getRoot. bind needs all five views and throws, naming the
 * first one it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewBombGamePrepareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnGame;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final TextView tvGameInfo;

  @NonNull
  public final TextView tvWait;

  private ViewBombGamePrepareBinding(@NonNull View rootView, @NonNull ImageView btnGame,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull TextView tvGameInfo,
      @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.btnGame = btnGame;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.tvGameInfo = tvGameInfo;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBombGamePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because the parent both receives the inflated views and serves as the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_bomb_game_prepare, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBombGamePrepareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and id is assigned first so the error path below knows
    // which view was missing. If guideLine2 is absent, btnGame and guideLine1 were found and the
    // message names guideLine2.
    missingId: {
      id = R.id.btnGame;
      ImageView btnGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGame == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.tvGameInfo;
      TextView tvGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGameInfo == null) {
        break missingId;
      }

      id = R.id.tvWait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      return new ViewBombGamePrepareBinding((View) rootView, btnGame, guideLine1, guideLine2,
          tvGameInfo, tvWait);
    }
    // Only reached by a break; the name comes from rootView's resources and is appended to a fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
