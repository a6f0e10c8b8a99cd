/*
 * Wraps a layout whose root is a KaraLyricSelectView and which has no child lookups, so bind only
 * checks the root for null and casts it. lyricSelectView and getRoot return that same object.
 * Failure here is a NullPointerException with the message "rootView" or a ClassCastException,
 * never a missing-ID error.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.lyric.KaraLyricSelectView;

public final class LayoutSongLoadLyricSelectBinding implements ViewBinding {
  @NonNull
  private final KaraLyricSelectView rootView;

  @NonNull
  public final KaraLyricSelectView lyricSelectView;

  private LayoutSongLoadLyricSelectBinding(@NonNull KaraLyricSelectView rootView,
      @NonNull KaraLyricSelectView lyricSelectView) {
    this.rootView = rootView;
    this.lyricSelectView = lyricSelectView;
  }

  @Override
  @NonNull
  public KaraLyricSelectView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongLoadLyricSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongLoadLyricSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because attaching happens through
    // addView rather than through the inflater.
    View root = inflater.inflate(R.layout.layout_song_load_lyric_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongLoadLyricSelectBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    KaraLyricSelectView lyricSelectView = (KaraLyricSelectView) rootView;

    return new LayoutSongLoadLyricSelectBinding((KaraLyricSelectView) rootView, lyricSelectView);
  }
}
