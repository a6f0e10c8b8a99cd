/*
 * Wraps the inflated vertical confirm dialog layout so callers get its root and four text views as
 * typed fields instead of repeated lookups. Both inflate overloads end in bind, which finds each
 * child by id in a fixed order. It then either builds the binding or throws an error naming the
 * first id it could not find. The root must be a ConstraintLayout, and it also serves as
 * clContent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.renlefen.mgp.wrapper.R;

public final class DialogVerticalConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * clContent is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogVerticalConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerticalConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerticalConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens through addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(com.telmezo.android.renvolix.R.layout.dialog_vertical_confirm,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerticalConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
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

      // findChildViewById searches only below the root, so the root is cast directly rather than
      // looked up. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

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

      return new DialogVerticalConfirmBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          clContent, tvMessage, tvTitle);
    }
    // For example, if btn_cancel is found but btn_confirm is not, id still holds the confirm id,
    // and the message ends with its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
