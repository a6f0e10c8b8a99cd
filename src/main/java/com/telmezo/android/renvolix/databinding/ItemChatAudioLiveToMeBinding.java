/*
 * Keeps typed references to the nine child views of the item_chat_audio_live_to_me layout, whose
 * root is a FrameLayout. inflate turns the layout resource into views and passes the root to bind.
 * bind can also be called alone on an existing view tree. bind finds each child by id in a fixed
 * order and returns a binding only when all nine exist; otherwise it throws with the first id it
 * could not find. The references are final and never reassigned after the private constructor sets
 * them.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatAudioLiveToMeBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout chatLiveAudioL;

  @NonNull
  public final RoundCornerImageView liveAudioChatCoverL;

  @NonNull
  public final TextView liveAudioChatDesL;

  @NonNull
  public final TextView liveAudioChatNameL;

  @NonNull
  public final TextView liveAudioChatOwnerNameL;

  /**
   * Looked up like any other view even though a Space draws nothing, so the layout must keep a
   * Space with this id.
   */
  @NonNull
  public final Space liveAudioChatPlaceholder;

  @NonNull
  public final TextView liveAudioChatTitleL;

  @NonNull
  public final AvatarView liveAudioUserAvatarL;

  @NonNull
  public final ImageView liveAudioUserAvatarLOfficial;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ItemChatAudioLiveToMeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout chatLiveAudioL, @NonNull RoundCornerImageView liveAudioChatCoverL,
      @NonNull TextView liveAudioChatDesL, @NonNull TextView liveAudioChatNameL,
      @NonNull TextView liveAudioChatOwnerNameL, @NonNull Space liveAudioChatPlaceholder,
      @NonNull TextView liveAudioChatTitleL, @NonNull AvatarView liveAudioUserAvatarL,
      @NonNull ImageView liveAudioUserAvatarLOfficial) {
    this.rootView = rootView;
    this.chatLiveAudioL = chatLiveAudioL;
    this.liveAudioChatCoverL = liveAudioChatCoverL;
    this.liveAudioChatDesL = liveAudioChatDesL;
    this.liveAudioChatNameL = liveAudioChatNameL;
    this.liveAudioChatOwnerNameL = liveAudioChatOwnerNameL;
    this.liveAudioChatPlaceholder = liveAudioChatPlaceholder;
    this.liveAudioChatTitleL = liveAudioChatTitleL;
    this.liveAudioUserAvatarL = liveAudioUserAvatarL;
    this.liveAudioUserAvatarLOfficial = liveAudioUserAvatarLOfficial;
  }

  /**
   * Returns the FrameLayout given to bind, the view that callers place in their container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no layout params for the root and no attachment. Callers add the view
   * themselves.
   */
  @NonNull
  public static ItemChatAudioLiveToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAudioLiveToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root instead of the parent.
    // The parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_chat_audio_live_to_me, parent, false);
    // The parent is dereferenced here without a check, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the constructor call's cast throws ClassCastException.
   */
  @NonNull
  public static ItemChatAudioLiveToMeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id naming the missing view. Checks stop
    // at the first gap in this order.
    missingId: {
      id = R.id.chat_live_audio_l;
      // A view that has this id but a different class throws ClassCastException at this
      // assignment, instead of being reported as missing.
      LinearLayout chatLiveAudioL = ViewBindings.findChildViewById(rootView, id);
      if (chatLiveAudioL == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_cover_l;
      RoundCornerImageView liveAudioChatCoverL = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatCoverL == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_des_l;
      TextView liveAudioChatDesL = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatDesL == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_name_l;
      TextView liveAudioChatNameL = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatNameL == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_owner_name_l;
      TextView liveAudioChatOwnerNameL = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatOwnerNameL == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_placeholder;
      Space liveAudioChatPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatPlaceholder == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_title_l;
      TextView liveAudioChatTitleL = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatTitleL == null) {
        break missingId;
      }

      id = R.id.live_audio_user_avatar_l;
      AvatarView liveAudioUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioUserAvatarL == null) {
        break missingId;
      }

      id = R.id.live_audio_user_avatar_l_official;
      ImageView liveAudioUserAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioUserAvatarLOfficial == null) {
        break missingId;
      }

      // Reached only after all nine lookups have found a view.
      return new ItemChatAudioLiveToMeBinding((FrameLayout) rootView, chatLiveAudioL,
          liveAudioChatCoverL, liveAudioChatDesL, liveAudioChatNameL, liveAudioChatOwnerNameL,
          liveAudioChatPlaceholder, liveAudioChatTitleL, liveAudioUserAvatarL,
          liveAudioUserAvatarLOfficial);
    }
    // For a missing title view the text is "Missing required view with ID:
    // com.telmezo.android.renvolix:id/live_audio_chat_title_l".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout without a required view fails at bind time, not at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
