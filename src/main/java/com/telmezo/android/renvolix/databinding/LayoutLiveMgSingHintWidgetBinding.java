/*
 * Binds three TextViews and two Space views inside a layout whose root is a LiveMGSingHintWidget.
 * The inflate overloads inflate detached, attach when requested, and pass the root to bind. bind
 * looks up all five children in a fixed order and returns a binding only if every one is found,
 * throwing a NullPointerException that names the first missing id otherwise.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGSingHintWidget;

public final class LayoutLiveMgSingHintWidgetBinding implements ViewBinding {
  @NonNull
  private final LiveMGSingHintWidget rootView;

  @NonNull
  public final TextView gameSingHintText;

  @NonNull
  public final TextView gameSingHintTimeDown;

  @NonNull
  public final TextView gameSingUserIndex;

  @NonNull
  public final Space spaceHolder0;

  @NonNull
  public final Space spaceHolder1;

  private LayoutLiveMgSingHintWidgetBinding(@NonNull LiveMGSingHintWidget rootView,
      @NonNull TextView gameSingHintText, @NonNull TextView gameSingHintTimeDown,
      @NonNull TextView gameSingUserIndex, @NonNull Space spaceHolder0,
      @NonNull Space spaceHolder1) {
    this.rootView = rootView;
    this.gameSingHintText = gameSingHintText;
    this.gameSingHintTimeDown = gameSingHintTimeDown;
    this.gameSingUserIndex = gameSingUserIndex;
    this.spaceHolder0 = spaceHolder0;
    this.spaceHolder1 = spaceHolder1;
  }

  @Override
  @NonNull
  public LiveMGSingHintWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMgSingHintWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMgSingHintWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does it afterwards, so attachToParent
    // true with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.layout_live_mg_sing_hint_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMgSingHintWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The five lookups run in this order and stop at the first miss, so a layout lacking only
      // space_holder_1 passes the first four checks and reports space_holder_1.
      id = R.id.game_sing_hint_text;
      TextView gameSingHintText = ViewBindings.findChildViewById(rootView, id);
      if (gameSingHintText == null) {
        break missingId;
      }

      id = R.id.game_sing_hint_time_down;
      TextView gameSingHintTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (gameSingHintTimeDown == null) {
        break missingId;
      }

      id = R.id.game_sing_user_index;
      TextView gameSingUserIndex = ViewBindings.findChildViewById(rootView, id);
      if (gameSingUserIndex == null) {
        break missingId;
      }

      id = R.id.space_holder_0;
      Space spaceHolder0 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder0 == null) {
        break missingId;
      }

      id = R.id.space_holder_1;
      Space spaceHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder1 == null) {
        break missingId;
      }

      // The root must be a LiveMGSingHintWidget for this cast to succeed.
      return new LayoutLiveMgSingHintWidgetBinding((LiveMGSingHintWidget) rootView, gameSingHintText,
          gameSingHintTimeDown, gameSingUserIndex, spaceHolder0, spaceHolder1);
    }
    // The message carries the resource name of whichever id failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
