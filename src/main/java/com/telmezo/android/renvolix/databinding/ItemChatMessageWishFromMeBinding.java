/*
 * Binds the sixteen required views of the item_chat_message_wish_from_me layout to typed public
 * fields. inflate creates the layout, optionally adds it to a parent, and hands the root to bind.
 * bind looks up each view by id in a fixed order. It returns a binding only when every one is
 * present; otherwise it throws an exception that names the first missing id. The root has to be a
 * FrameLayout, since bind casts it before calling the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageWishFromMeBinding implements ViewBinding {
  /**
   * Holds the root handed to bind, after the FrameLayout cast; returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chatWishMemberLimitCoverR;

  @NonNull
  public final TextView chatWishMessageR;

  @NonNull
  public final ConstraintLayout chatWishR;

  @NonNull
  public final TextView chatWishTitleR;

  @NonNull
  public final TextView hasHqmusicR;

  @NonNull
  public final TextView songChatTrialr;

  @NonNull
  public final Space spaceMemberLimitCover;

  @NonNull
  public final ImageView wishChatResendR;

  @NonNull
  public final ProgressBar wishChatResending;

  @NonNull
  public final TextView wishCompanyTagR;

  @NonNull
  public final RoundCornerImageView wishCoverR;

  @NonNull
  public final TextView wishNameR;

  @NonNull
  public final TextView wishSingR;

  @NonNull
  public final AvatarView wishUserAvatarR;

  @NonNull
  public final ImageView wishUserAvatarROfficial;

  @NonNull
  public final TextView wishUserR;

  /**
   * Arguments are positional and many share the type TextView, so swapping two of them still
   * compiles but wires a field to the wrong view; the call in bind must keep this exact order.
   */
  private ItemChatMessageWishFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatWishMemberLimitCoverR, @NonNull TextView chatWishMessageR,
      @NonNull ConstraintLayout chatWishR, @NonNull TextView chatWishTitleR,
      @NonNull TextView hasHqmusicR, @NonNull TextView songChatTrialr,
      @NonNull Space spaceMemberLimitCover, @NonNull ImageView wishChatResendR,
      @NonNull ProgressBar wishChatResending, @NonNull TextView wishCompanyTagR,
      @NonNull RoundCornerImageView wishCoverR, @NonNull TextView wishNameR,
      @NonNull TextView wishSingR, @NonNull AvatarView wishUserAvatarR,
      @NonNull ImageView wishUserAvatarROfficial, @NonNull TextView wishUserR) {
    this.rootView = rootView;
    this.chatWishMemberLimitCoverR = chatWishMemberLimitCoverR;
    this.chatWishMessageR = chatWishMessageR;
    this.chatWishR = chatWishR;
    this.chatWishTitleR = chatWishTitleR;
    this.hasHqmusicR = hasHqmusicR;
    this.songChatTrialr = songChatTrialr;
    this.spaceMemberLimitCover = spaceMemberLimitCover;
    this.wishChatResendR = wishChatResendR;
    this.wishChatResending = wishChatResending;
    this.wishCompanyTagR = wishCompanyTagR;
    this.wishCoverR = wishCoverR;
    this.wishNameR = wishNameR;
    this.wishSingR = wishSingR;
    this.wishUserAvatarR = wishUserAvatarR;
    this.wishUserAvatarROfficial = wishUserAvatarROfficial;
    this.wishUserR = wishUserR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageWishFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root
    // has no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageWishFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true; parent only
    // supplies layout params here, and the addView below needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_chat_message_wish_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageWishFromMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every null result jumps to the throw after this block with id left at the failing view's id.
    // Because the lookups are sequential, a layout missing both wishCoverR and wishUserR reports
    // only wishCoverR.
    missingId: {
      id = R.id.chatWishMemberLimitCoverR;
      TextView chatWishMemberLimitCoverR = ViewBindings.findChildViewById(rootView, id);
      if (chatWishMemberLimitCoverR == null) {
        break missingId;
      }

      id = R.id.chatWishMessageR;
      TextView chatWishMessageR = ViewBindings.findChildViewById(rootView, id);
      if (chatWishMessageR == null) {
        break missingId;
      }

      id = R.id.chatWishR;
      ConstraintLayout chatWishR = ViewBindings.findChildViewById(rootView, id);
      if (chatWishR == null) {
        break missingId;
      }

      id = R.id.chatWishTitleR;
      TextView chatWishTitleR = ViewBindings.findChildViewById(rootView, id);
      if (chatWishTitleR == null) {
        break missingId;
      }

      // The resource id is spelled hasHQMusic_R, while the field is hasHqmusicR, so searching the
      // layout for the field name will not find this view.
      id = R.id.hasHQMusic_R;
      TextView hasHqmusicR = ViewBindings.findChildViewById(rootView, id);
      if (hasHqmusicR == null) {
        break missingId;
      }

      // The resource id songChatTrial_R is held in local songChatTrialR and ends up in field
      // songChatTrialr.
      id = R.id.songChatTrial_R;
      TextView songChatTrialR = ViewBindings.findChildViewById(rootView, id);
      if (songChatTrialR == null) {
        break missingId;
      }

      // The id spaceMemberLimitCover carries no R suffix, unlike most ids in this layout.
      id = R.id.spaceMemberLimitCover;
      Space spaceMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.wishChatResendR;
      ImageView wishChatResendR = ViewBindings.findChildViewById(rootView, id);
      if (wishChatResendR == null) {
        break missingId;
      }

      id = R.id.wishChatResending;
      ProgressBar wishChatResending = ViewBindings.findChildViewById(rootView, id);
      if (wishChatResending == null) {
        break missingId;
      }

      id = R.id.wishCompanyTagR;
      TextView wishCompanyTagR = ViewBindings.findChildViewById(rootView, id);
      if (wishCompanyTagR == null) {
        break missingId;
      }

      id = R.id.wishCoverR;
      RoundCornerImageView wishCoverR = ViewBindings.findChildViewById(rootView, id);
      if (wishCoverR == null) {
        break missingId;
      }

      id = R.id.wishNameR;
      TextView wishNameR = ViewBindings.findChildViewById(rootView, id);
      if (wishNameR == null) {
        break missingId;
      }

      id = R.id.wishSingR;
      TextView wishSingR = ViewBindings.findChildViewById(rootView, id);
      if (wishSingR == null) {
        break missingId;
      }

      id = R.id.wishUserAvatarR;
      AvatarView wishUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (wishUserAvatarR == null) {
        break missingId;
      }

      // The layout id wishUserAvatarR_official maps to field wishUserAvatarROfficial.
      id = R.id.wishUserAvatarR_official;
      ImageView wishUserAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (wishUserAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.wishUserR;
      TextView wishUserR = ViewBindings.findChildViewById(rootView, id);
      if (wishUserR == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups returned views; a root that is not a FrameLayout
      // throws ClassCastException at the cast.
      return new ItemChatMessageWishFromMeBinding((FrameLayout) rootView,
          chatWishMemberLimitCoverR, chatWishMessageR, chatWishR, chatWishTitleR, hasHqmusicR,
          songChatTrialR, spaceMemberLimitCover, wishChatResendR, wishChatResending, wishCompanyTagR,
          wishCoverR, wishNameR, wishSingR, wishUserAvatarR, wishUserAvatarROfficial, wishUserR);
    }
    // For a missing wishSingR, getResourceName returns a name in the form package:id/wishSingR,
    // and the exception message appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
