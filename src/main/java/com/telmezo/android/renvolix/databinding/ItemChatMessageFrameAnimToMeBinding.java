/*
 * Inflates the item_chat_message_frame_anim_to_me layout and keeps its FrameLayout root in a final
 * field, along with three views beneath it: frameAnimAvatarLOfficial, frameAnimSdvL and
 * frameAnimUserAvatarL. inflate builds the tree and calls bind, which finds the three ids in that
 * order and throws a NullPointerException naming the first absent one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Only bind creates instances, so all three view fields are non-null whenever one exists.
 */
public final class ItemChatMessageFrameAnimToMeBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout, so a root of another type fails with
   * ClassCastException after the lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView frameAnimAvatarLOfficial;

  @NonNull
  public final RoundCornerImageView frameAnimSdvL;

  @NonNull
  public final AvatarView frameAnimUserAvatarL;

  private ItemChatMessageFrameAnimToMeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView frameAnimAvatarLOfficial, @NonNull RoundCornerImageView frameAnimSdvL,
      @NonNull AvatarView frameAnimUserAvatarL) {
    this.rootView = rootView;
    this.frameAnimAvatarLOfficial = frameAnimAvatarLOfficial;
    this.frameAnimSdvL = frameAnimSdvL;
    this.frameAnimUserAvatarL = frameAnimUserAvatarL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageFrameAnimToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageFrameAnimToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than parent, and the new root is what bind
    // must search.
    View root = inflater.inflate(R.layout.item_chat_message_frame_anim_to_me, parent, false);
    // A null parent with attachToParent set to true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageFrameAnimToMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById looks among the root's children and their descendants, so a root that is
      // not a ViewGroup is reported as missing frameAnimAvatarLOfficial.
      id = R.id.frameAnimAvatarLOfficial;
      ImageView frameAnimAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.frameAnimSdvL;
      RoundCornerImageView frameAnimSdvL = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimSdvL == null) {
        break missingId;
      }

      id = R.id.frameAnimUserAvatarL;
      AvatarView frameAnimUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimUserAvatarL == null) {
        break missingId;
      }

      // Runs only after all three lookups found their views.
      return new ItemChatMessageFrameAnimToMeBinding((FrameLayout) rootView,
          frameAnimAvatarLOfficial, frameAnimSdvL, frameAnimUserAvatarL);
    }
    // For example, "Missing required view with ID:
    // com.telmezo.android.renvolix:id/frameAnimSdvL".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
