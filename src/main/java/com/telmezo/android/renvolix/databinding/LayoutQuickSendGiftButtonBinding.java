/*
 * Binds the quick send gift button layout, whose ConstraintLayout root is itself the button, to an
 * icon, a text label and a background view. Callers either inflate through the two inflate
 * overloads or pass an existing root to bind. bind resolves the three children by id and fails on
 * the first one missing, so a returned binding has every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutQuickSendGiftButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQuickSendGiftIcon;

  @NonNull
  public final ConstraintLayout quickSendGiftButton;

  @NonNull
  public final TextView tvQuickSendGiftText;

  @NonNull
  public final View vQuickSendGiftBg;

  private LayoutQuickSendGiftButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQuickSendGiftIcon, @NonNull ConstraintLayout quickSendGiftButton,
      @NonNull TextView tvQuickSendGiftText, @NonNull View vQuickSendGiftBg) {
    this.rootView = rootView;
    this.ivQuickSendGiftIcon = ivQuickSendGiftIcon;
    this.quickSendGiftButton = quickSendGiftButton;
    this.tvQuickSendGiftText = tvQuickSendGiftText;
    this.vQuickSendGiftBg = vQuickSendGiftBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickSendGiftButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickSendGiftButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, so bind works on the inflated root in both
    // cases.
    View root = inflater.inflate(R.layout.layout_quick_send_gift_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickSendGiftButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_quick_send_gift_icon;
      ImageView ivQuickSendGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSendGiftIcon == null) {
        break missingId;
      }

      // The button field is the root itself, cast without a lookup, so it and getRoot refer to the
      // same ConstraintLayout.
      ConstraintLayout quickSendGiftButton = (ConstraintLayout) rootView;

      id = R.id.tv_quick_send_gift_text;
      TextView tvQuickSendGiftText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickSendGiftText == null) {
        break missingId;
      }

      id = R.id.v_quick_send_gift_bg;
      View vQuickSendGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (vQuickSendGiftBg == null) {
        break missingId;
      }

      return new LayoutQuickSendGiftButtonBinding((ConstraintLayout) rootView,
          ivQuickSendGiftIcon, quickSendGiftButton, tvQuickSendGiftText, vQuickSendGiftBg);
    }
    // Reached only via break, with id set to the first child not found. For example, it is
    // tv_quick_send_gift_text when the icon exists but the text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
