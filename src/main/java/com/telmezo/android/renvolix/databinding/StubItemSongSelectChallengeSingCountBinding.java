/*
 * Binds the stub_item_song_select_challenge_sing_count layout, which is one TextView serving as
 * both root and challengeSingCount. inflate creates it, adds it to parent when asked, and hands it
 * to bind. bind only null-checks and casts the view.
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

public final class StubItemSongSelectChallengeSingCountBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView challengeSingCount;

  private StubItemSongSelectChallengeSingCountBinding(@NonNull TextView rootView,
      @NonNull TextView challengeSingCount) {
    this.rootView = rootView;
    this.challengeSingCount = challengeSingCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemSongSelectChallengeSingCountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by addView if asked. Passing true with a null parent
   * makes that call throw.
   */
  @NonNull
  public static StubItemSongSelectChallengeSingCountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_song_select_challenge_sing_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemSongSelectChallengeSingCountBinding bind(@NonNull View rootView) {
    // bind does no child lookup, so this is the only check against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the field. A layout whose top view is not a TextView throws
    // ClassCastException here.
    TextView challengeSingCount = (TextView) rootView;

    return new StubItemSongSelectChallengeSingCountBinding((TextView) rootView, challengeSingCount);
  }
}
