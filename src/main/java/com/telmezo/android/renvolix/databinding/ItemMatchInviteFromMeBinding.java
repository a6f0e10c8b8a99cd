/*
 * Wraps an inflated list-item layout whose root is a FrameLayout and exposes nine required
 * descendant views as final public fields. Callers either use one of the two inflate overloads,
 * which both end in bind, or hand an already inflated view straight to bind. bind resolves the
 * children one by one and only builds an instance once every lookup has succeeded, so a
 * constructed object never carries a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMatchInviteFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView matchInviteAvatarR;

  @NonNull
  public final RoundCornerImageView matchInviteCoverR;

  @NonNull
  public final TextView matchInviteDesR;

  @NonNull
  public final TextView matchInviteNameR;

  @NonNull
  public final TextView matchInviteOwnerNameR;

  @NonNull
  public final LinearLayout matchInviteR;

  @NonNull
  public final ImageView matchInviteResendR;

  @NonNull
  public final ProgressBar matchInviteResendingR;

  @NonNull
  public final GradientTextView matchInviteTitleR;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ItemMatchInviteFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView matchInviteAvatarR, @NonNull RoundCornerImageView matchInviteCoverR,
      @NonNull TextView matchInviteDesR, @NonNull TextView matchInviteNameR,
      @NonNull TextView matchInviteOwnerNameR, @NonNull LinearLayout matchInviteR,
      @NonNull ImageView matchInviteResendR, @NonNull ProgressBar matchInviteResendingR,
      @NonNull GradientTextView matchInviteTitleR) {
    this.rootView = rootView;
    this.matchInviteAvatarR = matchInviteAvatarR;
    this.matchInviteCoverR = matchInviteCoverR;
    this.matchInviteDesR = matchInviteDesR;
    this.matchInviteNameR = matchInviteNameR;
    this.matchInviteOwnerNameR = matchInviteOwnerNameR;
    this.matchInviteR = matchInviteR;
    this.matchInviteResendR = matchInviteResendR;
    this.matchInviteResendingR = matchInviteResendingR;
    this.matchInviteTitleR = matchInviteTitleR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that was handed to bind, which is the view a caller adds to a
    // list or parent.
    return rootView;
  }

  @NonNull
  public static ItemMatchInviteFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchInviteFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the parent only supplies layout params and
    // the returned view is the item root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(2131559764, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchInviteFromMeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so after a break, id holds the first absent child in
    // the order written here, not every absent one.
    missingId: {
      id = 2131368459;
      AvatarView matchInviteAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteAvatarR == null) {
        break missingId;
      }

      id = 2131368461;
      RoundCornerImageView matchInviteCoverR = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteCoverR == null) {
        break missingId;
      }

      id = 2131368463;
      TextView matchInviteDesR = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteDesR == null) {
        break missingId;
      }

      id = 2131368466;
      TextView matchInviteNameR = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteNameR == null) {
        break missingId;
      }

      id = 2131368468;
      TextView matchInviteOwnerNameR = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteOwnerNameR == null) {
        break missingId;
      }

      id = 2131368469;
      LinearLayout matchInviteR = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteR == null) {
        break missingId;
      }

      id = 2131368470;
      ImageView matchInviteResendR = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteResendR == null) {
        break missingId;
      }

      id = 2131368471;
      ProgressBar matchInviteResendingR = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteResendingR == null) {
        break missingId;
      }

      id = 2131368473;
      GradientTextView matchInviteTitleR = ViewBindings.findChildViewById(rootView, id);
      if (matchInviteTitleR == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast assumes the root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new ItemMatchInviteFromMeBinding((FrameLayout) rootView, matchInviteAvatarR,
          matchInviteCoverR, matchInviteDesR, matchInviteNameR, matchInviteOwnerNameR, matchInviteR,
          matchInviteResendR, matchInviteResendingR, matchInviteTitleR);
    }
    // Converts the numeric id to its resource name so the message names the view; if the avatar is
    // absent, for example, the first lookup breaks and that name is reported even when later
    // children are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
