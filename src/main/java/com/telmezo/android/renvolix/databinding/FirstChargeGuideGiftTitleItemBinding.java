/*
 * Wraps the first_charge_guide_gift_title_item layout, whose root is a single TextView, so the
 * binding holds only that root. bind skips any ID lookup and just casts the view, and both inflate
 * overloads end in bind.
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

public final class FirstChargeGuideGiftTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FirstChargeGuideGiftTitleItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstChargeGuideGiftTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstChargeGuideGiftTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView itself is returned; attaching, if requested, goes
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.first_charge_guide_gift_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstChargeGuideGiftTitleItemBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a root that is not a
    // TextView then fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FirstChargeGuideGiftTitleItemBinding((TextView) rootView);
  }
}
