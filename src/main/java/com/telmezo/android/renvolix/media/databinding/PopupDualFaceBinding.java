/*
 * Wraps popup_dual_face, whose entire content is a single TextView root. The binding has no child
 * fields, and getRoot returns that TextView. The inflate overloads inflate the layout detached,
 * attach it to the parent only on request, then hand it to bind, which just checks for null and
 * casts.
 */
package com.telmezo.android.renvolix.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.media.R;

public final class PopupDualFaceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PopupDualFaceBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDualFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDualFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the TextView itself. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_dual_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDualFaceBinding bind(@NonNull View rootView) {
    // Nothing else dereferences rootView, and casting null does not throw, so this check is what
    // rejects a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView makes this cast throw ClassCastException.
    return new PopupDualFaceBinding((TextView) rootView);
  }
}
