/*
 * Binds the item_filter_options layout, whose root view is itself the option-name TextView, so
 * bind needs no child lookup.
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

public final class ItemFilterOptionsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemFilterOptionName;

  private ItemFilterOptionsBinding(@NonNull TextView rootView,
      @NonNull TextView tvItemFilterOptionName) {
    this.rootView = rootView;
    this.tvItemFilterOptionName = tvItemFilterOptionName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterOptionsBinding bind(@NonNull View rootView) {
    // Checked explicitly despite @NonNull, because that annotation does not stop a null at
    // runtime. The message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root also serves as the name field, so getRoot and tvItemFilterOptionName return the
    // same object. A root that is not a TextView throws ClassCastException here.
    TextView tvItemFilterOptionName = (TextView) rootView;

    return new ItemFilterOptionsBinding((TextView) rootView, tvItemFilterOptionName);
  }
}
