/*
 * Binds item_feedback_delete_account, a ConstraintLayout root with one required TextView; bind
 * throws a NullPointerException naming delete_account when that view is absent.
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

/**
 * A view binding for the view R.layout.item_feedback_delete_account.
 */
public final class ItemFeedbackDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deleteAccount;

  /**
   * Private, so instances come only from bind and from the inflate overloads that call it.
   */
  private ItemFeedbackDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deleteAccount) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break can only come from delete_account, so the message always names
    // that id.
    missingId: {
      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      return new ItemFeedbackDeleteAccountBinding((ConstraintLayout) rootView, deleteAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
