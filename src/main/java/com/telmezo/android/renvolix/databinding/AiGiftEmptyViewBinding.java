/*
 * Wraps the ai_gift_empty_view layout, whose root FrameLayout is the only view exposed, so binding
 * looks up no child views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class AiGiftEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AiGiftEmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiGiftEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiGiftEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; addView then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ai_gift_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiGiftEmptyViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation, so a null root fails here
    // with the message rootView instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AiGiftEmptyViewBinding((FrameLayout) rootView);
  }
}
