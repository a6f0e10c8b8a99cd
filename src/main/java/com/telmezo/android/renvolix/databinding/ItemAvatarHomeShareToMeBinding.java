/*
 * Binds the item_avatar_home_share_to_me layout: a FrameLayout root with an AvatarView, a
 * RoundCornerImageView and a TextView. Both inflate overloads end in bind. bind checks
 * avatar_left, avatar_share_icon and avatar_share_title in that order and builds the holder only
 * when all three are present. It shares the icon and title ids with
 * ItemAvatarHomeShareFromMeBinding and differs from it only in reading the avatar from avatar_left
 * rather than avatar_right.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAvatarHomeShareToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatarLeft;

  @NonNull
  public final RoundCornerImageView avatarShareIcon;

  @NonNull
  public final TextView avatarShareTitle;

  /**
   * Reached only from bind once all three lookups succeeded, which keeps every field non-null.
   */
  private ItemAvatarHomeShareToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView avatarLeft, @NonNull RoundCornerImageView avatarShareIcon,
      @NonNull TextView avatarShareTitle) {
    this.rootView = rootView;
    this.avatarLeft = avatarLeft;
    this.avatarShareIcon = avatarShareIcon;
    this.avatarShareTitle = avatarShareTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarHomeShareToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarHomeShareToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root for bind; the parent, if any,
    // just shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_avatar_home_share_to_me, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarHomeShareToMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed check breaks out here with id still naming the view that was not found.
    missingId: {
      // A layout that uses avatar_right for its avatar is rejected here, before the icon and title
      // are looked up.
      id = R.id.avatar_left;
      AvatarView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.avatar_share_icon;
      RoundCornerImageView avatarShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarShareIcon == null) {
        break missingId;
      }

      id = R.id.avatar_share_title;
      TextView avatarShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarShareTitle == null) {
        break missingId;
      }

      // The layout root has to be a FrameLayout, or this cast throws ClassCastException.
      return new ItemAvatarHomeShareToMeBinding((FrameLayout) rootView, avatarLeft,
          avatarShareIcon, avatarShareTitle);
    }
    // Converts the failing id into its package:id/entry name so the exception names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
