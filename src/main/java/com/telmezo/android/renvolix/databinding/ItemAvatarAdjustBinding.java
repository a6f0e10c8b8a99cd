/*
 * Binds the item_avatar_adjust layout, whose root is itself the only bound view. inflate creates
 * the tree and passes it to bind, which checks for null and then casts the root to CftFrameLayout
 * without any child lookups.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

public final class ItemAvatarAdjustBinding implements ViewBinding {
  @NonNull
  private final CftFrameLayout rootView;

  @NonNull
  public final CftFrameLayout flItem;

  private ItemAvatarAdjustBinding(@NonNull CftFrameLayout rootView,
      @NonNull CftFrameLayout flItem) {
    this.rootView = rootView;
    this.flItem = flItem;
  }

  @Override
  @NonNull
  public CftFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind needs. The parent, if
    // any, still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_avatar_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarAdjustBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flItem and rootView are the same object, so both fields refer to one view. A root of another
    // type throws ClassCastException here.
    CftFrameLayout flItem = (CftFrameLayout) rootView;

    return new ItemAvatarAdjustBinding((CftFrameLayout) rootView, flItem);
  }
}
