/*
 * Wraps item_common_text, whose root is itself a single TextView, so rootView and itemCommonTxt
 * are the same object. Both inflate overloads end in bind, which only checks for null and casts;
 * it looks up no children.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemCommonTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemCommonTxt;

  private ItemCommonTextBinding(@NonNull TextView rootView, @NonNull TextView itemCommonTxt) {
    this.rootView = rootView;
    this.itemCommonTxt = itemCommonTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; addView below does that, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_common_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; no id is checked.
    TextView itemCommonTxt = (TextView) rootView;

    return new ItemCommonTextBinding((TextView) rootView, itemCommonTxt);
  }
}
