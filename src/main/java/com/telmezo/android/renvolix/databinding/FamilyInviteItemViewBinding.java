/*
 * Wraps one inflated family_invite_item_view layout and holds typed references to its avatar
 * image, user-name widget, fan and song count texts with their suffix texts, and the invite text.
 * Both inflate overloads build the view tree from the layout and pass its root to bind. bind looks
 * up each child by id in a fixed order. It either returns a binding in which every field is
 * non-null or throws, naming the first id it could not find. Callers reach the child views through
 * the public final fields and reach the top-level container through getRoot.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class FamilyInviteItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFansNumSuffix;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvSongNum;

  @NonNull
  public final TextView tvSongNumSuffix;

  @NonNull
  public final UserMarkWidgetViewGroup tvUserName;

  private FamilyInviteItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivAvatar, @NonNull TextView tvFansNum,
      @NonNull TextView tvFansNumSuffix, @NonNull TextView tvInvite, @NonNull TextView tvSongNum,
      @NonNull TextView tvSongNumSuffix, @NonNull UserMarkWidgetViewGroup tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvFansNum = tvFansNum;
    this.tvFansNumSuffix = tvFansNumSuffix;
    this.tvInvite = tvInvite;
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
  public static FamilyInviteItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // unattached; the caller has to add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyInviteItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams for the root
    // without adding it, so the addView below is the only step that attaches it.
    View root = inflater.inflate(R.layout.family_invite_item_view, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyInviteItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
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

      // Reached only when all seven lookups have succeeded. The cast requires the layout's root to
      // be a ConstraintLayout; any other root type throws ClassCastException.
      return new FamilyInviteItemViewBinding((ConstraintLayout) rootView, ivAvatar, tvFansNum,
          tvFansNumSuffix, tvInvite, tvSongNum, tvSongNumSuffix, tvUserName);
    }
    // id still holds the lookup that returned null. For example, if tv_invite is absent, the
    // message carries its full resource name and the three later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
