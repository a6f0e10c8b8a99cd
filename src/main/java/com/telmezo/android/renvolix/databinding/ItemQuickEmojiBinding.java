/*
 * Wraps a layout whose root view is itself a RoundCornerImageView. inflate builds the view from
 * R.layout.item_quick_emoji and hands it to bind, which casts that one view and stores it as both
 * rootView and quickEmojiIv.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemQuickEmojiBinding implements ViewBinding {
  @NonNull
  private final RoundCornerImageView rootView;

  /**
   * This is the same object as rootView, because bind passes the one cast view for both
   * constructor arguments.
   */
  @NonNull
  public final RoundCornerImageView quickEmojiIv;

  private ItemQuickEmojiBinding(@NonNull RoundCornerImageView rootView,
      @NonNull RoundCornerImageView quickEmojiIv) {
    this.rootView = rootView;
    this.quickEmojiIv = quickEmojiIv;
  }

  @Override
  @NonNull
  public RoundCornerImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters without
    // adding the view. The add happens just below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_quick_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickEmojiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view class.
    RoundCornerImageView quickEmojiIv = (RoundCornerImageView) rootView;

    return new ItemQuickEmojiBinding((RoundCornerImageView) rootView, quickEmojiIv);
  }
}
