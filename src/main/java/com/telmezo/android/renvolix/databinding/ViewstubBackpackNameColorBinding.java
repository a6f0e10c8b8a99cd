/*
 * Collects the eight children of the viewstub_backpack_name_color layout into one object whose
 * final fields are set once by a private constructor. Both inflate overloads build the tree from
 * that layout and pass its root to bind. bind looks up each child by id in declaration order,
 * stops at the first one that is absent, and throws a NullPointerException carrying that id's
 * resource name. If every lookup succeeds, bind casts the root to ConstraintLayout and returns the
 * binding. Callers that only have an existing root view can call bind directly, skipping
 * inflation.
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

public final class ViewstubBackpackNameColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView backpackUserNameTopAvatar;

  @NonNull
  public final TextView backpackUserNameTopAvatarTv;

  /**
   * Declared as plain View, so any view type with this id is accepted, and callers get only View
   * methods on it unless they cast.
   */
  @NonNull
  public final View backpackUserNameTopBg;

  @NonNull
  public final TextView backpackUserNameTopConstellationTv;

  @NonNull
  public final TextView backpackUserNameTopExpireTv;

  @NonNull
  public final ImageView backpackUserNameTopGender;

  @NonNull
  public final TextView backpackUserNameTopUidTv;

  @NonNull
  public final ImageView backpackUserNameTopUseIv;

  /**
   * Takes views that bind has already verified; the argument order must match the call in bind
   * because several parameters share the TextView and ImageView types.
   */
  private ViewstubBackpackNameColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView backpackUserNameTopAvatar, @NonNull TextView backpackUserNameTopAvatarTv,
      @NonNull View backpackUserNameTopBg, @NonNull TextView backpackUserNameTopConstellationTv,
      @NonNull TextView backpackUserNameTopExpireTv, @NonNull ImageView backpackUserNameTopGender,
      @NonNull TextView backpackUserNameTopUidTv, @NonNull ImageView backpackUserNameTopUseIv) {
    this.rootView = rootView;
    this.backpackUserNameTopAvatar = backpackUserNameTopAvatar;
    this.backpackUserNameTopAvatarTv = backpackUserNameTopAvatarTv;
    this.backpackUserNameTopBg = backpackUserNameTopBg;
    this.backpackUserNameTopConstellationTv = backpackUserNameTopConstellationTv;
    this.backpackUserNameTopExpireTv = backpackUserNameTopExpireTv;
    this.backpackUserNameTopGender = backpackUserNameTopGender;
    this.backpackUserNameTopUidTv = backpackUserNameTopUidTv;
    this.backpackUserNameTopUseIv = backpackUserNameTopUseIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubBackpackNameColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubBackpackNameColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so that inflate returns the inflated root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.viewstub_backpack_name_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubBackpackNameColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A break jumps past the return to the throw below, carrying the last id assigned.
    missingId: {
      id = R.id.backpack_user_name_top_avatar;
      // The declared local type decides the cast: a child with this id that is not an AvatarView
      // throws ClassCastException here, before any later lookup.
      AvatarView backpackUserNameTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserNameTopAvatar == null) {
        break missingId;
      }

      id = R.id.backpack_user_name_top_avatar_tv;
      TextView backpackUserNameTopAvatarTv = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserNameTopAvatarTv == null) {
        break missingId;
      }

      id = R.id.backpack_user_name_top_bg;
      // Because the target type is View, this lookup can fail only when the id is absent, never
      // because of the view's type.
      View backpackUserNameTopBg = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserNameTopBg == null) {
        break missingId;
      }

      id = R.id.backpack_user_name_top_constellation_tv;
      TextView backpackUserNameTopConstellationTv = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserNameTopConstellationTv == null) {
        break missingId;
      }

      id = R.id.backpack_user_name_top_expire_tv;
      TextView backpackUserNameTopExpireTv = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserNameTopExpireTv == null) {
        break missingId;
      }

      id = R.id.backpack_user_name_top_gender;
      ImageView backpackUserNameTopGender = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserNameTopGender == null) {
        break missingId;
      }

      id = R.id.backpack_user_name_top_uid_tv;
      TextView backpackUserNameTopUidTv = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserNameTopUidTv == null) {
        break missingId;
      }

      id = R.id.backpack_user_name_top_use_iv;
      ImageView backpackUserNameTopUseIv = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserNameTopUseIv == null) {
        break missingId;
      }

      // rootView is cast only after every child is found; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ViewstubBackpackNameColorBinding((ConstraintLayout) rootView,
          backpackUserNameTopAvatar, backpackUserNameTopAvatarTv, backpackUserNameTopBg,
          backpackUserNameTopConstellationTv, backpackUserNameTopExpireTv, backpackUserNameTopGender,
          backpackUserNameTopUidTv, backpackUserNameTopUseIv);
    }
    // Example: if backpack_user_name_top_gender and backpack_user_name_top_uid_tv are both absent,
    // the first five lookups succeed, the sixth breaks, and only the gender id appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
