/*
 * Binds the stub_item_song_select_is_member_limit_cover layout, made of one TextView that is both
 * root and isMemberLimitCover. inflate creates the view and may add it to parent before calling
 * bind. bind null-checks and casts the same object into both fields.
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

public final class StubItemSongSelectIsMemberLimitCoverBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView isMemberLimitCover;

  private StubItemSongSelectIsMemberLimitCoverBinding(@NonNull TextView rootView,
      @NonNull TextView isMemberLimitCover) {
    this.rootView = rootView;
    this.isMemberLimitCover = isMemberLimitCover;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemSongSelectIsMemberLimitCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so only layout params come from the parent. Attaching is
   * then a separate addView call, which needs a non-null parent if the flag is true.
   */
  @NonNull
  public static StubItemSongSelectIsMemberLimitCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_song_select_is_member_limit_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemSongSelectIsMemberLimitCoverBinding bind(@NonNull View rootView) {
    // Guards against a null root, since bind performs no ID lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TextView isMemberLimitCover = (TextView) rootView;

    return new StubItemSongSelectIsMemberLimitCoverBinding((TextView) rootView, isMemberLimitCover);
  }
}
