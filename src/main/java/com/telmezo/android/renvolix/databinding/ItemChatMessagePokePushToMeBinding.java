/*
 * Gives typed access to the eight child views of the item_chat_message_poke_push_to_me layout.
 * Inflation through either inflate overload ends in bind, and bind may also be given a view
 * inflated elsewhere. bind resolves the eight views by ID in field order and builds the binding
 * through the private constructor. If the layout lacks any of them, bind throws, so a returned
 * binding never has a null field; its root must be a FrameLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessagePokePushToMeBinding implements ViewBinding {
  /**
   * The inflated root itself; all eight fields point to views found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView pokePushAvatarL;

  @NonNull
  public final ImageView pokePushAvatarLOfficial;

  @NonNull
  public final ConstraintLayout pokePushContainerL;

  @NonNull
  public final TextView pokePushContentL;

  @NonNull
  public final TextView pokePushDetailBtnL;

  @NonNull
  public final RoundCornerImageView pokePushImageL;

  @NonNull
  public final LinearLayout pokePushRewordL;

  @NonNull
  public final TextView pokePushTitleL;

  /**
   * Only bind calls this, and only after all eight views have been found.
   */
  private ItemChatMessagePokePushToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView pokePushAvatarL, @NonNull ImageView pokePushAvatarLOfficial,
      @NonNull ConstraintLayout pokePushContainerL, @NonNull TextView pokePushContentL,
      @NonNull TextView pokePushDetailBtnL, @NonNull RoundCornerImageView pokePushImageL,
      @NonNull LinearLayout pokePushRewordL, @NonNull TextView pokePushTitleL) {
    this.rootView = rootView;
    this.pokePushAvatarL = pokePushAvatarL;
    this.pokePushAvatarLOfficial = pokePushAvatarLOfficial;
    this.pokePushContainerL = pokePushContainerL;
    this.pokePushContentL = pokePushContentL;
    this.pokePushDetailBtnL = pokePushDetailBtnL;
    this.pokePushImageL = pokePushImageL;
    this.pokePushRewordL = pokePushRewordL;
    this.pokePushTitleL = pokePushTitleL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessagePokePushToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the result is detached and its root has no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessagePokePushToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, inflate would return
    // the parent, and bind would search the parent instead of this item.
    View root = inflater.inflate(R.layout.item_chat_message_poke_push_to_me, parent, false);
    // Throws NullPointerException here if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessagePokePushToMeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing view, so only that view is reported
    // even when several are absent. For example, if poke_push_content_l and poke_push_title_l are
    // both missing, the message names poke_push_content_l.
    missingId: {
      id = R.id.poke_push_avatar_l;
      AvatarView pokePushAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushAvatarL == null) {
        break missingId;
      }

      id = R.id.poke_push_avatar_l_official;
      ImageView pokePushAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (pokePushAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.poke_push_container_l;
      ConstraintLayout pokePushContainerL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushContainerL == null) {
        break missingId;
      }

      id = R.id.poke_push_content_l;
      TextView pokePushContentL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushContentL == null) {
        break missingId;
      }

      id = R.id.poke_push_detail_btn_l;
      TextView pokePushDetailBtnL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushDetailBtnL == null) {
        break missingId;
      }

      id = R.id.poke_push_image_l;
      RoundCornerImageView pokePushImageL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushImageL == null) {
        break missingId;
      }

      id = R.id.poke_push_reword_l;
      LinearLayout pokePushRewordL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushRewordL == null) {
        break missingId;
      }

      id = R.id.poke_push_title_l;
      TextView pokePushTitleL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushTitleL == null) {
        break missingId;
      }

      // Reached with all eight views non-null. The root cast fails with ClassCastException for any
      // root type other than FrameLayout.
      return new ItemChatMessagePokePushToMeBinding((FrameLayout) rootView, pokePushAvatarL,
          pokePushAvatarLOfficial, pokePushContainerL, pokePushContentL, pokePushDetailBtnL,
          pokePushImageL, pokePushRewordL, pokePushTitleL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResources, so the missing layout ID can
    // be read from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
