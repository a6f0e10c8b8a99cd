/*
 * Gives typed access to the quick send gift dialog under a LinearLayout root: a no-confirm
 * CheckBox, close and gift ImageViews, and button and text TextViews. Callers get an instance from
 * inflate, which inflates the layout and then calls bind, or from bind on a tree they inflated
 * themselves. bind requires all five views and reports the first absent one by its resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogQuickSendGiftBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, the type that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a CheckBox rather than a TextView, so callers can read or set its checked state
   * directly through this field.
   */
  @NonNull
  public final CheckBox cbQuickSendGiftNoConfirm;

  @NonNull
  public final ImageView ivQuickSendGiftDialogClose;

  @NonNull
  public final ImageView ivQuickSendGiftDialogGift;

  @NonNull
  public final TextView tvQuickSendGiftDialogButton;

  @NonNull
  public final TextView tvQuickSendGiftDialogText;

  private DialogQuickSendGiftBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbQuickSendGiftNoConfirm, @NonNull ImageView ivQuickSendGiftDialogClose,
      @NonNull ImageView ivQuickSendGiftDialogGift, @NonNull TextView tvQuickSendGiftDialogButton,
      @NonNull TextView tvQuickSendGiftDialogText) {
    this.rootView = rootView;
    this.cbQuickSendGiftNoConfirm = cbQuickSendGiftNoConfirm;
    this.ivQuickSendGiftDialogClose = ivQuickSendGiftDialogClose;
    this.ivQuickSendGiftDialogGift = ivQuickSendGiftDialogGift;
    this.tvQuickSendGiftDialogButton = tvQuickSendGiftDialogButton;
    this.tvQuickSendGiftDialogText = tvQuickSendGiftDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument affects only layout params here. The root is added to parent afterwards
    // only when attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_quick_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickSendGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, a tree that has
      // the CheckBox but lacks iv_quick_send_gift_dialog_close fails with that ID, without
      // checking the remaining three.
      id = R.id.cb_quick_send_gift_no_confirm;
      CheckBox cbQuickSendGiftNoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbQuickSendGiftNoConfirm == null) {
        break missingId;
      }

      id = R.id.iv_quick_send_gift_dialog_close;
      ImageView ivQuickSendGiftDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSendGiftDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_quick_send_gift_dialog_gift;
      ImageView ivQuickSendGiftDialogGift = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSendGiftDialogGift == null) {
        break missingId;
      }

      id = R.id.tv_quick_send_gift_dialog_button;
      TextView tvQuickSendGiftDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickSendGiftDialogButton == null) {
        break missingId;
      }

      id = R.id.tv_quick_send_gift_dialog_text;
      TextView tvQuickSendGiftDialogText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickSendGiftDialogText == null) {
        break missingId;
      }

      return new DialogQuickSendGiftBinding((LinearLayout) rootView, cbQuickSendGiftNoConfirm,
          ivQuickSendGiftDialogClose, ivQuickSendGiftDialogGift, tvQuickSendGiftDialogButton,
          tvQuickSendGiftDialogText);
    }
    // getResourceName gives the full resource name of the ID left in id, and that name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
