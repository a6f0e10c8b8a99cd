/*
 * Binds the FrameLayout-rooted item layout for the other side of a match invite, holding seven
 * required views in final fields. Both inflate overloads funnel into bind, and bind may also be
 * called on a view inflated elsewhere. Unlike the resend variant, this layout binds no resend icon
 * or progress bar, so there is no resend state to drive here.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMatchInviteToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView matchInviteAvatarL;

  @NonNull
  public final RoundCornerImageView matchInviteCoverL;

  @NonNull
  public final TextView matchInviteDesL;

  @NonNull
  public final LinearLayout matchInviteL;

  @NonNull
  public final TextView matchInviteNameL;

  @NonNull
  public final TextView matchInviteOwnerNameL;

  @NonNull
  public final GradientTextView matchInviteTitleL;

  /**
   * Private so that only bind, after all seven lookups succeed, can create an instance.
   */
  private ItemMatchInviteToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView matchInviteAvatarL, @NonNull RoundCornerImageView matchInviteCoverL,
      @NonNull TextView matchInviteDesL, @NonNull LinearLayout matchInviteL,
      @NonNull TextView matchInviteNameL, @NonNull TextView matchInviteOwnerNameL,
      @NonNull GradientTextView matchInviteTitleL) {
    this.rootView = rootView;
    this.matchInviteAvatarL = matchInviteAvatarL;
    this.matchInviteCoverL = matchInviteCoverL;
    this.matchInviteDesL = matchInviteDesL;
    this.matchInviteL = matchInviteL;
    this.matchInviteNameL = matchInviteNameL;
    this.matchInviteOwnerNameL = matchInviteOwnerNameL;
    this.matchInviteTitleL = matchInviteTitleL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Hands back the FrameLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static ItemMatchInviteToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchInviteToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the item root itself and the parent, when
    // given, is used only to build layout params.
    View root = inflater.inflate(2131559765, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchInviteToMeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still names the
    // child that failed.
    missingId: {
      id = 2131368458;
      AvatarView matchInviteAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteAvatarL == null) {
        break missingId;
      }

      id = 2131368460;
      RoundCornerImageView matchInviteCoverL = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteCoverL == null) {
        break missingId;
      }

      id = 2131368462;
      TextView matchInviteDesL = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteDesL == null) {
        break missingId;
      }

      id = 2131368464;
      LinearLayout matchInviteL = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteL == null) {
        break missingId;
      }

      id = 2131368465;
      TextView matchInviteNameL = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteNameL == null) {
        break missingId;
      }

      id = 2131368467;
      TextView matchInviteOwnerNameL = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteOwnerNameL == null) {
        break missingId;
      }

      id = 2131368472;
      GradientTextView matchInviteTitleL = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteTitleL == null) {
        break missingId;
      }

      // Only reached after all seven views were found; the root must really be a FrameLayout or
      // the cast throws.
      return new ItemMatchInviteToMeBinding((FrameLayout) rootView, matchInviteAvatarL,
          matchInviteCoverL, matchInviteDesL, matchInviteL, matchInviteNameL, matchInviteOwnerNameL,
          matchInviteTitleL);
    }
    // Resolves the failing id to its resource name, so a layout edit that drops or renames one of
    // these views fails here with that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
