/*
 * Gives typed access to the four text views of the layout_live_mg_user_watching_lyrics_widget
 * layout. Inflation goes from the one-argument inflate, to the three-argument inflate, to bind,
 * and bind may also be called on a root inflated elsewhere. bind looks up the four children in
 * declaration order, and a null result stops it with a NullPointerException naming the missing id.
 * Only the private constructor assigns the fields, and bind calls it only after every lookup
 * succeeded, so none of the fields is null.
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

public final class LayoutLiveMgUserWatchingLyricsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLyricsWatchingIndicator;

  @NonNull
  public final TextView itemLyricsWatchingSingerName;

  @NonNull
  public final TextView itemLyricsWatchingSongName;

  @NonNull
  public final TextView itemLyricsWatchingWords;

  private LayoutLiveMgUserWatchingLyricsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLyricsWatchingIndicator,
      @NonNull TextView itemLyricsWatchingSingerName,
      @NonNull TextView itemLyricsWatchingSongName, @NonNull TextView itemLyricsWatchingWords) {
    this.rootView = rootView;
    this.itemLyricsWatchingIndicator = itemLyricsWatchingIndicator;
    this.itemLyricsWatchingSingerName = itemLyricsWatchingSingerName;
    this.itemLyricsWatchingSongName = itemLyricsWatchingSongName;
    this.itemLyricsWatchingWords = itemLyricsWatchingWords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMgUserWatchingLyricsWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMgUserWatchingLyricsWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachToParent is handled separately below, which
    // needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.layout_live_mg_user_watching_lyrics_widget, parent, false
        );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMgUserWatchingLyricsWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its id in the shared local, so the error path below knows which
      // of the four views was absent.
      id = R.id.item_lyrics_watching_indicator;
      TextView itemLyricsWatchingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemLyricsWatchingIndicator == null) {
        break missingId;
      }

      id = R.id.item_lyrics_watching_singer_name;
      TextView itemLyricsWatchingSingerName = ViewBindings.findChildViewById(rootView, id);
      if (itemLyricsWatchingSingerName == null) {
        break missingId;
      }

      id = R.id.item_lyrics_watching_song_name;
      TextView itemLyricsWatchingSongName = ViewBindings.findChildViewById(rootView, id);
      if (itemLyricsWatchingSongName == null) {
        break missingId;
      }

      // The last check; getting past it means all four views exist and the object can be built.
      id = R.id.item_lyrics_watching_words;
      TextView itemLyricsWatchingWords = ViewBindings.findChildViewById(rootView, id);
      if (itemLyricsWatchingWords == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the layout's root is of another
      // type.
      return new LayoutLiveMgUserWatchingLyricsWidgetBinding((ConstraintLayout) rootView,
          itemLyricsWatchingIndicator, itemLyricsWatchingSingerName, itemLyricsWatchingSongName,
          itemLyricsWatchingWords);
    }
    // The id still holds the failed lookup, for example item_lyrics_watching_singer_name when the
    // second view is missing, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
