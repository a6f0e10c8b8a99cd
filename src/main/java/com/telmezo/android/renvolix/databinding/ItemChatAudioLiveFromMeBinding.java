/*
 * Keeps typed references to the eleven child views of the item_chat_audio_live_from_me layout,
 * whose root is a FrameLayout. Callers build it in one of two ways: the two inflate overloads,
 * which create the views from the layout resource and then call bind, or bind on a root they
 * already hold. bind checks the ids one by one and either returns a binding holding every view or
 * throws a NullPointerException that names the first missing id. The fields are final and set once
 * in the private constructor, so a binding keeps pointing at the same views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatAudioLiveFromMeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout chatLiveAudioR;

  @NonNull
  public final RoundCornerImageView liveAudioChatCoverR;

  @NonNull
  public final TextView liveAudioChatDesR;

  @NonNull
  public final TextView liveAudioChatNameR;

  @NonNull
  public final TextView liveAudioChatOwnerName;

  /**
   * A Space draws nothing, but it is looked up like the other views, so the layout must still hold
   * a Space with this id or bind throws.
   */
  @NonNull
  public final Space liveAudioChatPlaceholder;

  @NonNull
  public final ImageView liveAudioChatResendR;

  /**
   * Both resend views are required, so a layout variant without them cannot be bound by this
   * class.
   */
  @NonNull
  public final ProgressBar liveAudioChatResendingR;

  @NonNull
  public final TextView liveAudioChatTitleR;

  @NonNull
  public final AvatarView liveAudioUserAvatarR;

  @NonNull
  public final ImageView liveAudioUserAvatarROfficial;

  /**
   * Private; every argument reaching it has already passed a null check in bind.
   */
  private ItemChatAudioLiveFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout chatLiveAudioR, @NonNull RoundCornerImageView liveAudioChatCoverR,
      @NonNull TextView liveAudioChatDesR, @NonNull TextView liveAudioChatNameR,
      @NonNull TextView liveAudioChatOwnerName, @NonNull Space liveAudioChatPlaceholder,
      @NonNull ImageView liveAudioChatResendR, @NonNull ProgressBar liveAudioChatResendingR,
      @NonNull TextView liveAudioChatTitleR, @NonNull AvatarView liveAudioUserAvatarR,
      @NonNull ImageView liveAudioUserAvatarROfficial) {
    this.rootView = rootView;
    this.chatLiveAudioR = chatLiveAudioR;
    this.liveAudioChatCoverR = liveAudioChatCoverR;
    this.liveAudioChatDesR = liveAudioChatDesR;
    this.liveAudioChatNameR = liveAudioChatNameR;
    this.liveAudioChatOwnerName = liveAudioChatOwnerName;
    this.liveAudioChatPlaceholder = liveAudioChatPlaceholder;
    this.liveAudioChatResendR = liveAudioChatResendR;
    this.liveAudioChatResendingR = liveAudioChatResendingR;
    this.liveAudioChatTitleR = liveAudioChatTitleR;
    this.liveAudioUserAvatarR = liveAudioUserAvatarR;
    this.liveAudioUserAvatarROfficial = liveAudioUserAvatarROfficial;
  }

  /**
   * Returns the same FrameLayout that bind received, which is the view callers add to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes produce no layout params, and the view is
   * not attached.
   */
  @NonNull
  public static ItemChatAudioLiveFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAudioLiveFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's root, which bind
    // needs. Passing a non-null parent still yields layout params that suit it.
    View root = inflater.inflate(R.layout.item_chat_audio_live_from_me, parent, false);
    // The parent is used here without a null check, so attachToParent true requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException if the root is not a FrameLayout, because of the cast in the
   * constructor call.
   */
  @NonNull
  public static ItemChatAudioLiveFromMeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it holds the id that was not found. The lookups
    // run in field order, so only the first gap is reported.
    missingId: {
      id = R.id.chat_live_audio_r;
      // The result type is inferred from the variable, so a view with this id but another class
      // throws ClassCastException instead of breaking out as missing.
      LinearLayout chatLiveAudioR = ViewBindings.findChildViewById(rootView, id);
      if (chatLiveAudioR == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_cover_r;
      RoundCornerImageView liveAudioChatCoverR = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatCoverR == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_des_r;
      TextView liveAudioChatDesR = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatDesR == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_name_r;
      TextView liveAudioChatNameR = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatNameR == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_owner_name;
      TextView liveAudioChatOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatOwnerName == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_placeholder;
      Space liveAudioChatPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatPlaceholder == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_resend_r;
      ImageView liveAudioChatResendR = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatResendR == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_resending_r;
      ProgressBar liveAudioChatResendingR = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatResendingR == null) {
        break missingId;
      }

      id = R.id.live_audio_chat_title_r;
      TextView liveAudioChatTitleR = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioChatTitleR == null) {
        break missingId;
      }

      id = R.id.live_audio_user_avatar_r;
      AvatarView liveAudioUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioUserAvatarR == null) {
        break missingId;
      }

      id = R.id.live_audio_user_avatar_r_official;
      ImageView liveAudioUserAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioUserAvatarROfficial == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ItemChatAudioLiveFromMeBinding((FrameLayout) rootView, chatLiveAudioR,
          liveAudioChatCoverR, liveAudioChatDesR, liveAudioChatNameR, liveAudioChatOwnerName,
          liveAudioChatPlaceholder, liveAudioChatResendR, liveAudioChatResendingR,
          liveAudioChatTitleR, liveAudioUserAvatarR, liveAudioUserAvatarROfficial);
    }
    // The message carries the full resource name, such as
    // "com.telmezo.android.renvolix:id/live_audio_chat_title_r".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as unchecked, so a layout that lacks a view fails at bind time, not at first use of
    // the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
