/*
 * Binds the stub_item_song_select_recommend_reason layout, a single TextView that is both root and
 * recommendReason. inflate builds the view, may add it to parent, and hands it to bind. bind only
 * checks for null and casts, storing one object in both fields.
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

public final class StubItemSongSelectRecommendReasonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView recommendReason;

  private StubItemSongSelectRecommendReasonBinding(@NonNull TextView rootView,
      @NonNull TextView recommendReason) {
    this.rootView = rootView;
    this.recommendReason = recommendReason;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemSongSelectRecommendReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent shapes layout params during inflation, but attaching happens only through the later
   * addView. That call needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static StubItemSongSelectRecommendReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_song_select_recommend_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemSongSelectRecommendReasonBinding bind(@NonNull View rootView) {
    // bind resolves no child IDs, so this is the only protection against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root throws ClassCastException for any view that is not a TextView.
    TextView recommendReason = (TextView) rootView;

    return new StubItemSongSelectRecommendReasonBinding((TextView) rootView, recommendReason);
  }
}
