/*
 * Binds the dialog_match_line_invite layout's cancel image and its confirm and message text views
 * to non-null fields under a ConstraintLayout root. inflate builds the tree and calls bind, which
 * looks up the three children in order and throws if any one is absent.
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

public final class DialogMatchLineInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView matchLineInviteCancel;

  @NonNull
  public final TextView matchLineInviteConfirm;

  @NonNull
  public final TextView matchLineInviteMessage;

  /**
   * Private, so the fields are set only with views that bind has already found.
   */
  private DialogMatchLineInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView matchLineInviteCancel, @NonNull TextView matchLineInviteConfirm,
      @NonNull TextView matchLineInviteMessage) {
    this.rootView = rootView;
    this.matchLineInviteCancel = matchLineInviteCancel;
    this.matchLineInviteConfirm = matchLineInviteConfirm;
    this.matchLineInviteMessage = matchLineInviteMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchLineInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchLineInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below, so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_match_line_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchLineInviteBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each search, so if the confirm view is missing, the cancel lookup has
    // already passed and the exception names match_line_invite_confirm.
    missingId: {
      id = R.id.match_line_invite_cancel;
      ImageView matchLineInviteCancel = ViewBindings.findChildViewById(rootView, id);
      if (matchLineInviteCancel == null) {
        break missingId;
      }

      id = R.id.match_line_invite_confirm;
      TextView matchLineInviteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (matchLineInviteConfirm == null) {
        break missingId;
      }

      id = R.id.match_line_invite_message;
      TextView matchLineInviteMessage = ViewBindings.findChildViewById(rootView, id);
      if (matchLineInviteMessage == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new DialogMatchLineInviteBinding((ConstraintLayout) rootView, matchLineInviteCancel,
          matchLineInviteConfirm, matchLineInviteMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
