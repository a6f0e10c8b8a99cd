/*
 * Holds typed references to the views of the how-to-play dialog layout so callers reach them
 * without repeated id lookups. A caller gets an instance from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or from bind on an already inflated view. bind
 * checks six required children in a fixed order. It then either builds the holder with final
 * fields or throws naming the first view it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLiveMatchGameHowToPlayInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView howToPlayBtn;

  @NonNull
  public final ScrollView howToPlayCenterContainer;

  @NonNull
  public final ImageView howToPlayClose;

  @NonNull
  public final ConstraintLayout howToPlayContainer;

  @NonNull
  public final ImageView howToPlayImg;

  @NonNull
  public final TextView howToPlayTitle;

  private DialogLiveMatchGameHowToPlayInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView howToPlayBtn, @NonNull ScrollView howToPlayCenterContainer,
      @NonNull ImageView howToPlayClose, @NonNull ConstraintLayout howToPlayContainer,
      @NonNull ImageView howToPlayImg, @NonNull TextView howToPlayTitle) {
    this.rootView = rootView;
    this.howToPlayBtn = howToPlayBtn;
    this.howToPlayCenterContainer = howToPlayCenterContainer;
    this.howToPlayClose = howToPlayClose;
    this.howToPlayContainer = howToPlayContainer;
    this.howToPlayImg = howToPlayImg;
    this.howToPlayTitle = howToPlayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveMatchGameHowToPlayInstructionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveMatchGameHowToPlayInstructionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // happens by hand below, which keeps the inflated view itself as the root handed to bind. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_live_match_game_how_to_play_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveMatchGameHowToPlayInstructionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that view's id. The checks
    // run in declaration order, so when several views are absent only the first is reported;
    // how_to_play_btn is checked before how_to_play_center_container, and so on.
    missingId: {
      id = R.id.how_to_play_btn;
      TextView howToPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (howToPlayBtn == null) {
        break missingId;
      }

      id = R.id.how_to_play_center_container;
      ScrollView howToPlayCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (howToPlayCenterContainer == null) {
        break missingId;
      }

      id = R.id.how_to_play_close;
      ImageView howToPlayClose = ViewBindings.findChildViewById(rootView, id);
      if (howToPlayClose == null) {
        break missingId;
      }

      id = R.id.how_to_play_container;
      ConstraintLayout howToPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (howToPlayContainer == null) {
        break missingId;
      }

      id = R.id.how_to_play_img;
      ImageView howToPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (howToPlayImg == null) {
        break missingId;
      }

      id = R.id.how_to_play_title;
      TextView howToPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (howToPlayTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new DialogLiveMatchGameHowToPlayInstructionBinding((ConstraintLayout) rootView,
          howToPlayBtn, howToPlayCenterContainer, howToPlayClose, howToPlayContainer, howToPlayImg,
          howToPlayTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing how_to_play_img view is reported by that name rather
    // than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
