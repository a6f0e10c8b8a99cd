/*
 * Holds typed references to the six named child views of the item_chat_message_desire_no_song
 * layout and to its ConstraintLayout root. Both inflate overloads funnel into bind, which resolves
 * each child by id in a fixed order and either builds the object or throws naming the first id it
 * could not find; the object then just returns the stored references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemChatMessageDesireNoSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desireNoSongBtn;

  @NonNull
  public final TextView desireNoSongContent;

  @NonNull
  public final AvatarView desireNoSongMsgAvatar;

  @NonNull
  public final TextView desireNoSongMsgTime;

  @NonNull
  public final TextView desireNoSongUserName;

  /**
   * A ConstraintLayout nested inside the layout; it is a separate view from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout desireNoSongWish;

  private ItemChatMessageDesireNoSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView desireNoSongBtn, @NonNull TextView desireNoSongContent,
      @NonNull AvatarView desireNoSongMsgAvatar, @NonNull TextView desireNoSongMsgTime,
      @NonNull TextView desireNoSongUserName, @NonNull ConstraintLayout desireNoSongWish) {
    this.rootView = rootView;
    this.desireNoSongBtn = desireNoSongBtn;
    this.desireNoSongContent = desireNoSongContent;
    this.desireNoSongMsgAvatar = desireNoSongMsgAvatar;
    this.desireNoSongMsgTime = desireNoSongMsgTime;
    this.desireNoSongUserName = desireNoSongUserName;
    this.desireNoSongWish = desireNoSongWish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageDesireNoSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageDesireNoSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build matching layout params; when attachToParent is true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_chat_message_desire_no_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageDesireNoSongBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in the same order as the fields, so if both desire_no_song_btn and
    // desire_no_song_content are absent, only desire_no_song_btn is reported.
    missingId: {
      id = R.id.desire_no_song_btn;
      TextView desireNoSongBtn = ViewBindings.findChildViewById(rootView, id);
      if (desireNoSongBtn == null) {
        break missingId;
      }

      id = R.id.desire_no_song_content;
      TextView desireNoSongContent = ViewBindings.findChildViewById(rootView, id);
      if (desireNoSongContent == null) {
        break missingId;
      }

      id = R.id.desire_no_song_msg_avatar;
      AvatarView desireNoSongMsgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (desireNoSongMsgAvatar == null) {
        break missingId;
      }

      id = R.id.desire_no_song_msg_time;
      TextView desireNoSongMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (desireNoSongMsgTime == null) {
        break missingId;
      }

      id = R.id.desire_no_song_user_name;
      TextView desireNoSongUserName = ViewBindings.findChildViewById(rootView, id);
      if (desireNoSongUserName == null) {
        break missingId;
      }

      id = R.id.desire_no_song_wish;
      ConstraintLayout desireNoSongWish = ViewBindings.findChildViewById(rootView, id);
      if (desireNoSongWish == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; a view of another type
      // throws ClassCastException here, after all lookups succeeded.
      return new ItemChatMessageDesireNoSongBinding((ConstraintLayout) rootView, desireNoSongBtn,
          desireNoSongContent, desireNoSongMsgAvatar, desireNoSongMsgTime, desireNoSongUserName,
          desireNoSongWish);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
