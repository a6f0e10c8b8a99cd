/*
 * Holds typed references to the four child views of the playback hint layout, found by ID once
 * when bind runs on a root that must be a FrameLayout. The inflate overloads create that layout
 * and pass it to bind, so every path ends in the same lookup and the same error when a required
 * view is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPlayerHint;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackTop;

public final class PlaybackHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blurView;

  @NonNull
  public final FrameLayout lMidiNote;

  @NonNull
  public final PlaybackPlayerHint playbackPlayerHint;

  @NonNull
  public final PlaybackTop playbackTop;

  private PlaybackHintBinding(@NonNull FrameLayout rootView, @NonNull ImageView blurView,
      @NonNull FrameLayout lMidiNote,
      @NonNull PlaybackPlayerHint playbackPlayerHint, @NonNull PlaybackTop playbackTop) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.lMidiNote = lMidiNote;
    this.playbackPlayerHint = playbackPlayerHint;
    this.playbackTop = playbackTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackHintBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labeled block with id still holding the ID
    // that failed, so the error below names the first missing view; all four views must be
    // present.
    missingId: {
      id = R.id.blur_view;
      ImageView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.l_midi_note;
      FrameLayout lMidiNote = ViewBindings.findChildViewById(rootView, id);
      if (lMidiNote == null) {
        break missingId;
      }

      id = R.id.playback_player_hint;
      PlaybackPlayerHint playbackPlayerHint = ViewBindings.findChildViewById(rootView, id);
      if (playbackPlayerHint == null) {
        break missingId;
      }

      id = R.id.playback_top;
      PlaybackTop playbackTop = ViewBindings.findChildViewById(rootView, id);
      if (playbackTop == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type throws ClassCastException.
      return new PlaybackHintBinding((FrameLayout) rootView, blurView, lMidiNote, playbackPlayerHint,
          playbackTop);
    }
    // getResourceName turns the failing numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaybackHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent used only for layout params; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.playback_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
