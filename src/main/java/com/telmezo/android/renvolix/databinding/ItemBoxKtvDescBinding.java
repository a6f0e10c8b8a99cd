/*
 * Wraps the item_box_ktv_desc layout, whose root is itself the only TextView, so getRoot and
 * itemBoxKtvTvString return the same object and bind needs no id lookup.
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

public final class ItemBoxKtvDescBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemBoxKtvTvString;

  private ItemBoxKtvDescBinding(@NonNull TextView rootView, @NonNull TextView itemBoxKtvTvString) {
    this.rootView = rootView;
    this.itemBoxKtvTvString = itemBoxKtvTvString;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxKtvDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxKtvDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_box_ktv_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxKtvDescBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView"; there are no child lookups that could
    // report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; the one reference then fills
    // both constructor slots.
    TextView itemBoxKtvTvString = (TextView) rootView;

    return new ItemBoxKtvDescBinding((TextView) rootView, itemBoxKtvTvString);
  }
}
