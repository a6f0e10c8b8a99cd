/*
 * Binds the item_tv_song_search layout, a LinearLayout root with seven text views, to final
 * fields. inflate creates the view tree and passes it to bind. bind resolves album, can_score,
 * has_hqmusic, lyric, lyric_tag, name and text_use in that order and throws NullPointerException
 * naming the first one absent. The root is exposed twice, through getRoot() and through
 * rootSongSearch.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemTvSongSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final TextView canScore;

  @NonNull
  public final TextView hasHqmusic;

  @NonNull
  public final TextView lyric;

  @NonNull
  public final TextView lyricTag;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView; bind takes it from the root instead of searching children, so it has
   * no missing-view check.
   */
  @NonNull
  public final LinearLayout rootSongSearch;

  @NonNull
  public final TextView textUse;

  private ItemTvSongSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView album,
      @NonNull TextView canScore, @NonNull TextView hasHqmusic, @NonNull TextView lyric,
      @NonNull TextView lyricTag, @NonNull TextView name, @NonNull LinearLayout rootSongSearch,
      @NonNull TextView textUse) {
    this.rootView = rootView;
    this.album = album;
    this.canScore = canScore;
    this.hasHqmusic = hasHqmusic;
    this.lyric = lyric;
    this.lyricTag = lyricTag;
    this.name = name;
    this.rootSongSearch = rootSongSearch;
    this.textUse = textUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvSongSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvSongSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_tv_song_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvSongSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If album and can_score exist but has_hqmusic does not, id is R.id.has_hqmusic when the block
    // breaks, and lyric onward are never searched.
    missingId: {
      id = R.id.album;
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.can_score;
      TextView canScore = ViewBindings.findChildViewById(rootView, id);
      if (canScore == null) {
        break missingId;
      }

      id = R.id.has_hqmusic;
      TextView hasHqmusic = ViewBindings.findChildViewById(rootView, id);
      if (hasHqmusic == null) {
        break missingId;
      }

      id = R.id.lyric;
      TextView lyric = ViewBindings.findChildViewById(rootView, id);
      if (lyric == null) {
        break missingId;
      }

      id = R.id.lyric_tag;
      TextView lyricTag = ViewBindings.findChildViewById(rootView, id);
      if (lyricTag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root itself is used rather than a child lookup, so this step cannot fail on a missing
      // view, only with ClassCastException if the root is not a LinearLayout.
      LinearLayout rootSongSearch = (LinearLayout) rootView;

      id = R.id.text_use;
      TextView textUse = ViewBindings.findChildViewById(rootView, id);
      if (textUse == null) {
        break missingId;
      }

      // rootView and rootSongSearch receive the same reference, so either can be used to change
      // the row's root.
      return new ItemTvSongSearchBinding((LinearLayout) rootView, album, canScore, hasHqmusic,
          lyric, lyricTag, name, rootSongSearch, textUse);
    }
    // Runs only after a break; id still holds the value of the failed lookup, which
    // getResourceName renders as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
