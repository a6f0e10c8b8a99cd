/*
 * Binds the close-button variant of the vertical confirm dialog, exposing the root and five child
 * views as final fields. The one-argument inflate delegates to the three-argument form, which
 * inflates without attaching, optionally adds the root to parent, and hands it to bind. bind looks
 * up every child by id and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the missing id.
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

import tech.renlefen.mgp.wrapper.R;

/**
 * Holds the views of dialog_vertical_confirm_with_close: the confirm dialog's views plus ivClose,
 * whose id comes from com.telmezo.basic.R. Fields are never null once constructed.
 */
public final class DialogVerticalConfirmWithCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogVerticalConfirmWithCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView ivClose,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerticalConfirmWithCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerticalConfirmWithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the addView below is the only way the root joins parent; a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(
        com.telmezo.android.renvolix.R.layout.dialog_vertical_confirm_with_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerticalConfirmWithCloseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // Lookups run in the order btn_cancel, btn_confirm, iv_close, tv_message, tv_title, and the
    // first missing one stops the search. If several views are absent, only the earliest in this
    // order is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = com.telmezo.basic.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all five children are found, so a root that is not a
      // ConstraintLayout surfaces as a ClassCastException, not as the missing-view error.
      return new DialogVerticalConfirmWithCloseBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, ivClose, tvMessage, tvTitle);
    }
    // Example: if only iv_close is absent, id holds the iv_close id and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
