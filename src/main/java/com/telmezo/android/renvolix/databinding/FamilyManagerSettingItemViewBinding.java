/*
 * Wraps one family_manager_setting_item_view row and exposes its avatar, user-name widget, state
 * text, relieve text, and the fan and song count texts with their suffixes. Both inflate overloads
 * feed the inflated root into bind, which locates eight children by id in a fixed order. A binding
 * is built only when every lookup succeeds, so every public field of a returned instance is
 * non-null. Any missing child ends bind with an exception that carries the resource name of the
 * first id that was not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class FamilyManagerSettingItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFansNumSuffix;

  @NonNull
  public final TextView tvRelieve;

  @NonNull
  public final TextView tvSongNum;

  @NonNull
  public final TextView tvSongNumSuffix;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final UserMarkWidgetViewGroup tvUserName;

  private FamilyManagerSettingItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull TextView tvFansNum, @NonNull TextView tvFansNumSuffix,
      @NonNull TextView tvRelieve, @NonNull TextView tvSongNum, @NonNull TextView tvSongNumSuffix,
      @NonNull TextView tvState, @NonNull UserMarkWidgetViewGroup tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvFansNum = tvFansNum;
    this.tvFansNumSuffix = tvFansNumSuffix;
    this.tvRelieve = tvRelieve;
    this.tvSongNum = tvSongNum;
    this.tvSongNumSuffix = tvSongNumSuffix;
    this.tvState = tvState;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyManagerSettingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container LayoutParams and is not attached; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyManagerSettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent exists, so the parent contributes only
    // LayoutParams, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.family_manager_setting_item_view, parent, false);
    // If attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyManagerSettingItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still naming the view that was not found.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.tv_relieve;
      TextView tvRelieve = ViewBindings.findChildViewById(rootView, id);
      if (tvRelieve == null) {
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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      UserMarkWidgetViewGroup tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast requires the root to be a
      // ConstraintLayout; otherwise it throws ClassCastException.
      return new FamilyManagerSettingItemViewBinding((ConstraintLayout) rootView, ivAvatar,
          tvFansNum, tvFansNumSuffix, tvRelieve, tvSongNum, tvSongNumSuffix, tvState, tvUserName);
    }
    // Uses the last id that was assigned. For example, if tv_state is absent, tv_user_name is
    // never looked up and the message names tv_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
