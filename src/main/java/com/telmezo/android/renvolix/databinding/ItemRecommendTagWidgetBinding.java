/*
 * Wraps item_recommend_tag_widget, whose root is a RecommendTagView. bind checks the root for
 * null, casts it and stores it twice: as rootView for getRoot and as the public
 * recommendLabelText. No child lookup happens, so bind never reports a missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.me.edit.labels.RecommendTagView;

public final class ItemRecommendTagWidgetBinding implements ViewBinding {
  @NonNull
  private final RecommendTagView rootView;

  /**
   * Same object as rootView: it names the root for callers and holds no separate child.
   */
  @NonNull
  public final RecommendTagView recommendLabelText;

  private ItemRecommendTagWidgetBinding(@NonNull RecommendTagView rootView,
      @NonNull RecommendTagView recommendLabelText) {
    this.rootView = rootView;
    this.recommendLabelText = recommendLabelText;
  }

  @Override
  @NonNull
  public RecommendTagView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTagWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTagWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.item_recommend_tag_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTagWidgetBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView. Any view that is not a RecommendTagView
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecommendTagView recommendLabelText = (RecommendTagView) rootView;

    return new ItemRecommendTagWidgetBinding((RecommendTagView) rootView, recommendLabelText);
  }
}
