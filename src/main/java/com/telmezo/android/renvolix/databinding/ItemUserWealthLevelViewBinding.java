/*
 * Binds the item_user_wealth_level_view layout, whose root is a single ImageView with no children
 * to find; inflate creates it and bind only wraps the root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemUserWealthLevelViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemUserWealthLevelViewBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserWealthLevelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserWealthLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent adds the root afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_user_wealth_level_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserWealthLevelViewBinding bind(@NonNull View rootView) {
    // With no child lookups, the checks are only this null guard and the ImageView cast below,
    // which throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemUserWealthLevelViewBinding((ImageView) rootView);
  }
}
