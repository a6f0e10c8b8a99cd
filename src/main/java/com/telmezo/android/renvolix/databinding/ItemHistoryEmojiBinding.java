/*
 * Binds a FrameLayout-rooted layout with a single TextView child, exposing it as emojiTv.
 * Inflation passes through bind, which looks up that one id and throws a NullPointerException
 * naming it if the view is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHistoryEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emojiTv;

  private ItemHistoryEmojiBinding(@NonNull FrameLayout rootView, @NonNull TextView emojiTv) {
    this.rootView = rootView;
    this.emojiTv = emojiTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and is not attached; the
    // three-argument form supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131559608, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryEmojiBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131364436;
      TextView emojiTv = ViewBindings.findChildViewById(rootView, id);
      if (emojiTv == null) {
        break missingId;
      }

      // With only one child, the block has a single exit to the exception, and id there is always
      // the emojiTv id.
      return new ItemHistoryEmojiBinding((FrameLayout) rootView, emojiTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
