/*
 * Gives typed access to the start stage of the bomb game: an animation player, a guideline, a
 * SelectGamePlayerView and a text view. inflate adds the layout's views into the given parent and
 * binds that parent, so the parent is the root. bind finds each view by id in order and throws,
 * naming the first missing one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.social.game.commonview.SelectGamePlayerView;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewBombGameStartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AnimView bombStartAnimView;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final SelectGamePlayerView selectUserView;

  @NonNull
  public final TextView tvText;

  private ViewBombGameStartBinding(@NonNull View rootView, @NonNull AnimView bombStartAnimView,
      @NonNull Guideline guideLine1, @NonNull SelectGamePlayerView selectUserView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.bombStartAnimView = bombStartAnimView;
    this.guideLine1 = guideLine1;
    this.selectUserView = selectUserView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBombGameStartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first since the parent is both the attach target and the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached into parent, so bind searches parent's children.
    inflater.inflate(R.layout.view_bomb_game_start, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBombGameStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bombStartAnimView;
      AnimView bombStartAnimView = ViewBindings.findChildViewById(rootView, id);
      if (bombStartAnimView == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      // The result is cast to SelectGamePlayerView on assignment, so the view under this id must
      // be of that type or bind throws ClassCastException.
      id = R.id.selectUserView;
      SelectGamePlayerView selectUserView = ViewBindings.findChildViewById(rootView, id);
      if (selectUserView == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewBombGameStartBinding((View) rootView, bombStartAnimView, guideLine1,
          selectUserView, tvText);
    }
    // Only reached by a break. For example, a missing tvText after three found views yields a
    // message ending in tvText's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
