/*
 * Binds a view tree whose root is a LinearLayout, published both as getRoot and as
 * playbackToChorus. The one-argument inflate uses no parent and no attachment. The three-argument
 * form can add the inflated root to a given parent before bind casts it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * ViewStub绑定类
 */
public final class ViewStubSingleBinding implements ViewBinding {
  /**
   * Refers to the same LinearLayout as playbackToChorus.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout playbackToChorus;

  private ViewStubSingleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playbackToChorus) {
    this.rootView = rootView;
    this.playbackToChorus = playbackToChorus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflated root stays detached, so the caller must add it to a
    // container itself.
    View root = inflater.inflate(2131560773, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubSingleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind performs only a cast, so a root of another type fails with ClassCastException.
    LinearLayout playbackToChorus = (LinearLayout) rootView;

    return new ViewStubSingleBinding((LinearLayout) rootView, playbackToChorus);
  }
}
