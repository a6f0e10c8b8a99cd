/*
 * Binds the fragment_avatar_profile_setting layout, whose root is a RoundConstraintLayout, to
 * typed fields for three image views plus the root itself. Inflation always leads into bind. bind
 * checks the three child ids in order and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundConstraintLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class FragmentAvatarProfileSettingBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * This is the same object as the root: bind casts rootView to fill this field, so clContainer
   * and getRoot() return one and the same view.
   */
  @NonNull
  public final RoundConstraintLayout clContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarProfile;

  @NonNull
  public final RoundCornerImageView ivAvatarProfileBg;

  private FragmentAvatarProfileSettingBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clContainer, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarProfile, @NonNull RoundCornerImageView ivAvatarProfileBg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivAvatarProfile = ivAvatarProfile;
    this.ivAvatarProfileBg = ivAvatarProfileBg;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root carries no container layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentAvatarProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and the view is added once below when asked;
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_avatar_profile_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarProfileSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    RoundConstraintLayout clContainer = (RoundConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_profile;
      ImageView ivAvatarProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarProfile == null) {
        break missingId;
      }

      id = R.id.iv_avatar_profile_bg;
      RoundCornerImageView ivAvatarProfileBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarProfileBg == null) {
        break missingId;
      }

      // Casting rootView again gives the same reference already held in clContainer, so the first
      // two constructor arguments are one object.
      return new FragmentAvatarProfileSettingBinding((RoundConstraintLayout) rootView, clContainer,
          ivAvatar, ivAvatarProfile, ivAvatarProfileBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
