/*
 * Wraps item_common_title, a layout made of one TextView that serves both as the binding root and
 * as itemCommonTxt. inflate delegates to bind, which rejects null with a NullPointerException
 * carrying the message "rootView" and then casts the view.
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

public final class ItemCommonTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemCommonTxt;

  private ItemCommonTitleBinding(@NonNull TextView rootView, @NonNull TextView itemCommonTxt) {
    this.rootView = rootView;
    this.itemCommonTxt = itemCommonTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; attaching with addView below requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.item_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to this one view; a root of another type fails the cast with
    // ClassCastException.
    TextView itemCommonTxt = (TextView) rootView;

    return new ItemCommonTitleBinding((TextView) rootView, itemCommonTxt);
  }
}
