/*
 * Binds the backpack user cover layout to typed fields: a background image, an avatar and two text
 * views under a ConstraintLayout root. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each child by id and throws on the first one that is missing. Only bind calls
 * the private constructor, so every instance holds non-null references to all four views and the
 * root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ViewstubBackpackUserCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backpackUserCoverBg;

  @NonNull
  public final AvatarView backpackUserCoverTopAvatar;

  @NonNull
  public final TextView backpackUserCoverTopAvatarTv;

  @NonNull
  public final TextView backpackUserCoverTopUidTv;

  private ViewstubBackpackUserCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backpackUserCoverBg, @NonNull AvatarView backpackUserCoverTopAvatar,
      @NonNull TextView backpackUserCoverTopAvatarTv, @NonNull TextView backpackUserCoverTopUidTv) {
    this.rootView = rootView;
    this.backpackUserCoverBg = backpackUserCoverBg;
    this.backpackUserCoverTopAvatar = backpackUserCoverTopAvatar;
    this.backpackUserCoverTopAvatarTv = backpackUserCoverTopAvatarTv;
    this.backpackUserCoverTopUidTv = backpackUserCoverTopUidTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubBackpackUserCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubBackpackUserCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach set to false, so a given parent only supplies layout
    // params and the inflater returns the layout's own root rather than the parent. Attaching is
    // then done separately, only when requested.
    View root = inflater.inflate(R.layout.viewstub_backpack_user_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubBackpackUserCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search. A break therefore leaves id naming the first
    // missing view in this order: if only the avatar is absent, id holds
    // R.id.backpack_user_cover_top_avatar when the exception is built.
    missingId: {
      id = R.id.backpack_user_cover_bg;
      ImageView backpackUserCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserCoverBg == null) {
        break missingId;
      }

      id = R.id.backpack_user_cover_top_avatar;
      AvatarView backpackUserCoverTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserCoverTopAvatar == null) {
        break missingId;
      }

      id = R.id.backpack_user_cover_top_avatar_tv;
      TextView backpackUserCoverTopAvatarTv = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserCoverTopAvatarTv == null) {
        break missingId;
      }

      id = R.id.backpack_user_cover_top_uid_tv;
      TextView backpackUserCoverTopUidTv = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserCoverTopUidTv == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a ConstraintLayout throws
      // ClassCastException even after all four children are found.
      return new ViewstubBackpackUserCoverBinding((ConstraintLayout) rootView, backpackUserCoverBg,
          backpackUserCoverTopAvatar, backpackUserCoverTopAvatarTv, backpackUserCoverTopUidTv);
    }
    // Converts the numeric id into a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
