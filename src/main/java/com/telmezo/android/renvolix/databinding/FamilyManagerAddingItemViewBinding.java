/*
 * Wraps one family_manager_adding_item_view row: an avatar, a selection image, the user-name
 * widget, and the fan and song count texts with their suffixes. The inflate overloads turn the
 * layout into a view tree and hand the root to bind. bind resolves seven children by id in order
 * and stops at the first one that is absent. A returned binding therefore has every field
 * non-null. If bind fails, it throws an exception that names the missing id instead of leaving a
 * partly filled object.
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
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class FamilyManagerAddingItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFansNumSuffix;

  @NonNull
  public final TextView tvSongNum;

  @NonNull
  public final TextView tvSongNumSuffix;

  @NonNull
  public final UserMarkWidgetViewGroup tvUserName;

  private FamilyManagerAddingItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivSelect, @NonNull TextView tvFansNum,
      @NonNull TextView tvFansNumSuffix, @NonNull TextView tvSongNum,
      @NonNull TextView tvSongNumSuffix, @NonNull UserMarkWidgetViewGroup tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.tvFansNum = tvFansNum;
    this.tvFansNumSuffix = tvFansNumSuffix;
    this.tvSongNum = tvSongNum;
    this.tvSongNumSuffix = tvSongNumSuffix;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyManagerAddingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is created without container LayoutParams and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyManagerAddingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here because attachToRoot is false; whether the root
    // is attached depends on attachToParent alone.
    View root = inflater.inflate(R.layout.family_manager_adding_item_view, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyManagerAddingItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_num_suffix;
      TextView tvFansNumSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNumSuffix == null) {
        break missingId;
      }

      id = R.id.tv_song_num;
      TextView tvSongNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSongNum == null) {
        break missingId;
      }

      id = R.id.tv_song_num_suffix;
      TextView tvSongNumSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSongNumSuffix == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      UserMarkWidgetViewGroup tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Runs only after all seven lookups have returned views. A root that is not a
      // ConstraintLayout makes this cast throw ClassCastException.
      return new FamilyManagerAddingItemViewBinding((ConstraintLayout) rootView, ivAvatar, ivSelect,
          tvFansNum, tvFansNumSuffix, tvSongNum, tvSongNumSuffix, tvUserName);
    }
    // The error message uses the id that was current at the break. For example, a missing
    // iv_select yields its full resource name, and the lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
