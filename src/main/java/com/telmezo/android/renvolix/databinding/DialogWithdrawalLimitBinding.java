/*
 * Gives typed access to the two text views of the dialog_withdrawal_limit layout and its
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which looks up limit_btn
 * and limit_content by id, then casts the root and exposes it twice, through getRoot and the
 * public root field.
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

import com.telmezo.android.renvolix.R;

public final class DialogWithdrawalLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView limitBtn;

  @NonNull
  public final TextView limitContent;

  /**
   * Same object as rootView; both refer to the one view passed to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  private DialogWithdrawalLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView limitBtn, @NonNull TextView limitContent,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.limitBtn = limitBtn;
    this.limitContent = limitContent;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawalLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawalLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.dialog_withdrawal_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalLimitBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so the last tried id can be reported.
    int id;
    missingId: {
      id = R.id.limit_btn;
      TextView limitBtn = ViewBindings.findChildViewById(rootView, id);
      if (limitBtn == null) {
        break missingId;
      }

      id = R.id.limit_content;
      TextView limitContent = ViewBindings.findChildViewById(rootView, id);
      if (limitContent == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing view is reported before a root of the
      // wrong type raises ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DialogWithdrawalLimitBinding((ConstraintLayout) rootView, limitBtn, limitContent,
          root);
    }
    // If limit_content is absent, limit_btn passes, id is R.id.limit_content and that resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
