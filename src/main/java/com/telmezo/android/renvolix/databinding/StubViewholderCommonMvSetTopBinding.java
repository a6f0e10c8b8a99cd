/*
 * Binds the stub_viewholder_common_mv_set_top layout, a FrameLayout root with one required
 * TextView child; inflate builds the tree and bind casts the root, finds the child and wraps both.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class StubViewholderCommonMvSetTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, from the single cast in bind.
   */
  @NonNull
  public final FrameLayout itemRecommendSetTop;

  @NonNull
  public final TextView itemRecommendTopTxt;

  private StubViewholderCommonMvSetTopBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemRecommendSetTop, @NonNull TextView itemRecommendTopTxt) {
    this.rootView = rootView;
    this.itemRecommendSetTop = itemRecommendSetTop;
    this.itemRecommendTopTxt = itemRecommendTopTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubViewholderCommonMvSetTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubViewholderCommonMvSetTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params only; the addView below runs when attachToParent is
    // true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.stub_viewholder_common_mv_set_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubViewholderCommonMvSetTopBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before the lookup if the root is not a FrameLayout.
    FrameLayout itemRecommendSetTop = (FrameLayout) rootView;

    TextView itemRecommendTopTxt = ViewBindings.findChildViewById(rootView, R.id.item_recommend_top_txt);
    // An absent child ends binding with a NullPointerException whose message carries the full
    // resource name of the id.
    if (itemRecommendTopTxt == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_recommend_top_txt);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new StubViewholderCommonMvSetTopBinding((FrameLayout) rootView, itemRecommendSetTop,
        itemRecommendTopTxt);
  }
}
