/*
 * Binds a tip layout of two ImageViews and a TextView whose children are placed straight into a
 * parent the caller supplies. inflate adds the layout's content into that parent and binds the
 * parent itself, so getRoot returns the caller's container rather than a new view. bind checks the
 * three children in order and throws on the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutSongLoadTipBinding implements ViewBinding {
  /**
   * Declared as plain View because the root is whatever container the caller passes to inflate or
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView songLoadHeader;

  @NonNull
  public final ImageView songLoadTail;

  @NonNull
  public final TextView songLoadTipTv;

  private LayoutSongLoadTipBinding(@NonNull View rootView, @NonNull ImageView songLoadHeader,
      @NonNull ImageView songLoadTail, @NonNull TextView songLoadTipTv) {
    this.rootView = rootView;
    this.songLoadHeader = songLoadHeader;
    this.songLoadTail = songLoadTail;
    this.songLoadTipTv = songLoadTipTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongLoadTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the two-argument LayoutInflater.inflate attaches to the given
    // parent, and this binding has no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored, and the lookups run against parent, which now holds the
    // inflated children.
    inflater.inflate(R.layout.layout_song_load_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSongLoadTipBinding bind(@NonNull View rootView) {
    // Lookups run header, tail, text. If several are absent, only the first is named, so with all
    // three missing the message names song_load_header.
    ImageView songLoadHeader = ViewBindings.findChildViewById(rootView, R.id.song_load_header);
    if (songLoadHeader == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.song_load_header)));
    }

    ImageView songLoadTail = ViewBindings.findChildViewById(rootView, R.id.song_load_tail);
    if (songLoadTail == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.song_load_tail)));
    }

    TextView songLoadTipTv = ViewBindings.findChildViewById(rootView, R.id.song_load_tip_tv);
    if (songLoadTipTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.song_load_tip_tv)));
    }

    return new LayoutSongLoadTipBinding(rootView, songLoadHeader, songLoadTail, songLoadTipTv);
  }
}
