/*
 * Binds a layout whose root is a single TextView, exposing that one view both as the root and as
 * title. The inflate overloads build the view tree and pass its root to bind, which needs no child
 * lookup, only a cast.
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

public final class ItemRealFeedbackOptionsChildBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemRealFeedbackOptionsChildBinding(@NonNull TextView rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRealFeedbackOptionsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRealFeedbackOptionsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the view
    // is added afterwards when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_real_feedback_options_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRealFeedbackOptionsChildBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and rootView are the same object, and a root of any other type throws
    // ClassCastException here.
    TextView title = (TextView) rootView;

    return new ItemRealFeedbackOptionsChildBinding((TextView) rootView, title);
  }
}
