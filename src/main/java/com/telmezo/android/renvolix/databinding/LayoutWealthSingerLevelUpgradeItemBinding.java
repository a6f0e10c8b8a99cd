/*
 * Binds a layout that exposes only its ConstraintLayout root and no child views. Because bind
 * looks up no ids, it can fail only on a null root or on a root of the wrong type. The inflate
 * overloads feed the inflated root straight into bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class LayoutWealthSingerLevelUpgradeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutWealthSingerLevelUpgradeItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWealthSingerLevelUpgradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWealthSingerLevelUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws from addView after inflation.
    View root = inflater.inflate(R.layout.layout_wealth_singer_level_upgrade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWealthSingerLevelUpgradeItemBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the id-lookup failure path the other bindings use, so
    // a null root gives a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a ConstraintLayout.
    return new LayoutWealthSingerLevelUpgradeItemBinding((ConstraintLayout) rootView);
  }
}
