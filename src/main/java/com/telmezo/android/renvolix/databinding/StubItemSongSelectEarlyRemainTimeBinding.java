/*
 * Binds the stub_item_song_select_early_remain_time layout, a lone TextView that is both root and
 * earlyRemainTime. inflate produces the view and passes it to bind. bind rejects null, casts, and
 * stores the same object in both fields.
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

public final class StubItemSongSelectEarlyRemainTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView earlyRemainTime;

  private StubItemSongSelectEarlyRemainTimeBinding(@NonNull TextView rootView,
      @NonNull TextView earlyRemainTime) {
    this.rootView = rootView;
    this.earlyRemainTime = earlyRemainTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemSongSelectEarlyRemainTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation. Attachment is a separate addView step
   * that requires parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static StubItemSongSelectEarlyRemainTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_song_select_early_remain_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemSongSelectEarlyRemainTimeBinding bind(@NonNull View rootView) {
    // Explicit null guard, because no ID lookup exists here that would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of any other type.
    TextView earlyRemainTime = (TextView) rootView;

    return new StubItemSongSelectEarlyRemainTimeBinding((TextView) rootView, earlyRemainTime);
  }
}
