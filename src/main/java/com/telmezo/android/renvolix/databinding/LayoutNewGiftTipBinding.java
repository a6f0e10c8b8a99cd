/*
 * Wraps an inflated hint-bubble layout so callers get its views as typed fields: inflate loads the
 * layout resource and hands the new root to bind, which uses the root itself as the bubble, looks
 * up the single TextView inside it and fails with a NullPointerException naming the missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.view.HintBubbleView;

public final class LayoutNewGiftTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final HintBubbleView newGiftTip;

  @NonNull
  public final TextView newGiftTipTv;

  private LayoutNewGiftTipBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView newGiftTip, @NonNull TextView newGiftTipTv) {
    this.rootView = rootView;
    this.newGiftTip = newGiftTip;
    this.newGiftTipTv = newGiftTipTv;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewGiftTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewGiftTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // stays false so the call returns the new root rather than parent.
    View root = inflater.inflate(2131560204, parent, false);
    // parent must be non-null when this is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewGiftTipBinding bind(@NonNull View rootView) {
    HintBubbleView newGiftTip = (HintBubbleView) rootView;

    TextView newGiftTipTv = ViewBindings.findChildViewById(rootView, 2131369144);
    if (newGiftTipTv == null) {
      String missingId = rootView.getResources().getResourceName(2131369144);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutNewGiftTipBinding((HintBubbleView) rootView, newGiftTip, newGiftTipTv);
  }
}
