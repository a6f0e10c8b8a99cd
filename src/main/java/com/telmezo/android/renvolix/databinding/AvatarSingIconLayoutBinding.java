/*
 * Binds avatar_sing_icon_layout, a ConstraintLayout root holding two image-and-text pairs plus a
 * background image, and exposes them as typed final fields. The one-argument inflate delegates to
 * the three-argument overload, which inflates the layout and hands the root to bind. bind resolves
 * the five ids in order and either builds the holder or throws at the first missing one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;

public final class AvatarSingIconLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final TextView micTv;

  private AvatarSingIconLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIv, @NonNull TextView actionTv, @NonNull ImageView bg,
      @NonNull ImageView micIcon, @NonNull TextView micTv) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.actionTv = actionTv;
    this.bg = bg;
    this.micIcon = micIcon;
    this.micTv = micTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarSingIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarSingIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_sing_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarSingIconLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in field order, so if both action_iv and mic_tv are absent, the exception
      // names action_iv because it is reached first.
      id = R.id.action_iv;
      ImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.action_tv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.mic_tv;
      TextView micTv = ViewBindings.findChildViewById(rootView, id);
      if (micTv == null) {
        break missingId;
      }

      return new AvatarSingIconLayoutBinding((ConstraintLayout) rootView, actionIv, actionTv, bg,
          micIcon, micTv);
    }
    // getResourceName gives the full package:type/entry form, so a missing mic_icon is reported as
    // "Missing required view with ID: <package>:id/mic_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
