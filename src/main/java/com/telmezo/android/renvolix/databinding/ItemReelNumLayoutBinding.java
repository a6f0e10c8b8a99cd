/*
 * Wraps the item_reel_num_layout layout, whose root is a single TextView. That same view is
 * exposed both as the root and as itemGiftQuickSendText.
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

public final class ItemReelNumLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, as set in bind, so changes made through either reference act on one
   * view.
   */
  @NonNull
  public final TextView itemGiftQuickSendText;

  private ItemReelNumLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView itemGiftQuickSendText) {
    this.rootView = rootView;
    this.itemGiftQuickSendText = itemGiftQuickSendText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReelNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReelNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the TextView root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_reel_num_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReelNumLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done because the root itself is the text view; the cast throws
    // ClassCastException for any other view class.
    TextView view = (TextView) rootView;

    return new ItemReelNumLayoutBinding((TextView) rootView, view);
  }
}
