/*
 * Wraps the main_bottom_image layout, whose root is itself a RoundCornerImageView, so the binding
 * holds no children. mainBottomImage and rootView are the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class MainBottomImageBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  @NonNull
  public final RoundCornerImageView mainBottomImage;

  private MainBottomImageBinding(@NonNull RoundCornerImageView rootView,
      @NonNull RoundCornerImageView mainBottomImage) {
    this.rootView = rootView;
    this.mainBottomImage = mainBottomImage;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the image itself. Adding it to
    // parent is a separate step and requires a non-null parent.
    View root = inflater.inflate(R.layout.main_bottom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so no missing-id case exists. A root of another type
    // throws ClassCastException.
    RoundCornerImageView mainBottomImage = (RoundCornerImageView) rootView;

    return new MainBottomImageBinding((RoundCornerImageView) rootView, mainBottomImage);
  }
}
