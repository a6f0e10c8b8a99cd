/*
 * Binds the item_access_profile layout to typed fields: a plain View, an AvatarView, an ImageView,
 * three TextViews and a Space under a ConstraintLayout root. The inflate methods build the tree
 * and hand it to bind. bind looks up the seven children in a fixed order and throws on the first
 * one absent, so a returned instance never holds a null field. getRoot returns the root so it can
 * be placed in a container.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemAccessProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed only as View, so any view class with this id passes the check in bind.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final AvatarView msgAccessAvatarInHeader;

  @NonNull
  public final ImageView msgAccessAvatarOfficial;

  @NonNull
  public final TextView msgAccessFollowInHeader;

  @NonNull
  public final TextView msgAccessNameInHeader;

  @NonNull
  public final TextView msgAccessTimeInHeader;

  /**
   * The view must be a Space. A different class under this id fails in bind with
   * ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public final Space spaceHolder;

  private ItemAccessProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View avatarBg,
      @NonNull AvatarView msgAccessAvatarInHeader, @NonNull ImageView msgAccessAvatarOfficial,
      @NonNull TextView msgAccessFollowInHeader, @NonNull TextView msgAccessNameInHeader,
      @NonNull TextView msgAccessTimeInHeader, @NonNull Space spaceHolder) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.msgAccessAvatarInHeader = msgAccessAvatarInHeader;
    this.msgAccessAvatarOfficial = msgAccessAvatarOfficial;
    this.msgAccessFollowInHeader = msgAccessFollowInHeader;
    this.msgAccessNameInHeader = msgAccessNameInHeader;
    this.msgAccessTimeInHeader = msgAccessTimeInHeader;
    this.spaceHolder = spaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so nothing supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below rather than the inflater. Passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_access_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // The order of the lookups decides which id is reported. For example, if avatar_bg and
    // space_holder are both absent, the exception names avatar_bg.
    missingId: {
      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.msg_access_avatar_in_header;
      AvatarView msgAccessAvatarInHeader = ViewBindings.findChildViewById(rootView, id);
      if (msgAccessAvatarInHeader == null) {
        break missingId;
      }

      id = R.id.msg_access_avatar_official;
      ImageView msgAccessAvatarOfficial = ViewBindings.findChildViewById(rootView, id);
      if (msgAccessAvatarOfficial == null) {
        break missingId;
      }

      id = R.id.msg_access_follow_in_header;
      TextView msgAccessFollowInHeader = ViewBindings.findChildViewById(rootView, id);
      if (msgAccessFollowInHeader == null) {
        break missingId;
      }

      id = R.id.msg_access_name_in_header;
      TextView msgAccessNameInHeader = ViewBindings.findChildViewById(rootView, id);
      if (msgAccessNameInHeader == null) {
        break missingId;
      }

      id = R.id.msg_access_time_in_header;
      TextView msgAccessTimeInHeader = ViewBindings.findChildViewById(rootView, id);
      if (msgAccessTimeInHeader == null) {
        break missingId;
      }

      id = R.id.space_holder;
      Space spaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemAccessProfileBinding((ConstraintLayout) rootView, avatarBg,
          msgAccessAvatarInHeader, msgAccessAvatarOfficial, msgAccessFollowInHeader,
          msgAccessNameInHeader, msgAccessTimeInHeader, spaceHolder);
    }
    // Reached only through a break. The numeric id is resolved to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
