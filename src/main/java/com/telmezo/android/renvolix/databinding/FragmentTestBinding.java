/*
 * Binds R.layout.fragment_test, whose root is itself a TextView, so no child lookups are made and
 * the binding just wraps that root.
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

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView fragmentTestText;

  private FragmentTestBinding(@NonNull TextView rootView, @NonNull TextView fragmentTestText) {
    this.rootView = rootView;
    this.fragmentTestText = fragmentTestText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // The null check is explicit because the cast below would let a null root through unnoticed;
    // it fails fast with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text field and the root are the same TextView object, so changes made through either
    // reference affect one view.
    TextView fragmentTestText = (TextView) rootView;

    return new FragmentTestBinding((TextView) rootView, fragmentTestText);
  }
}
