/*
 * Binds the two children of the item_home_recommend_ktv_match layout, a RoundCornerImageView and a
 * TextView, to fields under a RelativeLayout root. inflate creates the tree and passes its root to
 * bind. bind looks up both ids in order and throws, naming the first one that is missing. The root
 * itself is taken by a cast, not by a lookup.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemHomeRecommendKtvMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView recommendMatchBg;

  @NonNull
  public final TextView recommendMatchDesc;

  private ItemHomeRecommendKtvMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView recommendMatchBg, @NonNull TextView recommendMatchDesc) {
    this.rootView = rootView;
    this.recommendMatchBg = recommendMatchBg;
    this.recommendMatchDesc = recommendMatchDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendKtvMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendKtvMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root. addView attaches the root when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_recommend_ktv_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendKtvMatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.recommend_match_bg;
      RoundCornerImageView recommendMatchBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendMatchBg == null) {
        break missingId;
      }

      id = R.id.recommend_match_desc;
      TextView recommendMatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (recommendMatchDesc == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the bound view is not a RelativeLayout, even
      // when both children were found.
      return new ItemHomeRecommendKtvMatchBinding((RelativeLayout) rootView, recommendMatchBg,
          recommendMatchDesc);
    }
    // Reached only by a break, with id set to recommend_match_bg or recommend_match_desc,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
