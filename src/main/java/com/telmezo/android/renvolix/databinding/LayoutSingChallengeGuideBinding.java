/*
 * Wraps a layout whose root is a single ImageView, so the root and the one exposed view are the
 * same object; bind only casts and does no id lookup.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

@SuppressWarnings("deprecation")
public final class LayoutSingChallengeGuideBinding implements ViewBinding {

  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView tabDisplayEntranceIv;

  private LayoutSingChallengeGuideBinding(@NonNull ImageView rootView,
      @NonNull ImageView tabDisplayEntranceIv) {
    this.rootView = rootView;
    this.tabDisplayEntranceIv = tabDisplayEntranceIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    // Returns the same ImageView that is exposed as tabDisplayEntranceIv.
    return rootView;
  }

  @NonNull
  public static LayoutSingChallengeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingChallengeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout parameters; attaching
    // happens below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_sing_challenge_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingChallengeGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with ClassCastException.
    ImageView tabDisplayEntranceIv = (ImageView) rootView;

    return new LayoutSingChallengeGuideBinding((ImageView) rootView, tabDisplayEntranceIv);
  }
}
