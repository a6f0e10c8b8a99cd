/*
 * Holds typed references to seven child views of the item_chat_message_profile_to_me layout,
 * together with its FrameLayout root. The inflate overloads inflate the layout and call bind,
 * while bind on its own wraps an existing view. bind searches the seven IDs in order and either
 * constructs the binding or throws for the first ID it cannot resolve. A returned binding
 * therefore always has all seven fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageProfileToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView profileAvatarL;

  @NonNull
  public final TextView profileFollowsL;

  @NonNull
  public final AvatarView profileUserAvatarL;

  @NonNull
  public final ImageView profileUserAvatarLOfficial;

  @NonNull
  public final TextView profileUserNameL;

  @NonNull
  public final TextView profileWorksL;

  @NonNull
  public final ConstraintLayout userProfileLayoutL;

  /**
   * Every argument comes from a successful lookup in bind, and no other code can call this
   * constructor.
   */
  private ItemChatMessageProfileToMeBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView profileAvatarL, @NonNull TextView profileFollowsL,
      @NonNull AvatarView profileUserAvatarL, @NonNull ImageView profileUserAvatarLOfficial,
      @NonNull TextView profileUserNameL, @NonNull TextView profileWorksL,
      @NonNull ConstraintLayout userProfileLayoutL) {
    this.rootView = rootView;
    this.profileAvatarL = profileAvatarL;
    this.profileFollowsL = profileFollowsL;
    this.profileUserAvatarL = profileUserAvatarL;
    this.profileUserAvatarLOfficial = profileUserAvatarLOfficial;
    this.profileUserNameL = profileUserNameL;
    this.profileWorksL = profileWorksL;
    this.userProfileLayoutL = userProfileLayoutL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageProfileToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached result; the caller decides where getRoot is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageProfileToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the item root, which bind casts to
    // FrameLayout. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_chat_message_profile_to_me, parent, false);
    // A null parent with attachToParent true fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageProfileToMeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early is the only way to reach the throw, and that happens only through a
    // break on a null lookup.
    missingId: {
      id = R.id.profile_avatar_l;
      RoundCornerImageView profileAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarL == null) {
        break missingId;
      }

      id = R.id.profile_follows_l;
      TextView profileFollowsL = ViewBindings.findChildViewById(rootView, id);
      if (profileFollowsL == null) {
        break missingId;
      }

      // Third of seven lookups; if it fails, the four views after it are never searched.
      id = R.id.profile_user_avatar_l;
      AvatarView profileUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAvatarL == null) {
        break missingId;
      }

      id = R.id.profile_user_avatar_l_official;
      ImageView profileUserAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (profileUserAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.profile_user_name_l;
      TextView profileUserNameL = ViewBindings.findChildViewById(rootView, id);
      if (profileUserNameL == null) {
        break missingId;
      }

      id = R.id.profile_works_l;
      TextView profileWorksL = ViewBindings.findChildViewById(rootView, id);
      if (profileWorksL == null) {
        break missingId;
      }

      id = R.id.user_profile_layout_l;
      ConstraintLayout userProfileLayoutL = ViewBindings.findChildViewById(rootView, id);
      if (userProfileLayoutL == null) {
        break missingId;
      }

      // All seven references are non-null here. The cast means the binding only works for layouts
      // whose root is a FrameLayout.
      return new ItemChatMessageProfileToMeBinding((FrameLayout) rootView, profileAvatarL,
          profileFollowsL, profileUserAvatarL, profileUserAvatarLOfficial, profileUserNameL,
          profileWorksL, userProfileLayoutL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package-qualified name, so the message identifies the missing ID.
    // For example, the name ends in id/user_profile_layout_l if only the last lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
