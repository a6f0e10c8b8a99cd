/*
 * Binds a chat-item layout whose root is a FrameLayout and exposes seven required descendants,
 * including an avatar, a rounded image, two image views, a RelativeLayout and two text views.
 * Inflation goes through inflate, which always finishes in bind. Callers that already hold the
 * inflated view call bind directly. bind fills every field or throws, so a returned binding is
 * always complete, and getRoot gives back the same root view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMvWithTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avItemMvWithTitle;

  @NonNull
  public final RoundCornerImageView imgMv;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgScore;

  @NonNull
  public final RelativeLayout layoutChat;

  @NonNull
  public final TextView txtMvTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reached only from bind once each view has been found, which is why the fields can be declared
   * non-null.
   */
  private ItemChatMvWithTitleBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView avItemMvWithTitle, @NonNull RoundCornerImageView imgMv,
      @NonNull ImageView imgPlay, @NonNull ImageView imgScore, @NonNull RelativeLayout layoutChat,
      @NonNull TextView txtMvTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.avItemMvWithTitle = avItemMvWithTitle;
    this.imgMv = imgMv;
    this.imgPlay = imgPlay;
    this.imgScore = imgScore;
    this.layoutChat = layoutChat;
    this.txtMvTitle = txtMvTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMvWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for standalone inflation: no parent is consulted and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMvWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching is wanted, so the view is attached in
    // one place only, the addView below; that call requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_mv_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMvWithTitleBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order. Leaving the block by break skips the constructor call and falls
    // through to the error path.
    missingId: {
      id = R.id.av_item_mv_with_title;
      AvatarView avItemMvWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (avItemMvWithTitle == null) {
        break missingId;
      }

      id = R.id.img_mv;
      RoundCornerImageView imgMv = ViewBindings.findChildViewById(rootView, id);
      if (imgMv == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_score;
      ImageView imgScore = ViewBindings.findChildViewById(rootView, id);
      if (imgScore == null) {
        break missingId;
      }

      // layout_chat must be a RelativeLayout; the generic lookup casts on assignment, so another
      // class with this ID throws ClassCastException instead of reporting a missing view.
      id = R.id.layout_chat;
      RelativeLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.txt_mv_title;
      TextView txtMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMvTitle == null) {
        break missingId;
      }

      // Last lookup: if txt_title alone is absent, the six earlier views were found but id now
      // equals R.id.txt_title, and the message names that ID.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so bind needs the exact view the layout inflated
      // as its top element.
      return new ItemChatMvWithTitleBinding((FrameLayout) rootView, avItemMvWithTitle, imgMv,
          imgPlay, imgScore, layoutChat, txtMvTitle, txtTitle);
    }
    // getResourceName maps the ID held in id to a name of the form package:id/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
