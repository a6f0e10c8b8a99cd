/*
 * Binds an avatar image and a plain View inside a layout whose root is a ConstraintLayout. The
 * inflate overloads inflate detached, attach when asked, and pass the root to bind, which requires
 * both children by id and throws a NullPointerException naming the first missing one. getRoot
 * returns the root cast to ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutLiveMgUserSingingAnimateWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView itemLyricsRecordingAvatar;

  /**
   * Typed only as View, so any view with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View itemLyricsRecordingSoundLine;

  private LayoutLiveMgUserSingingAnimateWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemLyricsRecordingAvatar,
      @NonNull View itemLyricsRecordingSoundLine) {
    this.rootView = rootView;
    this.itemLyricsRecordingAvatar = itemLyricsRecordingAvatar;
    this.itemLyricsRecordingSoundLine = itemLyricsRecordingSoundLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMgUserSingingAnimateWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMgUserSingingAnimateWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached afterwards through addView, not by the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_mg_user_singing_animate_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMgUserSingingAnimateWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The avatar is checked first, so if both children are missing the message names
      // item_lyrics_recording_avatar.
      id = R.id.item_lyrics_recording_avatar;
      RoundCornerImageView itemLyricsRecordingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemLyricsRecordingAvatar == null) {
        break missingId;
      }

      id = R.id.item_lyrics_recording_sound_line;
      View itemLyricsRecordingSoundLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLyricsRecordingSoundLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or a subclass of it; any other type throws
      // ClassCastException here.
      return new LayoutLiveMgUserSingingAnimateWidgetBinding((ConstraintLayout) rootView,
          itemLyricsRecordingAvatar, itemLyricsRecordingSoundLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
