/*
 * Wraps the item_ktv_mic_on layout, whose root view is itself a KtvMicOnView, so the binding's
 * root and its single public field ktvMicOnView are the same object. inflate produces the view and
 * passes it to bind, which checks only for null and casts; with no child lookups, no absent-id
 * error can arise here.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.ktv.KtvMicOnView;

public final class ItemKtvMicOnBinding implements ViewBinding {
  @NonNull
  private final KtvMicOnView rootView;

  @NonNull
  public final KtvMicOnView ktvMicOnView;

  private ItemKtvMicOnBinding(@NonNull KtvMicOnView rootView, @NonNull KtvMicOnView ktvMicOnView) {
    this.rootView = rootView;
    this.ktvMicOnView = ktvMicOnView;
  }

  @Override
  @NonNull
  public KtvMicOnView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtvMicOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvMicOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ktv_mic_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtvMicOnBinding bind(@NonNull View rootView) {
    // Explicit check, because casting null succeeds in Java and would otherwise let a null into
    // the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    KtvMicOnView ktvMicOnView = (KtvMicOnView) rootView;

    return new ItemKtvMicOnBinding((KtvMicOnView) rootView, ktvMicOnView);
  }
}
