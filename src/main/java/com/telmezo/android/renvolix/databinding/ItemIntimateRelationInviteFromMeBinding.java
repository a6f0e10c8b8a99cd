/*
 * Binds the row layout item_intimate_relation_invite_from_me: a FrameLayout root with an
 * AvatarView, a cover image, three TextViews and a plain View. inflate creates the root detached,
 * adds it to the parent if asked, and hands it to bind. bind looks up the six children by id. It
 * returns a binding with every field non-null, or throws NullPointerException naming the first
 * missing id. Unlike ItemIntimateRelationInviteToMeBinding, it holds one avatar and one line view
 * and no agree or refuse views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemIntimateRelationInviteFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatarRight;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view type with id view_line1 is accepted.
   */
  @NonNull
  public final View viewLine1;

  private ItemIntimateRelationInviteFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView avatarRight, @NonNull ImageView ivCover, @NonNull TextView tvDesc,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.avatarRight = avatarRight;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntimateRelationInviteFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntimateRelationInviteFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_intimate_relation_invite_from_me, parent, false);
    // Attaching needs a non-null parent, since the inflater never attaches on its own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntimateRelationInviteFromMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar_right;
      // If the view with id avatar_right is not an AvatarView, the assignment throws
      // ClassCastException instead of breaking out.
      AvatarView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      // As a plain View, this lookup cannot fail on type, only on absence.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all six children are found.
      return new ItemIntimateRelationInviteFromMeBinding((FrameLayout) rootView, avatarRight,
          ivCover, tvDesc, tvStatus, tvTitle, viewLine1);
    }
    // getResourceName yields the full resource name; for example, it ends in id/view_line1 when
    // that is the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
