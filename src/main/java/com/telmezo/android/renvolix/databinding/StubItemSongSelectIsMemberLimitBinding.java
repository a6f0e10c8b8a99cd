/*
 * Binds the stub_item_song_select_is_member_limit layout, a single TextView exposed both as the
 * root and as isMemberLimit. inflate builds the view, adds it to parent if asked, and passes it to
 * bind. bind validates only that the view is non-null and a TextView.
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

public final class StubItemSongSelectIsMemberLimitBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView isMemberLimit;

  private StubItemSongSelectIsMemberLimitBinding(@NonNull TextView rootView,
      @NonNull TextView isMemberLimit) {
    this.rootView = rootView;
    this.isMemberLimit = isMemberLimit;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemSongSelectIsMemberLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. If attachToParent is true, the view is
   * added afterwards by addView, so parent must then be non-null.
   */
  @NonNull
  public static StubItemSongSelectIsMemberLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_song_select_is_member_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemSongSelectIsMemberLimitBinding bind(@NonNull View rootView) {
    // No child lookups exist here, so a null root is caught by this check alone.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly throws ClassCastException if the layout's top view is not a
    // TextView.
    TextView isMemberLimit = (TextView) rootView;

    return new StubItemSongSelectIsMemberLimitBinding((TextView) rootView, isMemberLimit);
  }
}
