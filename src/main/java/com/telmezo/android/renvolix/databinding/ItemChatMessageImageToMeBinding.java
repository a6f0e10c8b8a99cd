/*
 * Binds the views of the item_chat_message_image_to_me layout to typed fields. inflate builds the
 * view tree from the layout and hands it to bind. bind looks up three child views by id and wraps
 * them, together with the ConstraintLayout root, in a new instance. Callers that already hold an
 * inflated root can call bind directly. A binding keeps no state besides these final references,
 * so each inflate call yields a fresh tree and a fresh binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageImageToMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView imageAvatarL;

  @NonNull
  public final ImageView imageAvatarLOfficial;

  @NonNull
  public final RoundCornerImageView imageL;

  private ItemChatMessageImageToMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView imageAvatarL, @NonNull ImageView imageAvatarLOfficial,
      @NonNull RoundCornerImageView imageL) {
    this.rootView = rootView;
    this.imageAvatarL = imageAvatarL;
    this.imageAvatarLOfficial = imageAvatarLOfficial;
    this.imageL = imageL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageImageToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageImageToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so the inflater can derive layout params from it without
    // attaching the root. addView below then attaches it at most once, which means a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_image_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageImageToMeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.image_avatar_l;
      AvatarView imageAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarL == null) {
        break missingId;
      }

      id = R.id.image_avatar_l_official;
      ImageView imageAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.image_l;
      RoundCornerImageView imageL = ViewBindings.findChildViewById(rootView, id);
      if (imageL == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemChatMessageImageToMeBinding((ConstraintLayout) rootView, imageAvatarL,
          imageAvatarLOfficial, imageL);
    }
    // Only the first missing id in lookup order is named. For example, an absent image_l yields a
    // message ending in <package>:id/image_l.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
