/*
 * Wraps item_recommend_tag_container_widget, whose root is itself a RecommendTagContainerView with
 * no child views bound by id. inflate expands the layout and passes it to bind, which checks the
 * root for null and casts it; getRoot then returns that view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.me.edit.labels.RecommendTagContainerView;

public final class ItemRecommendTagContainerWidgetBinding implements ViewBinding {
  @NonNull
  private final RecommendTagContainerView rootView;

  private ItemRecommendTagContainerWidgetBinding(@NonNull RecommendTagContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecommendTagContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendTagContainerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendTagContainerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_tag_container_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendTagContainerWidgetBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root of another class fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecommendTagContainerWidgetBinding((RecommendTagContainerView) rootView);
  }
}
