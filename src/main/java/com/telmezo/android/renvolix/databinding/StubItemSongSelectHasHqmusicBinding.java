/*
 * Binds the stub_item_song_select_has_hqmusic layout, which consists of one TextView used as both
 * root and hasHqmusic. inflate creates the view, may add it to parent, and calls bind. bind checks
 * for null and casts without searching for children.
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

public final class StubItemSongSelectHasHqmusicBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView hasHqmusic;

  private StubItemSongSelectHasHqmusicBinding(@NonNull TextView rootView,
      @NonNull TextView hasHqmusic) {
    this.rootView = rootView;
    this.hasHqmusic = hasHqmusic;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemSongSelectHasHqmusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view. A true attachToParent adds it through addView, which needs
   * a non-null parent.
   */
  @NonNull
  public static StubItemSongSelectHasHqmusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_song_select_has_hqmusic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemSongSelectHasHqmusicBinding bind(@NonNull View rootView) {
    // The only guard in bind, since there are no child IDs to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and field share one instance; a non-TextView root throws ClassCastException.
    TextView hasHqmusic = (TextView) rootView;

    return new StubItemSongSelectHasHqmusicBinding((TextView) rootView, hasHqmusic);
  }
}
