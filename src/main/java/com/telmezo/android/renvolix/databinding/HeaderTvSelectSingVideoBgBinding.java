/*
 * Binds header_tv_select_sing_video_bg, whose whole layout is a single TextView, so the binding
 * holds only that root and bind just checks it and casts it.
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

public final class HeaderTvSelectSingVideoBgBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HeaderTvSelectSingVideoBgBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTvSelectSingVideoBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTvSelectSingVideoBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when asked; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.header_tv_select_sing_video_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTvSelectSingVideoBgBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard; a root
    // that is not a TextView throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderTvSelectSingVideoBgBinding((TextView) rootView);
  }
}
