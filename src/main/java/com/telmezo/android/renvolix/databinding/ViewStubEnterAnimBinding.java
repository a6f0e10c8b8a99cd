/*
 * Wraps the single AnimView that forms R.layout.view_stub_enter_anim. bind casts the root to
 * AnimView and stores it both as the root and as videoViewEnterAnim, so it does no child lookups.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewStubEnterAnimBinding implements ViewBinding {
  @NonNull
  private final AnimView rootView;

  /**
   * This field is the same object as rootView and getRoot.
   */
  @NonNull
  public final AnimView videoViewEnterAnim;

  private ViewStubEnterAnimBinding(@NonNull AnimView rootView,
      @NonNull AnimView videoViewEnterAnim) {
    this.rootView = rootView;
    this.videoViewEnterAnim = videoViewEnterAnim;
  }

  @Override
  @NonNull
  public AnimView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubEnterAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubEnterAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stub_enter_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubEnterAnimBinding bind(@NonNull View rootView) {
    // No lookup reads rootView before the cast, and casting null does not throw. Without this
    // check, a null root would produce a binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AnimView fails here with a ClassCastException.
    AnimView videoViewEnterAnim = (AnimView) rootView;

    return new ViewStubEnterAnimBinding((AnimView) rootView, videoViewEnterAnim);
  }
}
