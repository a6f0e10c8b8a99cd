/*
 * Binds the stub_item_song_select_is_priority layout, whose only view is a TextView used as both
 * root and isPriority. inflate creates it, adds it to parent when requested, and calls bind. bind
 * rejects null and casts without any child lookup.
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

public final class StubItemSongSelectIsPriorityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView isPriority;

  private StubItemSongSelectIsPriorityBinding(@NonNull TextView rootView,
      @NonNull TextView isPriority) {
    this.rootView = rootView;
    this.isPriority = isPriority;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemSongSelectIsPriorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view. A true attachToParent adds it by addView afterwards,
   * which fails on a null parent.
   */
  @NonNull
  public static StubItemSongSelectIsPriorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_song_select_is_priority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemSongSelectIsPriorityBinding bind(@NonNull View rootView) {
    // With no ID lookups, this check alone rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the top view is of another type.
    TextView isPriority = (TextView) rootView;

    return new StubItemSongSelectIsPriorityBinding((TextView) rootView, isPriority);
  }
}
