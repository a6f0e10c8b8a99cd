/*
 * Binds the debug match game layout, whose only field is its own root ConstraintLayout. inflate
 * loads the layout and bind wraps the root. No child lookup is done, so bind cannot fail on a
 * missing view, only on a null root or a root that is not a ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ActivityDebugTestMatchGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  private ActivityDebugTestMatchGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugTestMatchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugTestMatchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_test_match_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugTestMatchGameBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup on rootView runs first that would fail on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootContainer is the root itself, so this field and getRoot return the same object.
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;

    return new ActivityDebugTestMatchGameBinding((ConstraintLayout) rootView, rootContainer);
  }
}
