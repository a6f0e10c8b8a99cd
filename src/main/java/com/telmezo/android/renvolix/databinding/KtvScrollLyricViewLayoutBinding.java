/*
 * Binds the ktv_scroll_lyric_view_layout resource, whose root is a LinearLayout, to typed fields
 * for its children. The inflate overloads load the layout and pass the root to bind. bind checks
 * each required child by id, throws on the first one absent, and otherwise builds one holder
 * through the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;

public final class KtvScrollLyricViewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, and bind stores this same object in listenerLyricView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView currentSongVipMark;

  /**
   * Filled with the root itself, not a looked-up child, so it is always the same view as getRoot.
   */
  @NonNull
  public final LinearLayout listenerLyricView;

  @NonNull
  public final TextView singDesc;

  @NonNull
  public final SingleLineLyricView singleLineLyricView;

  @NonNull
  public final RoundCornerImageView songCover;

  @NonNull
  public final TextView songName;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private KtvScrollLyricViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView currentSongVipMark, @NonNull LinearLayout listenerLyricView,
      @NonNull TextView singDesc, @NonNull SingleLineLyricView singleLineLyricView,
      @NonNull RoundCornerImageView songCover, @NonNull TextView songName) {
    this.rootView = rootView;
    this.currentSongVipMark = currentSongVipMark;
    this.listenerLyricView = listenerLyricView;
    this.singDesc = singDesc;
    this.singleLineLyricView = singleLineLyricView;
    this.songCover = songCover;
    this.songName = songName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvScrollLyricViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the root is then added to it.
   */
  @NonNull
  public static KtvScrollLyricViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.ktv_scroll_lyric_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root, because both casts below throw
   * ClassCastException otherwise.
   */
  @NonNull
  public static KtvScrollLyricViewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.current_song_vip_mark;
      ImageView currentSongVipMark = ViewBindings.findChildViewById(rootView, id);
      if (currentSongVipMark == null) {
        break missingId;
      }

      // Cast before the later lookups, so a wrong root type fails here even if sing_desc or
      // song_name is also missing.
      LinearLayout listenerLyricView = (LinearLayout) rootView;

      id = R.id.sing_desc;
      TextView singDesc = ViewBindings.findChildViewById(rootView, id);
      if (singDesc == null) {
        break missingId;
      }

      id = R.id.single_line_lyric_view;
      SingleLineLyricView singleLineLyricView = ViewBindings.findChildViewById(rootView, id);
      if (singleLineLyricView == null) {
        break missingId;
      }

      id = R.id.song_cover;
      RoundCornerImageView songCover = ViewBindings.findChildViewById(rootView, id);
      if (songCover == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      return new KtvScrollLyricViewLayoutBinding((LinearLayout) rootView, currentSongVipMark,
          listenerLyricView, singDesc, singleLineLyricView, songCover, songName);
    }
    // id is the first id in order that returned null; if song_cover and song_name are both
    // missing, song_cover is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
