/*
 * Binds pager_avatar_gender, a layout whose root is itself an AvatarGenderSelectView. Because the
 * root is the only required view, bind does no child lookup; it casts the root and stores it
 * twice, as the private root and as genderSelectView.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarGenderSelectView;

public final class PagerAvatarGenderBinding implements ViewBinding {
  @NonNull
  private final AvatarGenderSelectView rootView;

  /**
   * The same object as rootView and getRoot().
   */
  @NonNull
  public final AvatarGenderSelectView genderSelectView;

  private PagerAvatarGenderBinding(@NonNull AvatarGenderSelectView rootView,
      @NonNull AvatarGenderSelectView genderSelectView) {
    this.rootView = rootView;
    this.genderSelectView = genderSelectView;
  }

  @Override
  @NonNull
  public AvatarGenderSelectView getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerAvatarGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerAvatarGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pager_avatar_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerAvatarGenderBinding bind(@NonNull View rootView) {
    // No child search touches rootView before the cast, and casting null succeeds in Java, so this
    // explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    AvatarGenderSelectView genderSelectView = (AvatarGenderSelectView) rootView;

    return new PagerAvatarGenderBinding((AvatarGenderSelectView) rootView, genderSelectView);
  }
}
