/*
 * Holds the views of the blast animation layout: a FrameLayout root and its LottieAnimationView.
 * Both inflate overloads end in bind, which looks the animation view up by id. It then either
 * returns a binding holding both views or throws an exception naming the missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding for {@code view_stub_animation_blast.xml}
 */
public final class ViewStubAnimationBlastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView mvAnimationView;

  private ViewStubAnimationBlastBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView mvAnimationView) {
    this.rootView = rootView;
    this.mvAnimationView = mvAnimationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubAnimationBlastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubAnimationBlastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is done by
    // hand below. When attachToParent is true, parent must not be null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.view_stub_animation_blast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubAnimationBlastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, on the break, it still names the view that was not
      // found.
      id = R.id.mv_animation_view;
      LottieAnimationView mvAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (mvAnimationView == null) {
        break missingId;
      }

      return new ViewStubAnimationBlastBinding((FrameLayout) rootView, mvAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
