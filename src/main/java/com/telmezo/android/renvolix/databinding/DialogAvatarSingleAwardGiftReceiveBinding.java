/*
 * Wraps the root of the dialog_avatar_single_award_gift_receive layout, which exposes no child
 * views by id. Binding therefore reduces to a null check and a cast to ConstraintLayout.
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

public final class DialogAvatarSingleAwardGiftReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogAvatarSingleAwardGiftReceiveBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarSingleAwardGiftReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarSingleAwardGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only on request, so bind gets the layout
    // root either way.
    View root = inflater.inflate(R.layout.dialog_avatar_single_award_gift_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarSingleAwardGiftReceiveBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, and casting null does not throw. Without
    // this check, a null root would be stored silently; instead it becomes a NullPointerException
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogAvatarSingleAwardGiftReceiveBinding((ConstraintLayout) rootView);
  }
}
