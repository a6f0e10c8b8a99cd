/*
 * Binds the stub_item_song_select_can_score layout, whose whole tree is a single TextView, so
 * canScore and the root are the same view. inflate builds the view, optionally adds it to parent,
 * and passes it to bind, which needs no ID lookups.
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

public final class StubItemSongSelectCanScoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView canScore;

  private StubItemSongSelectCanScoreBinding(@NonNull TextView rootView,
      @NonNull TextView canScore) {
    this.rootView = rootView;
    this.canScore = canScore;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubItemSongSelectCanScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubItemSongSelectCanScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_item_song_select_can_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubItemSongSelectCanScoreBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView canScore = (TextView) rootView;

    return new StubItemSongSelectCanScoreBinding((TextView) rootView, canScore);
  }
}
