/*
 * Gives typed access to a success layout whose root is a ConstraintLayout holding an animation
 * player, a guideline and a text view. inflate builds the view detached, attaches it only on
 * request, and passes the new root to bind. bind requires all three children and casts the root to
 * ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewBombGameSettingSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final TextView tvSuccess;

  private ViewBombGameSettingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView animView, @NonNull Guideline guideLine1, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.animView = animView;
    this.guideLine1 = guideLine1;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBombGameSettingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form builds a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBombGameSettingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attachment happens only below; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_bomb_game_setting_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBombGameSettingSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so the error path reports the first missing child. If
    // tvSuccess is absent, animView and guideLine1 were already found.
    missingId: {
      id = R.id.animView;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewBombGameSettingSuccessBinding((ConstraintLayout) rootView, animView,
          guideLine1, tvSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
