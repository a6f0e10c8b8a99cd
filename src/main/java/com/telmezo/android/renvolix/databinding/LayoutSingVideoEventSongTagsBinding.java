/*
 * Gives typed access to an event song tags layout whose root is a SingVideoEventSongTagsWidget
 * holding three TextViews, for progress, song name and time. The inflate overloads delegate to
 * bind. bind finds the three children by their camel-case ids in a fixed order and throws on the
 * first missing one before building the binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.widget.SingVideoEventSongTagsWidget;

/**
 * A view binding class for the View {@link com.telmezo.android.renvolix.section.singnew.widget.SingVideoEventSongTagsWidget}.
 */
public final class LayoutSingVideoEventSongTagsBinding implements ViewBinding {
  /**
   * Typed as the custom widget, so callers get it from getRoot without a cast.
   */
  @NonNull
  private final SingVideoEventSongTagsWidget rootView;

  @NonNull
  public final TextView eventProgress;

  @NonNull
  public final TextView eventSongName;

  @NonNull
  public final TextView eventTimeText;

  private LayoutSingVideoEventSongTagsBinding(@NonNull SingVideoEventSongTagsWidget rootView,
      @NonNull TextView eventProgress, @NonNull TextView eventSongName,
      @NonNull TextView eventTimeText) {
    this.rootView = rootView;
    this.eventProgress = eventProgress;
    this.eventSongName = eventSongName;
    this.eventTimeText = eventTimeText;
  }

  @Override
  @NonNull
  public SingVideoEventSongTagsWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingVideoEventSongTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingVideoEventSongTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps inflate returning the layout root, which bind needs,
    // while the parent still shapes its layout params. addView below requires a non-null parent
    // when attaching is asked for.
    View root = inflater.inflate(R.layout.layout_sing_video_event_song_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingVideoEventSongTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order eventProgress, eventSongName, eventTimeText decides which id is reported
      // when several are absent: with eventSongName and eventTimeText both missing, eventSongName
      // is named.
      id = R.id.eventProgress;
      TextView eventProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventProgress == null) {
        break missingId;
      }

      id = R.id.eventSongName;
      TextView eventSongName = ViewBindings.findChildViewById(rootView, id);
      if (eventSongName == null) {
        break missingId;
      }

      id = R.id.eventTimeText;
      TextView eventTimeText = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeText == null) {
        break missingId;
      }

      // The cast runs only after all three children are found; a root of another class then fails
      // with ClassCastException.
      return new LayoutSingVideoEventSongTagsBinding((SingVideoEventSongTagsWidget) rootView,
          eventProgress, eventSongName, eventTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
