/*
 * Gives typed access to the one TextView in the recommended-cover title layout. inflate builds the
 * layout and passes its root to bind, which checks for the view and wraps it with the FrameLayout
 * root.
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

public final class ItemEditCoverRecommendTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView recommendTitle;

  /**
   * Private; bind is the only path in, so recommendTitle is never null.
   */
  private ItemEditCoverRecommendTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView recommendTitle) {
    this.rootView = rootView;
    this.recommendTitle = recommendTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditCoverRecommendTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditCoverRecommendTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but never lets the inflater attach; addView runs only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_cover_recommend_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditCoverRecommendTitleBinding bind(@NonNull View rootView) {
    // With only one view, the check is inline and needs no labeled block; a null result means the
    // layout has no child with this id.
    TextView recommendTitle = ViewBindings.findChildViewById(rootView, R.id.recommend_title);
    if (recommendTitle == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.recommend_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemEditCoverRecommendTitleBinding((FrameLayout) rootView, recommendTitle);
  }
}
