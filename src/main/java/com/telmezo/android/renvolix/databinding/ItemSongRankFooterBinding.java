/*
 * Binds item_song_rank_footer, whose root is itself the only bound TextView. No child lookup is
 * done, so the root field and rankTip refer to the same object.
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

/**
 * <p>The ViewBinding for <code>item_song_rank_footer</code>.
 */
public final class ItemSongRankFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rankTip;

  private ItemSongRankFooterBinding(@NonNull TextView rootView, @NonNull TextView rankTip) {
    this.rootView = rootView;
    this.rankTip = rankTip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongRankFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongRankFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the returned view, with parent only supplying layout params.
    // parent must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.item_song_rank_footer, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemSongRankFooterBinding bind(@NonNull View rootView) {
    // Checks the annotated parameter explicitly and throws a NullPointerException whose message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the rank tip.
    TextView view = (TextView) rootView;
    // The cast above throws ClassCastException if the layout root is not a TextView. rankTip is an
    // alias of the root, not a separate child.
    TextView rankTip = view;
    return new ItemSongRankFooterBinding((TextView) rootView, rankTip);
  }
}
