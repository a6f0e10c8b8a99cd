/*
 * Binds the match invite dialog. It exposes accept and reject text views, a RoundCornerImageView
 * avatar, message and title text views, a reject button typed as a plain View, and an image and
 * text view for the recent-rejection tip. inflate builds the tree from dialog_match_app_invite,
 * and bind resolves eight children in a fixed order. A missing child stops the search and raises
 * an exception naming it. Only bind reaches the private constructor, so every field of a returned
 * instance refers to a found view.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogMatchAppInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView matchAppInviteAccept;

  @NonNull
  public final RoundCornerImageView matchAppInviteAvatar;

  @NonNull
  public final TextView matchAppInviteMessage;

  @NonNull
  public final TextView matchAppInviteReject;

  @NonNull
  public final TextView matchAppInviteTitle;

  /**
   * Typed as plain View, so any widget with this id passes the lookup. Callers need a cast to use
   * widget-specific methods.
   */
  @NonNull
  public final View matchAppRejectInviteBtn;

  @NonNull
  public final ImageView matchAppRejectInviteRecently;

  @NonNull
  public final TextView matchAppRejectInviteTip;

  /**
   * Private, so the only caller is bind, after each of the eight views has passed its null check.
   */
  private DialogMatchAppInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView matchAppInviteAccept,
      @NonNull RoundCornerImageView matchAppInviteAvatar,
      @NonNull TextView matchAppInviteMessage, @NonNull TextView matchAppInviteReject,
      @NonNull TextView matchAppInviteTitle, @NonNull View matchAppRejectInviteBtn,
      @NonNull ImageView matchAppRejectInviteRecently,
      @NonNull TextView matchAppRejectInviteTip) {
    this.rootView = rootView;
    this.matchAppInviteAccept = matchAppInviteAccept;
    this.matchAppInviteAvatar = matchAppInviteAvatar;
    this.matchAppInviteMessage = matchAppInviteMessage;
    this.matchAppInviteReject = matchAppInviteReject;
    this.matchAppInviteTitle = matchAppInviteTitle;
    this.matchAppRejectInviteBtn = matchAppRejectInviteBtn;
    this.matchAppRejectInviteRecently = matchAppRejectInviteRecently;
    this.matchAppRejectInviteTip = matchAppRejectInviteTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchAppInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller places getRoot() itself, for example as a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchAppInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that a non-null parent contributes only layout params. The manual add
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_match_app_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchAppInviteBinding bind(@NonNull View rootView) {
    int id;
    // On any break out of this block, id holds the id of the lookup that returned null, and the
    // throw below reports it.
    missingId: {
      id = R.id.match_app_invite_accept;
      TextView matchAppInviteAccept = ViewBindings.findChildViewById(rootView, id);
      if (matchAppInviteAccept == null) {
        break missingId;
      }

      id = R.id.match_app_invite_avatar;
      // The result is checked against RoundCornerImageView on assignment. Another widget type
      // under this id fails with ClassCastException, not a null.
      RoundCornerImageView matchAppInviteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (matchAppInviteAvatar == null) {
        break missingId;
      }

      id = R.id.match_app_invite_message;
      TextView matchAppInviteMessage = ViewBindings.findChildViewById(rootView, id);
      if (matchAppInviteMessage == null) {
        break missingId;
      }

      id = R.id.match_app_invite_reject;
      TextView matchAppInviteReject = ViewBindings.findChildViewById(rootView, id);
      if (matchAppInviteReject == null) {
        break missingId;
      }

      id = R.id.match_app_invite_title;
      TextView matchAppInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchAppInviteTitle == null) {
        break missingId;
      }

      id = R.id.match_app_reject_invite_btn;
      // With View as the target type, this assignment cannot fail on type. Only the absence of the
      // id stops bind here.
      View matchAppRejectInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (matchAppRejectInviteBtn == null) {
        break missingId;
      }

      id = R.id.match_app_reject_invite_recently;
      ImageView matchAppRejectInviteRecently = ViewBindings.findChildViewById(rootView, id);
      if (matchAppRejectInviteRecently == null) {
        break missingId;
      }

      id = R.id.match_app_reject_invite_tip;
      TextView matchAppRejectInviteTip = ViewBindings.findChildViewById(rootView, id);
      if (matchAppRejectInviteTip == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new DialogMatchAppInviteBinding((ConstraintLayout) rootView, matchAppInviteAccept,
          matchAppInviteAvatar, matchAppInviteMessage, matchAppInviteReject, matchAppInviteTitle,
          matchAppRejectInviteBtn, matchAppRejectInviteRecently, matchAppRejectInviteTip);
    }
    // Example: if only match_app_reject_invite_tip is absent, the seven earlier lookups succeed,
    // id holds R.id.match_app_reject_invite_tip, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
