/*
 * Gives typed access to the eight required child views of an inflated layout whose root is a
 * FrameLayout. Both inflate overloads end in bind, which resolves the children in field order and
 * either returns a fully populated binding or throws at the first missing one. The fields include
 * a ProgressBar and a separate ImageView alongside the text, cover and avatar views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Fields are public and final and are set only through the private constructor, so callers read
 * them directly and can rely on none being null.
 */
public final class ItemChatMessageActivityFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView activityAvatarROfficial;

  @NonNull
  public final ImageView activityChatResendR;

  @NonNull
  public final ProgressBar activityChatResending;

  @NonNull
  public final TextView activityContentR;

  @NonNull
  public final RoundCornerImageView activityCoverR;

  @NonNull
  public final TextView activityNameR;

  @NonNull
  public final ConstraintLayout activityR;

  @NonNull
  public final AvatarView activityUserAvatarR;

  private ItemChatMessageActivityFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView activityAvatarROfficial, @NonNull ImageView activityChatResendR,
      @NonNull ProgressBar activityChatResending, @NonNull TextView activityContentR,
      @NonNull RoundCornerImageView activityCoverR, @NonNull TextView activityNameR,
      @NonNull ConstraintLayout activityR, @NonNull AvatarView activityUserAvatarR) {
    this.rootView = rootView;
    this.activityAvatarROfficial = activityAvatarROfficial;
    this.activityChatResendR = activityChatResendR;
    this.activityChatResending = activityChatResending;
    this.activityContentR = activityContentR;
    this.activityCoverR = activityCoverR;
    this.activityNameR = activityNameR;
    this.activityR = activityR;
    this.activityUserAvatarR = activityUserAvatarR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout instance that bind cast, typed narrower than the ViewBinding
    // contract.
    return rootView;
  }

  @NonNull
  public static ItemChatMessageActivityFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageActivityFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params fitted to that
    // parent while still returning the inflated root itself.
    View root = inflater.inflate(2131559449, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageActivityFromMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The ids are not consecutive, but the order of lookups is fixed, and that order decides which
    // id is reported when several views are missing. If both the second and the seventh are
    // absent, only the second is named.
    missingId: {
      id = 2131362053;
      ImageView activityAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (activityAvatarROfficial == null) {
        break missingId;
      }

      id = 2131362054;
      ImageView activityChatResendR = ViewBindings.findChildViewById(rootView, id);
      if (activityChatResendR == null) {
        break missingId;
      }

      id = 2131362055;
      // The local ProgressBar type sets the generic result, so a different view class with this id
      // throws ClassCastException rather than counting as missing.
      ProgressBar activityChatResending = ViewBindings.findChildViewById(rootView, id);
      if (activityChatResending == null) {
        break missingId;
      }

      id = 2131362058;
      TextView activityContentR = ViewBindings.findChildViewById(rootView, id);
      if (activityContentR == null) {
        break missingId;
      }

      id = 2131362060;
      RoundCornerImageView activityCoverR = ViewBindings.findChildViewById(rootView, id);
      if (activityCoverR == null) {
        break missingId;
      }

      id = 2131362063;
      TextView activityNameR = ViewBindings.findChildViewById(rootView, id);
      if (activityNameR == null) {
        break missingId;
      }

      id = 2131362064;
      ConstraintLayout activityR = ViewBindings.findChildViewById(rootView, id);
      if (activityR == null) {
        break missingId;
      }

      id = 2131362066;
      AvatarView activityUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (activityUserAvatarR == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout; all eight children are
      // already known to be non-null here.
      return new ItemChatMessageActivityFromMeBinding((FrameLayout) rootView,
          activityAvatarROfficial, activityChatResendR, activityChatResending, activityContentR,
          activityCoverR, activityNameR, activityR, activityUserAvatarR);
    }
    // Because every path that leaves the block sets id first, the name looked up here is always
    // the id whose lookup just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
