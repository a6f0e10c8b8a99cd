/*
 * Wraps the simple_textview layout, whose root is a single TextView, so rootView and testTv refer
 * to the same view. Callers either inflate the layout through an inflate overload or pass an
 * existing view to bind, which null-checks it and casts it.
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

public final class SimpleTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView testTv;

  private SimpleTextviewBinding(@NonNull TextView rootView, @NonNull TextView testTv) {
    this.rootView = rootView;
    this.testTv = testTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. Attaching happens next, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.simple_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView testTv = (TextView) rootView;
    return new SimpleTextviewBinding((TextView) rootView, testTv);
  }
}
