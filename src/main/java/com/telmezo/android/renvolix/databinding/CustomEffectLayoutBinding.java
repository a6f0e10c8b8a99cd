/*
 * Binds the custom_effect_layout layout, which has no children bound by id, so the holder keeps
 * only the ConstraintLayout root. inflate creates the tree, optionally attaches it, then hands it
 * to bind.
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

public final class CustomEffectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CustomEffectLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEffectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so a null parent with attachToParent true
    // fails there.
    View root = inflater.inflate(R.layout.custom_effect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEffectLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this guard stops a binding from holding a null root
    // even when a caller ignores the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomEffectLayoutBinding((ConstraintLayout) rootView);
  }
}
