/*
 * Binds the activity_email_login layout, whose root is itself the FrameLayout exposed as
 * fragmentContainer, so bind does no child lookup and only checks for null and casts.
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

public final class ActivityEmailLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityEmailLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailLoginBinding bind(@NonNull View rootView) {
    // Needed because the @NonNull annotation is not enforced at runtime, and casting null never
    // fails in Java; without this check a null root would be accepted and getRoot would later
    // return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView, so fragmentContainer and getRoot return one FrameLayout; a root of
    // any other type fails here with a ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new ActivityEmailLoginBinding((FrameLayout) rootView, fragmentContainer);
  }
}
