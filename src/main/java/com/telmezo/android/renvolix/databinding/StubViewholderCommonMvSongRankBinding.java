/*
 * Binds the stub_viewholder_common_mv_song_rank layout, a RelativeLayout root that holds one
 * required KaraGradientTextView. Unlike the bindings that cast the root into a field, this one
 * exposes the root only through getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;

public final class StubViewholderCommonMvSongRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KaraGradientTextView itemRecommendRankNumber;

  private StubViewholderCommonMvSongRankBinding(@NonNull RelativeLayout rootView,
      @NonNull KaraGradientTextView itemRecommendRankNumber) {
    this.rootView = rootView;
    this.itemRecommendRankNumber = itemRecommendRankNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubViewholderCommonMvSongRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubViewholderCommonMvSongRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attaching is done below, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.stub_viewholder_common_mv_song_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubViewholderCommonMvSongRankBinding bind(@NonNull View rootView) {
    // The child is looked up before the root is cast, so a layout missing this id fails with
    // NullPointerException even if the root is also the wrong type.
    KaraGradientTextView itemRecommendRankNumber = ViewBindings.findChildViewById(rootView, R.id.item_recommend_rank_number);
    if (itemRecommendRankNumber == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_recommend_rank_number);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a RelativeLayout throws ClassCastException here, after the child check
    // has passed.
    return new StubViewholderCommonMvSongRankBinding((RelativeLayout) rootView,
        itemRecommendRankNumber);
  }
}
