/*
 * Binds the three text views of the layout_live_mg_user_singing_lyrics_widget layout to typed
 * fields, so callers can read them without their own lookups. Both inflate overloads end in bind,
 * and a caller that already holds an inflated root can call bind directly. bind checks each
 * required child in a fixed order and builds the object only when all three are found. As a
 * result, each public field is assigned once and is non-null for the life of the binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveMgUserSingingLyricsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLyricsSingingBefore;

  @NonNull
  public final TextView itemLyricsSingingSinging;

  @NonNull
  public final TextView itemLyricsSingingSongName;

  private LayoutLiveMgUserSingingLyricsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLyricsSingingBefore, @NonNull TextView itemLyricsSingingSinging,
      @NonNull TextView itemLyricsSingingSongName) {
    this.rootView = rootView;
    this.itemLyricsSingingBefore = itemLyricsSingingBefore;
    this.itemLyricsSingingSinging = itemLyricsSingingSinging;
    this.itemLyricsSingingSongName = itemLyricsSingingSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMgUserSingingLyricsWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMgUserSingingLyricsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent only
    // supplies layout params and the next step does the attaching. Passing a null parent with
    // attachToParent true fails at parent.addView.
    View root = inflater.inflate(R.layout.layout_live_mg_user_singing_lyrics_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMgUserSingingLyricsWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a view is missing it still holds the id that
      // failed. The lookups stop at the first missing view, and later ids are never checked.
      id = R.id.item_lyrics_singing_before;
      TextView itemLyricsSingingBefore = ViewBindings.findChildViewById(rootView, id);
      if (itemLyricsSingingBefore == null) {
        break missingId;
      }

      id = R.id.item_lyrics_singing_singing;
      TextView itemLyricsSingingSinging = ViewBindings.findChildViewById(rootView, id);
      if (itemLyricsSingingSinging == null) {
        break missingId;
      }

      id = R.id.item_lyrics_singing_song_name;
      TextView itemLyricsSingingSongName = ViewBindings.findChildViewById(rootView, id);
      if (itemLyricsSingingSongName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutLiveMgUserSingingLyricsWidgetBinding((ConstraintLayout) rootView,
          itemLyricsSingingBefore, itemLyricsSingingSinging, itemLyricsSingingSongName);
    }
    // Reached only through break missingId; the message ends with the resource name of the failed
    // id, such as id/item_lyrics_singing_song_name when only the third lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
