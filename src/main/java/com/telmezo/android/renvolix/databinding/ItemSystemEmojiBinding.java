/*
 * Binds the item_system_emoji layout, whose only view is a TextView root. bind performs no id
 * lookup, so the root and emojiTv are the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemSystemEmojiBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView emojiTv;

  private ItemSystemEmojiBinding(@NonNull TextView rootView, @NonNull TextView emojiTv) {
    this.rootView = rootView;
    this.emojiTv = emojiTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemEmojiBinding bind(@NonNull View rootView) {
    // Explicit null check despite the annotation, so a null argument fails with the message
    // rootView rather than inside the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the emoji text view; a root of any other type throws ClassCastException
    // here.
    TextView emojiTv = (TextView) rootView;

    return new ItemSystemEmojiBinding((TextView) rootView, emojiTv);
  }
}
