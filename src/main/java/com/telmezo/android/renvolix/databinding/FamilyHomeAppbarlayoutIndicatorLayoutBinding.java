/*
 * Binds the app bar indicator layout, whose only required child is the MagicIndicator
 * tab_indicator under a ConstraintLayout root. inflate inflates
 * family_home_appbarlayout_indicator_layout and calls bind, which looks up the indicator and
 * throws a NullPointerException naming the id if it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FamilyHomeAppbarlayoutIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator tabIndicator;

  private FamilyHomeAppbarlayoutIndicatorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator tabIndicator) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyHomeAppbarlayoutIndicatorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyHomeAppbarlayoutIndicatorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.family_home_appbarlayout_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyHomeAppbarlayoutIndicatorLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to the error below.
    int id;
    // The labeled block has a single exit by break, taken only when tab_indicator is missing; the
    // later cast of rootView requires a ConstraintLayout root.
    missingId: {
      final MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, R.id.tab_indicator);
      if (tabIndicator == null) {
        id = R.id.tab_indicator;
        break missingId;
      }

      return new FamilyHomeAppbarlayoutIndicatorLayoutBinding((ConstraintLayout) rootView,
          tabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
