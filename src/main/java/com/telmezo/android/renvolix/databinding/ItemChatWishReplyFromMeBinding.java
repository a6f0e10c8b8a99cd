/*
 * Holds direct, typed references to the fourteen child views of the item_chat_wish_reply_from_me
 * layout: several text views, a cover and an avatar, a play-state icon, and a resend icon with its
 * progress bar. The two inflate overloads create the layout and delegate to bind, which also works
 * on a root obtained elsewhere. bind resolves each id in turn and stops at the first one not
 * found. The private constructor therefore only ever receives a full set of views. Callers read
 * the public fields and attach or display getRoot; the object itself holds no behaviour beyond
 * these lookups.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatWishReplyFromMeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type follows from the FrameLayout cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chatWishReplyMessageR;

  @NonNull
  public final ConstraintLayout chatWishReplyR;

  @NonNull
  public final TextView chatWishReplyTitleR;

  @NonNull
  public final ImageView wishReplyChatResendR;

  @NonNull
  public final ProgressBar wishReplyChatResending;

  @NonNull
  public final TextView wishReplyCompanyQualitytagR;

  @NonNull
  public final TextView wishReplyCompanyTagR;

  @NonNull
  public final RoundCornerImageView wishReplyCoverR;

  @NonNull
  public final TextView wishReplyMemberLimitTagR;

  @NonNull
  public final TextView wishReplyNameR;

  @NonNull
  public final ImageView wishReplyPlayStateR;

  @NonNull
  public final AvatarView wishReplyUserAvatarR;

  @NonNull
  public final ImageView wishReplyUserAvatarROfficial;

  @NonNull
  public final TextView wishReplyUserR;

  /**
   * Reached only from bind after all fourteen lookups have returned views, so nothing here checks
   * for null.
   */
  private ItemChatWishReplyFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatWishReplyMessageR, @NonNull ConstraintLayout chatWishReplyR,
      @NonNull TextView chatWishReplyTitleR, @NonNull ImageView wishReplyChatResendR,
      @NonNull ProgressBar wishReplyChatResending,
      @NonNull TextView wishReplyCompanyQualitytagR, @NonNull TextView wishReplyCompanyTagR,
      @NonNull RoundCornerImageView wishReplyCoverR, @NonNull TextView wishReplyMemberLimitTagR,
      @NonNull TextView wishReplyNameR, @NonNull ImageView wishReplyPlayStateR,
      @NonNull AvatarView wishReplyUserAvatarR, @NonNull ImageView wishReplyUserAvatarROfficial,
      @NonNull TextView wishReplyUserR) {
    this.rootView = rootView;
    this.chatWishReplyMessageR = chatWishReplyMessageR;
    this.chatWishReplyR = chatWishReplyR;
    this.chatWishReplyTitleR = chatWishReplyTitleR;
    this.wishReplyChatResendR = wishReplyChatResendR;
    this.wishReplyChatResending = wishReplyChatResending;
    this.wishReplyCompanyQualitytagR = wishReplyCompanyQualitytagR;
    this.wishReplyCompanyTagR = wishReplyCompanyTagR;
    this.wishReplyCoverR = wishReplyCoverR;
    this.wishReplyMemberLimitTagR = wishReplyMemberLimitTagR;
    this.wishReplyNameR = wishReplyNameR;
    this.wishReplyPlayStateR = wishReplyPlayStateR;
    this.wishReplyUserAvatarR = wishReplyUserAvatarR;
    this.wishReplyUserAvatarROfficial = wishReplyUserAvatarROfficial;
    this.wishReplyUserR = wishReplyUserR;
  }

  /**
   * Returns the view originally given to bind, unchanged for the life of the object.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with a null parent and false, leaving the
   * root detached and without parent-derived layout params.
   */
  @NonNull
  public static ItemChatWishReplyFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatWishReplyFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params, and keeping the attach
    // flag false means the returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.item_chat_wish_reply_from_me, parent, false);
    // When true, the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself must be a FrameLayout; the children only need to appear somewhere in its
   * subtree under the ids below.
   */
  @NonNull
  public static ItemChatWishReplyFromMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, so for a layout lacking both wish_reply_cover_r and
      // wish_reply_name_r the search stops at the cover, and the message names the cover only.
      id = R.id.chat_wish_reply_message_r;
      TextView chatWishReplyMessageR = ViewBindings.findChildViewById(rootView, id);
      if (chatWishReplyMessageR == null) {
        break missingId;
      }

      id = R.id.chat_wish_reply_r;
      ConstraintLayout chatWishReplyR = ViewBindings.findChildViewById(rootView, id);
      if (chatWishReplyR == null) {
        break missingId;
      }

      id = R.id.chat_wish_reply_title_r;
      TextView chatWishReplyTitleR = ViewBindings.findChildViewById(rootView, id);
      if (chatWishReplyTitleR == null) {
        break missingId;
      }

      id = R.id.wish_reply_chat_resend_r;
      ImageView wishReplyChatResendR = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyChatResendR == null) {
        break missingId;
      }

      id = R.id.wish_reply_chat_resending;
      ProgressBar wishReplyChatResending = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyChatResending == null) {
        break missingId;
      }

      id = R.id.wish_reply_company_qualitytag_r;
      TextView wishReplyCompanyQualitytagR = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyCompanyQualitytagR == null) {
        break missingId;
      }

      id = R.id.wish_reply_company_tag_r;
      TextView wishReplyCompanyTagR = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyCompanyTagR == null) {
        break missingId;
      }

      id = R.id.wish_reply_cover_r;
      RoundCornerImageView wishReplyCoverR = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyCoverR == null) {
        break missingId;
      }

      id = R.id.wish_reply_member_limit_tag_r;
      TextView wishReplyMemberLimitTagR = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyMemberLimitTagR == null) {
        break missingId;
      }

      id = R.id.wish_reply_name_r;
      TextView wishReplyNameR = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyNameR == null) {
        break missingId;
      }

      id = R.id.wish_reply_play_state_r;
      ImageView wishReplyPlayStateR = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyPlayStateR == null) {
        break missingId;
      }

      id = R.id.wish_reply_user_avatar_r;
      AvatarView wishReplyUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyUserAvatarR == null) {
        break missingId;
      }

      id = R.id.wish_reply_user_avatar_r_official;
      ImageView wishReplyUserAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyUserAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.wish_reply_user_r;
      TextView wishReplyUserR = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyUserR == null) {
        break missingId;
      }

      // Every lookup above has succeeded here; a root of another view class makes this cast throw
      // ClassCastException instead of the missing-view exception.
      return new ItemChatWishReplyFromMeBinding((FrameLayout) rootView, chatWishReplyMessageR,
          chatWishReplyR, chatWishReplyTitleR, wishReplyChatResendR, wishReplyChatResending,
          wishReplyCompanyQualitytagR, wishReplyCompanyTagR, wishReplyCoverR,
          wishReplyMemberLimitTagR, wishReplyNameR, wishReplyPlayStateR, wishReplyUserAvatarR,
          wishReplyUserAvatarROfficial, wishReplyUserR);
    }
    // id keeps the value of the failed lookup, so getResourceName gives its package:type/entry
    // name and the thrown message points to the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
