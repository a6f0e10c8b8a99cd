/*
 * Wraps the item_chat_message_recom layout so its five child views are reachable as typed final
 * fields and its FrameLayout root through getRoot. Both inflate overloads end in bind, which finds
 * the five views by ID and either builds the binding or throws, naming the first view that is
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageRecomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView recomCover;

  @NonNull
  public final ImageView recomPlayState;

  @NonNull
  public final TextView recomTitle;

  @NonNull
  public final TextView recomUser;

  @NonNull
  public final TextView sendRecom;

  /**
   * Only bind calls this, once all five views have been found.
   */
  private ItemChatMessageRecomBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView recomCover, @NonNull ImageView recomPlayState,
      @NonNull TextView recomTitle, @NonNull TextView recomUser, @NonNull TextView sendRecom) {
    this.rootView = rootView;
    this.recomCover = recomCover;
    this.recomPlayState = recomPlayState;
    this.recomTitle = recomTitle;
    this.recomUser = recomUser;
    this.sendRecom = sendRecom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageRecomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageRecomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's LayoutParams. Attachment happens below, so the item
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.item_chat_message_recom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageRecomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from recom_cover through send_recom. The first null ends the block with id still
    // set to that view's ID.
    missingId: {
      id = R.id.recom_cover;
      RoundCornerImageView recomCover = ViewBindings.findChildViewById(rootView, id);
      if (recomCover == null) {
        break missingId;
      }

      id = R.id.recom_play_state;
      ImageView recomPlayState = ViewBindings.findChildViewById(rootView, id);
      if (recomPlayState == null) {
        break missingId;
      }

      id = R.id.recom_title;
      TextView recomTitle = ViewBindings.findChildViewById(rootView, id);
      if (recomTitle == null) {
        break missingId;
      }

      id = R.id.recom_user;
      TextView recomUser = ViewBindings.findChildViewById(rootView, id);
      if (recomUser == null) {
        break missingId;
      }

      // This is the last lookup. If send_recom alone is absent, the four earlier views are found
      // but no binding is returned, and the message names send_recom.
      id = R.id.send_recom;
      TextView sendRecom = ViewBindings.findChildViewById(rootView, id);
      if (sendRecom == null) {
        break missingId;
      }

      return new ItemChatMessageRecomBinding((FrameLayout) rootView, recomCover, recomPlayState,
          recomTitle, recomUser, sendRecom);
    }
    // Converts the leftover id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
