/*
 * Wraps the views of R.layout.view_quick_send_gift_button, whose root is a ConstraintLayout. The
 * inflate overloads inflate the layout and pass its root to bind. bind finds three child views by
 * id and reuses the root itself as quickSendGiftButton. Because of that reuse, quickSendGiftButton
 * and getRoot() return the same object. A binding is created only when all three lookups succeed.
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

public final class ViewQuickSendGiftButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQuickSendGiftIcon;

  /**
   * This is the same object as rootView; it is taken from the root and not looked up among the
   * children.
   */
  @NonNull
  public final ConstraintLayout quickSendGiftButton;

  @NonNull
  public final TextView tvQuickSendGiftText;

  /**
   * It is typed as a plain View, so any view class carrying the v_quick_send_gift_bg id satisfies
   * the lookup.
   */
  @NonNull
  public final View vQuickSendGiftBg;

  private ViewQuickSendGiftButtonBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewQuickSendGiftButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickSendGiftButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching happens through addView.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_quick_send_gift_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickSendGiftButtonBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the first missing id in this order: icon,
    // text, background.
    missingId: {
      id = R.id.iv_quick_send_gift_icon;
      ImageView ivQuickSendGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSendGiftIcon == null) {
        break missingId;
      }

      // The root is cast after the icon lookup and before the text lookup. If the root is not a
      // ConstraintLayout, a ClassCastException is thrown here even when the later views would also
      // be missing.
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

      return new ViewQuickSendGiftButtonBinding((ConstraintLayout) rootView, ivQuickSendGiftIcon,
          quickSendGiftButton, tvQuickSendGiftText, vQuickSendGiftBg);
    }
    // The message carries the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
