/*
 * Wraps the item_recommont_rec_title layout, whose root is itself a TextView, so the root is the
 * only view the binding exposes.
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

public final class ItemRecommontRecTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemRecommontRecTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommontRecTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommontRecTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated TextView rather than parent; attaching is then done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommont_rec_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommontRecTitleBinding bind(@NonNull View rootView) {
    // Runs before the cast so a null view gives a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a TextView throws ClassCastException here.
    return new ItemRecommontRecTitleBinding((TextView) rootView);
  }
}
