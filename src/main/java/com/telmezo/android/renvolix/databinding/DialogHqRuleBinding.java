/*
 * Wraps a dialog layout whose root is a LinearLayout and exposes only that root, with no child
 * lookups. inflate inflates the layout resource and passes it to bind, which checks for null and
 * casts.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DialogHqRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogHqRuleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHqRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHqRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558845, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHqRuleBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView before the cast is reached.
    // A non-null root that is not a LinearLayout throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogHqRuleBinding((LinearLayout) rootView);
  }
}
