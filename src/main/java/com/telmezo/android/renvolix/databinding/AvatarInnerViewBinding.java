/*
 * Wraps the avatar_inner_view layout, whose root is itself an AvatarInnerImageView. The binding
 * exposes only that root and looks up no children. inflate creates the view without attaching it,
 * optionally adds it to a parent, and bind casts it to the custom type.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarInnerImageView;

public final class AvatarInnerViewBinding implements ViewBinding {
  @NonNull
  private final AvatarInnerImageView rootView;

  private AvatarInnerViewBinding(@NonNull AvatarInnerImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AvatarInnerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarInnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarInnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below; a non-null parent still gives the root its
    // layout params.
    View root = inflater.inflate(R.layout.avatar_inner_view, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarInnerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not an AvatarInnerImageView.
    return new AvatarInnerViewBinding((AvatarInnerImageView) rootView);
  }
}
