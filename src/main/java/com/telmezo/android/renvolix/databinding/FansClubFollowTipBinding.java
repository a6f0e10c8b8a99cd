/*
 * Binds the fans_club_follow_tip layout, whose root is itself a HintBubbleView; no child views are
 * looked up, so the binding exposes only that root through getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class FansClubFollowTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  private FansClubFollowTipBinding(@NonNull HintBubbleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static FansClubFollowTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansClubFollowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fans_club_follow_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose runtime type is HintBubbleView; no ids are checked.
   */
  @NonNull
  public static FansClubFollowTipBinding bind(@NonNull View rootView) {
    // Explicit check so a null argument fails here with the message "rootView" rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a HintBubbleView.
    return new FansClubFollowTipBinding((HintBubbleView) rootView);
  }
}
