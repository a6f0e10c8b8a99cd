/*
 * Inflates the item_chat_message_frame_anim_from_me layout and keeps its FrameLayout root in a
 * final field, along with five views below it that include an ImageView named frameAnimResendR and
 * a ProgressBar named frameAnimResending. inflate builds the tree and passes its root to bind.
 * bind looks up the five ids in order and throws a NullPointerException naming the first it cannot
 * find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Constructed only by bind, so every field of an instance is non-null.
 */
public final class ItemChatMessageFrameAnimFromMeBinding implements ViewBinding {
  /**
   * bind casts the root it is given to FrameLayout, so another root type throws ClassCastException
   * after the five lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView frameAnimAvatarROfficial;

  @NonNull
  public final ImageView frameAnimResendR;

  @NonNull
  public final ProgressBar frameAnimResending;

  @NonNull
  public final RoundCornerImageView frameAnimSdvR;

  @NonNull
  public final AvatarView frameAnimUserAvatarR;

  private ItemChatMessageFrameAnimFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView frameAnimAvatarROfficial, @NonNull ImageView frameAnimResendR,
      @NonNull ProgressBar frameAnimResending, @NonNull RoundCornerImageView frameAnimSdvR,
      @NonNull AvatarView frameAnimUserAvatarR) {
    this.rootView = rootView;
    this.frameAnimAvatarROfficial = frameAnimAvatarROfficial;
    this.frameAnimResendR = frameAnimResendR;
    this.frameAnimResending = frameAnimResending;
    this.frameAnimSdvR = frameAnimSdvR;
    this.frameAnimUserAvatarR = frameAnimUserAvatarR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageFrameAnimFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageFrameAnimFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the call returns the inflated root, which bind needs, instead of
    // parent.
    View root = inflater.inflate(R.layout.item_chat_message_frame_anim_from_me, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageFrameAnimFromMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Searches the root's children and their descendants, not the root itself. A root that is
      // not a ViewGroup fails on this first lookup and is reported as missing
      // frameAnimAvatarROfficial.
      id = R.id.frameAnimAvatarROfficial;
      ImageView frameAnimAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.frameAnimResendR;
      ImageView frameAnimResendR = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimResendR == null) {
        break missingId;
      }

      // For the example message below, frameAnimAvatarROfficial and frameAnimResendR were found,
      // so id was reassigned to frameAnimResending before this lookup returned null.
      id = R.id.frameAnimResending;
      ProgressBar frameAnimResending = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimResending == null) {
        break missingId;
      }

      id = R.id.frameAnimSdvR;
      RoundCornerImageView frameAnimSdvR = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimSdvR == null) {
        break missingId;
      }

      id = R.id.frameAnimUserAvatarR;
      AvatarView frameAnimUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimUserAvatarR == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ItemChatMessageFrameAnimFromMeBinding((FrameLayout) rootView,
          frameAnimAvatarROfficial, frameAnimResendR, frameAnimResending, frameAnimSdvR,
          frameAnimUserAvatarR);
    }
    // For example, "Missing required view with ID:
    // com.telmezo.android.renvolix:id/frameAnimResending".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
