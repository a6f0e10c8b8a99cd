/*
 * Binds a layout that consists of one View and no children. bind checks the root for null and
 * stores it as both rootView and feedMvLevelBorder. The root can be a View of any type.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class StubFeedMvLevelBorderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View feedMvLevelBorder;

  /**
   * Both parameters receive the same view from bind.
   */
  private StubFeedMvLevelBorderBinding(@NonNull View rootView,
      @NonNull View feedMvLevelBorder) {
    this.rootView = rootView;
    this.feedMvLevelBorder = feedMvLevelBorder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StubFeedMvLevelBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubFeedMvLevelBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The add is done separately when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.stub_feed_mv_level_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubFeedMvLevelBorderBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed, because both fields are typed View. The root is passed as both arguments.
    return new StubFeedMvLevelBorderBinding(rootView, rootView);
  }
}
