/*
 * Holds typed references to the ConstraintLayout root of the item_chat_message_desire_with_song
 * layout and fifteen of its child views, including a Space and a ViewStub. The static inflate
 * overloads create the layout and pass its root to bind, and bind can also be called directly on a
 * root inflated elsewhere. bind looks up each id in turn and, only when all fifteen are found,
 * calls the private constructor, which stores them. The ViewStub reference is taken at bind time,
 * so it refers to the stub as it sits in the hierarchy at that moment.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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

public final class ItemChatMessageDesireWithSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatDesireContent;

  @NonNull
  public final AvatarView chatDesireMsgAvatar;

  @NonNull
  public final TextView chatDesireMsgTime;

  @NonNull
  public final TextView chatDesireSongNamePlaceholder;

  @NonNull
  public final TextView chatDesireUserName;

  /**
   * A ConstraintLayout nested inside the layout, distinct from the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chatDesireWish;

  /**
   * Typed as a plain View, so the binding asks nothing of it beyond View methods.
   */
  @NonNull
  public final View chatDesireWishClick;

  @NonNull
  public final TextView chatDesireWishSing;

  @NonNull
  public final TextView chatDesireWishSongArtist;

  @NonNull
  public final RoundCornerImageView chatDesireWishSongCover;

  @NonNull
  public final TextView chatDesireWishSongName;

  @NonNull
  public final TextView chatDesireWishSongTag;

  @NonNull
  public final TextView chatDesireWishsongQualitytag;

  /**
   * A Space takes room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceMemberLimitCover;

  /**
   * Calling inflate on this stub replaces it in the hierarchy with the stub's layout; after that
   * this field points at a detached stub, and a second inflate on it throws IllegalStateException,
   * so callers must track whether it was already inflated.
   */
  @NonNull
  public final ViewStub stubDesireWishIsMemberLimitCover;

  /**
   * Called only from bind once every lookup has returned a view; the argument order must match the
   * field order, since many arguments share the TextView type and a swapped pair would still
   * compile.
   */
  private ItemChatMessageDesireWithSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chatDesireContent, @NonNull AvatarView chatDesireMsgAvatar,
      @NonNull TextView chatDesireMsgTime, @NonNull TextView chatDesireSongNamePlaceholder,
      @NonNull TextView chatDesireUserName, @NonNull ConstraintLayout chatDesireWish,
      @NonNull View chatDesireWishClick, @NonNull TextView chatDesireWishSing,
      @NonNull TextView chatDesireWishSongArtist,
      @NonNull RoundCornerImageView chatDesireWishSongCover, @NonNull TextView chatDesireWishSongName,
      @NonNull TextView chatDesireWishSongTag, @NonNull TextView chatDesireWishsongQualitytag,
      @NonNull Space spaceMemberLimitCover,
      @NonNull ViewStub stubDesireWishIsMemberLimitCover) {
    this.rootView = rootView;
    this.chatDesireContent = chatDesireContent;
    this.chatDesireMsgAvatar = chatDesireMsgAvatar;
    this.chatDesireMsgTime = chatDesireMsgTime;
    this.chatDesireSongNamePlaceholder = chatDesireSongNamePlaceholder;
    this.chatDesireUserName = chatDesireUserName;
    this.chatDesireWish = chatDesireWish;
    this.chatDesireWishClick = chatDesireWishClick;
    this.chatDesireWishSing = chatDesireWishSing;
    this.chatDesireWishSongArtist = chatDesireWishSongArtist;
    this.chatDesireWishSongCover = chatDesireWishSongCover;
    this.chatDesireWishSongName = chatDesireWishSongName;
    this.chatDesireWishSongTag = chatDesireWishSongTag;
    this.chatDesireWishsongQualitytag = chatDesireWishsongQualitytag;
    this.spaceMemberLimitCover = spaceMemberLimitCover;
    this.stubDesireWishIsMemberLimitCover = stubDesireWishIsMemberLimitCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageDesireWithSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is not added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageDesireWithSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added by hand below, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_chat_message_desire_with_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageDesireWithSongBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // On a failed lookup, control leaves this block by the break and id still names the missing
    // view, which the code after the block reports.
    missingId: {
      id = R.id.chat_desire_content;
      TextView chatDesireContent = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireContent == null) {
        break missingId;
      }

      id = R.id.chat_desire_msg_avatar;
      AvatarView chatDesireMsgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireMsgAvatar == null) {
        break missingId;
      }

      id = R.id.chat_desire_msg_time;
      TextView chatDesireMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireMsgTime == null) {
        break missingId;
      }

      id = R.id.chat_desire_song_name_placeholder;
      TextView chatDesireSongNamePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireSongNamePlaceholder == null) {
        break missingId;
      }

      id = R.id.chat_desire_user_name;
      TextView chatDesireUserName = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireUserName == null) {
        break missingId;
      }

      id = R.id.chat_desire_wish;
      ConstraintLayout chatDesireWish = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireWish == null) {
        break missingId;
      }

      id = R.id.chat_desire_wish_click;
      View chatDesireWishClick = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireWishClick == null) {
        break missingId;
      }

      id = R.id.chat_desire_wish_sing;
      TextView chatDesireWishSing = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireWishSing == null) {
        break missingId;
      }

      id = R.id.chat_desire_wish_song_artist;
      TextView chatDesireWishSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireWishSongArtist == null) {
        break missingId;
      }

      id = R.id.chat_desire_wish_song_cover;
      RoundCornerImageView chatDesireWishSongCover = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireWishSongCover == null) {
        break missingId;
      }

      id = R.id.chat_desire_wish_song_name;
      TextView chatDesireWishSongName = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireWishSongName == null) {
        break missingId;
      }

      id = R.id.chat_desire_wish_song_tag;
      TextView chatDesireWishSongTag = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireWishSongTag == null) {
        break missingId;
      }

      id = R.id.chat_desire_wishsong_qualitytag;
      TextView chatDesireWishsongQualitytag = ViewBindings.findChildViewById(rootView, id);
      if (chatDesireWishsongQualitytag == null) {
        break missingId;
      }

      id = R.id.space_member_limit_cover;
      Space spaceMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.stub_desire_wish_is_member_limit_cover;
      // The lookup needs a view with this id under the root; once the stub has inflated and left
      // the hierarchy, it succeeds only if some other view carries the same id, and otherwise bind
      // throws naming stub_desire_wish_is_member_limit_cover.
      ViewStub stubDesireWishIsMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (stubDesireWishIsMemberLimitCover == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when rootView is of another type.
      return new ItemChatMessageDesireWithSongBinding((ConstraintLayout) rootView, chatDesireContent,
          chatDesireMsgAvatar, chatDesireMsgTime, chatDesireSongNamePlaceholder, chatDesireUserName,
          chatDesireWish, chatDesireWishClick, chatDesireWishSing, chatDesireWishSongArtist,
          chatDesireWishSongCover, chatDesireWishSongName, chatDesireWishSongTag,
          chatDesireWishsongQualitytag, spaceMemberLimitCover, stubDesireWishIsMemberLimitCover);
    }
    // For example, a layout without the Space yields a message ending in
    // :id/space_member_limit_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
