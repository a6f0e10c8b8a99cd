/*
 * Binds the stub_item_song_select_is_original layout, a single TextView serving as both root and
 * isOriginal. inflate builds the view, optionally adds it to parent, and passes it to bind. bind
 * does no ID searching, only a null check and a cast.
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

public final class StubItemSongSelectIsOriginalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView isOriginal;

  private StubItemSongSelectIsOriginalBinding(@NonNull TextView rootView,
      @NonNull TextView isOriginal) {
    this.rootView = rootView;
    this.isOriginal = isOriginal;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemSongSelectIsOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. Attaching is done by addView, so a
   * true attachToParent requires a non-null parent.
   */
  @NonNull
  public static StubItemSongSelectIsOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_song_select_is_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemSongSelectIsOriginalBinding bind(@NonNull View rootView) {
    // The single guard in bind, because there are no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are one view; a non-TextView root throws ClassCastException.
    TextView isOriginal = (TextView) rootView;

    return new StubItemSongSelectIsOriginalBinding((TextView) rootView, isOriginal);
  }
}
