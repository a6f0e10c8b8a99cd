/*
 * Wraps the layout R.layout.item_avatar_param_adjust, whose FrameLayout root holds one
 * AvatarAdjustSeekBar. inflate builds the tree, and bind finds the seek bar by id or throws
 * NullPointerException carrying its resource name.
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
import com.telmezo.android.renvolix.avatar.widget.AvatarAdjustSeekBar;

public final class ItemAvatarParamAdjustBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarAdjustSeekBar avatarSeekBar;

  /**
   * Called only from bind, once the seek bar has been found.
   */
  private ItemAvatarParamAdjustBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarAdjustSeekBar avatarSeekBar) {
    this.rootView = rootView;
    this.avatarSeekBar = avatarSeekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarParamAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarParamAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_avatar_param_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarParamAdjustBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With one required view there is one exit: either the seek bar is found, or id names it in
      // the exception.
      id = R.id.avatar_seek_bar;
      AvatarAdjustSeekBar avatarSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (avatarSeekBar == null) {
        break missingId;
      }

      // A root whose class is not FrameLayout fails this cast with ClassCastException.
      return new ItemAvatarParamAdjustBinding((FrameLayout) rootView, avatarSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
