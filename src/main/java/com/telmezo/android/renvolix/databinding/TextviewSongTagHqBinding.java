/*
 * Binds the textview_song_tag_hq layout, whose whole tree is a single TextView, so the root and
 * hqTagTv are the same object and no child lookup is needed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class TextviewSongTagHqBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView hqTagTv;

  private TextviewSongTagHqBinding(@NonNull TextView rootView, @NonNull TextView hqTagTv) {
    this.rootView = rootView;
    this.hqTagTv = hqTagTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewSongTagHqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewSongTagHqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; the optional add
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.textview_song_tag_hq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewSongTagHqBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens because the root itself is the tag view; a root of any other type fails
    // this cast.
    TextView hqTagTv = (TextView) rootView;

    return new TextviewSongTagHqBinding((TextView) rootView, hqTagTv);
  }
}
