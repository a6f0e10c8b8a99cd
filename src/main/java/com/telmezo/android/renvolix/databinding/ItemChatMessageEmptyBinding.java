/*
 * Wraps the item_chat_message_empty layout, whose root is a single Space, so this binding has no
 * child views to look up. inflate creates the layout, and bind just checks for null and casts,
 * giving an object whose one job is getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemChatMessageEmptyBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private ItemChatMessageEmptyBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageEmptyBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with the message rootView, because the cast below would let
    // null through and the constructor would store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a Space throws ClassCastException here.
    return new ItemChatMessageEmptyBinding((Space) rootView);
  }
}
