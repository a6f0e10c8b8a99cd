/*
 * Binds the view_stub_mv_level_gift layout, whose root is itself the single LottieAnimationView.
 * The root and the one public field therefore refer to the same view. inflate builds the tree and
 * hands it to bind, which only checks the root for null and casts it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class ViewStubMvLevelGiftBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView viewStubMvLevelGiftMenu;

  private ViewStubMvLevelGiftBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView viewStubMvLevelGiftMenu) {
    this.rootView = rootView;
    this.viewStubMvLevelGiftMenu = viewStubMvLevelGiftMenu;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubMvLevelGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubMvLevelGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent, if given, supplies layout
    // params. The view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_mv_level_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubMvLevelGiftBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this null check is the only validation. A root of another
    // type fails in the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LottieAnimationView viewStubMvLevelGiftMenu = (LottieAnimationView) rootView;

    return new ViewStubMvLevelGiftBinding((LottieAnimationView) rootView, viewStubMvLevelGiftMenu);
  }
}
