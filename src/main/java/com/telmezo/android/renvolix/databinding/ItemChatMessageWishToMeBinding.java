/*
 * Maps the fourteen required views of the item_chat_message_wish_to_me layout onto typed public
 * fields. Callers either inflate the layout, which may add it to a parent before binding, or pass
 * an already inflated root to bind. bind searches for each id in a fixed order and stops at the
 * first one that is missing. It then throws an exception naming that id; otherwise it returns a
 * binding holding all the views plus the root, which must be a FrameLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ItemChatMessageWishToMeBinding implements ViewBinding {
  /**
   * Root view passed to bind and cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout chatWishL;

  @NonNull
  public final TextView chatWishMemberLimitCoverL;

  @NonNull
  public final TextView chatWishMessageL;

  @NonNull
  public final TextView chatWishTitleL;

  @NonNull
  public final TextView hasHqmusicL;

  @NonNull
  public final TextView songChatTriall;

  @NonNull
  public final Space spaceMemberLimitCover;

  @NonNull
  public final TextView wishCompanyTagL;

  @NonNull
  public final RoundCornerImageView wishCoverL;

  @NonNull
  public final TextView wishNameL;

  @NonNull
  public final TextView wishSingL;

  @NonNull
  public final AvatarView wishUserAvatarL;

  @NonNull
  public final ImageView wishUserAvatarLOfficial;

  @NonNull
  public final TextView wishUserL;

  /**
   * The parameter list is positional with many TextView entries, so the call in bind must list
   * views in this exact order or fields silently receive the wrong views.
   */
  private ItemChatMessageWishToMeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout chatWishL, @NonNull TextView chatWishMemberLimitCoverL,
      @NonNull TextView chatWishMessageL, @NonNull TextView chatWishTitleL,
      @NonNull TextView hasHqmusicL, @NonNull TextView songChatTriall,
      @NonNull Space spaceMemberLimitCover, @NonNull TextView wishCompanyTagL,
      @NonNull RoundCornerImageView wishCoverL, @NonNull TextView wishNameL,
      @NonNull TextView wishSingL, @NonNull AvatarView wishUserAvatarL,
      @NonNull ImageView wishUserAvatarLOfficial, @NonNull TextView wishUserL) {
    this.rootView = rootView;
    this.chatWishL = chatWishL;
    this.chatWishMemberLimitCoverL = chatWishMemberLimitCoverL;
    this.chatWishMessageL = chatWishMessageL;
    this.chatWishTitleL = chatWishTitleL;
    this.hasHqmusicL = hasHqmusicL;
    this.songChatTriall = songChatTriall;
    this.spaceMemberLimitCover = spaceMemberLimitCover;
    this.wishCompanyTagL = wishCompanyTagL;
    this.wishCoverL = wishCoverL;
    this.wishNameL = wishNameL;
    this.wishSingL = wishSingL;
    this.wishUserAvatarL = wishUserAvatarL;
    this.wishUserAvatarLOfficial = wishUserAvatarLOfficial;
    this.wishUserL = wishUserL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageWishToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageWishToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_chat_message_wish_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageWishToMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup exits this block with id set to the missing view's id, skipping the return and
    // reaching the throw. Only the first missing view in lookup order is named, for example
    // chatWishL when it and wishUserL are both absent.
    missingId: {
      id = R.id.chatWishL;
      ConstraintLayout chatWishL = ViewBindings.findChildViewById(rootView, id);
      if (chatWishL == null) {
        break missingId;
      }

      id = R.id.chatWishMemberLimitCoverL;
      TextView chatWishMemberLimitCoverL = ViewBindings.findChildViewById(rootView, id);
      if (chatWishMemberLimitCoverL == null) {
        break missingId;
      }

      id = R.id.chatWishMessageL;
      TextView chatWishMessageL = ViewBindings.findChildViewById(rootView, id);
      if (chatWishMessageL == null) {
        break missingId;
      }

      id = R.id.chatWishTitleL;
      TextView chatWishTitleL = ViewBindings.findChildViewById(rootView, id);
      if (chatWishTitleL == null) {
        break missingId;
      }

      // The layout id hasHQMusic_L corresponds to field hasHqmusicL.
      id = R.id.hasHQMusic_L;
      TextView hasHqmusicL = ViewBindings.findChildViewById(rootView, id);
      if (hasHqmusicL == null) {
        break missingId;
      }

      // The layout id songChatTrial_L corresponds to field songChatTriall.
      id = R.id.songChatTrial_L;
      TextView songChatTriall = ViewBindings.findChildViewById(rootView, id);
      if (songChatTriall == null) {
        break missingId;
      }

      id = R.id.spaceMemberLimitCover;
      Space spaceMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.wishCompanyTagL;
      TextView wishCompanyTagL = ViewBindings.findChildViewById(rootView, id);
      if (wishCompanyTagL == null) {
        break missingId;
      }

      id = R.id.wishCoverL;
      RoundCornerImageView wishCoverL = ViewBindings.findChildViewById(rootView, id);
      if (wishCoverL == null) {
        break missingId;
      }

      id = R.id.wishNameL;
      TextView wishNameL = ViewBindings.findChildViewById(rootView, id);
      if (wishNameL == null) {
        break missingId;
      }

      id = R.id.wishSingL;
      TextView wishSingL = ViewBindings.findChildViewById(rootView, id);
      if (wishSingL == null) {
        break missingId;
      }

      id = R.id.wishUserAvatarL;
      AvatarView wishUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (wishUserAvatarL == null) {
        break missingId;
      }

      // The layout id wishUserAvatarL_official corresponds to field wishUserAvatarLOfficial.
      id = R.id.wishUserAvatarL_official;
      ImageView wishUserAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (wishUserAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.wishUserL;
      TextView wishUserL = ViewBindings.findChildViewById(rootView, id);
      if (wishUserL == null) {
        break missingId;
      }

      // Only reached after all fourteen views were found; a non-FrameLayout root fails with
      // ClassCastException at the cast.
      return new ItemChatMessageWishToMeBinding((FrameLayout) rootView, chatWishL,
          chatWishMemberLimitCoverL, chatWishMessageL, chatWishTitleL, hasHqmusicL, songChatTriall,
          spaceMemberLimitCover, wishCompanyTagL, wishCoverL, wishNameL, wishSingL, wishUserAvatarL,
          wishUserAvatarLOfficial, wishUserL);
    }
    // Turns the stored id into a full resource name, for example package:id/wishNameL when
    // wishNameL was missing, and puts it into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
