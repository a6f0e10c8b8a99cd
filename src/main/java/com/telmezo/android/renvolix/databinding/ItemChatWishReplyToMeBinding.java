/*
 * Holds typed references to the views of the item_chat_wish_reply_to_me layout so callers read
 * them as fields instead of looking each one up. A caller either inflates the layout through one
 * of the inflate overloads, both of which end in bind, or passes an already inflated view straight
 * to bind. bind resolves twelve child IDs in a fixed order and builds the instance only when every
 * one is found; otherwise it throws, naming the first ID that was absent. All fields are final, so
 * a binding keeps pointing at the view tree it was built from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatWishReplyToMeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout; the cast in bind ensures the root really is one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is non-null once constructed, because bind creates an instance only
   * after every lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout chatWishReplyL;

  @NonNull
  public final TextView chatWishReplyMessageL;

  @NonNull
  public final TextView chatWishReplyTitleL;

  @NonNull
  public final TextView wishReplyCompanyQualitytagL;

  @NonNull
  public final TextView wishReplyCompanyTagL;

  @NonNull
  public final RoundCornerImageView wishReplyCoverL;

  @NonNull
  public final TextView wishReplyMemberLimitTagL;

  @NonNull
  public final TextView wishReplyNameL;

  @NonNull
  public final ImageView wishReplyPlayStateL;

  @NonNull
  public final AvatarView wishReplyUserAvatarL;

  @NonNull
  public final ImageView wishReplyUserAvatarLOfficial;

  @NonNull
  public final TextView wishReplyUserL;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ItemChatWishReplyToMeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout chatWishReplyL, @NonNull TextView chatWishReplyMessageL,
      @NonNull TextView chatWishReplyTitleL, @NonNull TextView wishReplyCompanyQualitytagL,
      @NonNull TextView wishReplyCompanyTagL, @NonNull RoundCornerImageView wishReplyCoverL,
      @NonNull TextView wishReplyMemberLimitTagL, @NonNull TextView wishReplyNameL,
      @NonNull ImageView wishReplyPlayStateL, @NonNull AvatarView wishReplyUserAvatarL,
      @NonNull ImageView wishReplyUserAvatarLOfficial, @NonNull TextView wishReplyUserL) {
    this.rootView = rootView;
    this.chatWishReplyL = chatWishReplyL;
    this.chatWishReplyMessageL = chatWishReplyMessageL;
    this.chatWishReplyTitleL = chatWishReplyTitleL;
    this.wishReplyCompanyQualitytagL = wishReplyCompanyQualitytagL;
    this.wishReplyCompanyTagL = wishReplyCompanyTagL;
    this.wishReplyCoverL = wishReplyCoverL;
    this.wishReplyMemberLimitTagL = wishReplyMemberLimitTagL;
    this.wishReplyNameL = wishReplyNameL;
    this.wishReplyPlayStateL = wishReplyPlayStateL;
    this.wishReplyUserAvatarL = wishReplyUserAvatarL;
    this.wishReplyUserAvatarLOfficial = wishReplyUserAvatarLOfficial;
    this.wishReplyUserL = wishReplyUserL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatWishReplyToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatWishReplyToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater create matching layout
    // params, and returns the inflated root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_chat_wish_reply_to_me, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatWishReplyToMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the break leaves the
    // block, id still holds that missing ID; the order of steps therefore decides which ID is
    // reported when several are absent. A view found with the wrong class fails instead with
    // ClassCastException at the typed assignment.
    missingId: {
      id = R.id.chat_wish_reply_l;
      ConstraintLayout chatWishReplyL = ViewBindings.findChildViewById(rootView, id);
      if (chatWishReplyL == null) {
        break missingId;
      }

      id = R.id.chat_wish_reply_message_l;
      TextView chatWishReplyMessageL = ViewBindings.findChildViewById(rootView, id);
      if (chatWishReplyMessageL == null) {
        break missingId;
      }

      id = R.id.chat_wish_reply_title_l;
      TextView chatWishReplyTitleL = ViewBindings.findChildViewById(rootView, id);
      if (chatWishReplyTitleL == null) {
        break missingId;
      }

      id = R.id.wish_reply_company_qualitytag_l;
      TextView wishReplyCompanyQualitytagL = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyCompanyQualitytagL == null) {
        break missingId;
      }

      id = R.id.wish_reply_company_tag_l;
      TextView wishReplyCompanyTagL = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyCompanyTagL == null) {
        break missingId;
      }

      id = R.id.wish_reply_cover_l;
      RoundCornerImageView wishReplyCoverL = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyCoverL == null) {
        break missingId;
      }

      id = R.id.wish_reply_member_limit_tag_l;
      TextView wishReplyMemberLimitTagL = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyMemberLimitTagL == null) {
        break missingId;
      }

      id = R.id.wish_reply_name_l;
      TextView wishReplyNameL = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyNameL == null) {
        break missingId;
      }

      id = R.id.wish_reply_play_state_l;
      ImageView wishReplyPlayStateL = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyPlayStateL == null) {
        break missingId;
      }

      id = R.id.wish_reply_user_avatar_l;
      AvatarView wishReplyUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyUserAvatarL == null) {
        break missingId;
      }

      id = R.id.wish_reply_user_avatar_l_official;
      ImageView wishReplyUserAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyUserAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.wish_reply_user_l;
      TextView wishReplyUserL = ViewBindings.findChildViewById(rootView, id);
      if (wishReplyUserL == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a layout missing a child reports that ID before
      // a wrong root type could throw ClassCastException.
      return new ItemChatWishReplyToMeBinding((FrameLayout) rootView, chatWishReplyL,
          chatWishReplyMessageL, chatWishReplyTitleL, wishReplyCompanyQualitytagL,
          wishReplyCompanyTagL, wishReplyCoverL, wishReplyMemberLimitTagL, wishReplyNameL,
          wishReplyPlayStateL, wishReplyUserAvatarL, wishReplyUserAvatarLOfficial, wishReplyUserL);
    }
    // Reached only through a break; for example, if wish_reply_name_l were absent, id would hold
    // R.id.wish_reply_name_l and the message would end with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
