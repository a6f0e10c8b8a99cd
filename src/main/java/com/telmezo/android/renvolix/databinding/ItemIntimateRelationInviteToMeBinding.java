/*
 * Binds the row layout item_intimate_relation_invite_to_me: a FrameLayout root with an AvatarView,
 * a constraint Group, a cover image, five TextViews and two plain Views. inflate creates the view
 * detached, adds it to parent only on request, then bind resolves all ten children by id in a
 * fixed order. bind returns a binding with every field non-null, or throws NullPointerException
 * naming the first id it could not find. Compared with the from-me binding, it adds tvAgree,
 * tvRefuse, groupBtns and a second line view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemIntimateRelationInviteToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatarLeft;

  /**
   * A ConstraintLayout Group is a helper, not a container. It applies shared properties such as
   * visibility to the views it references.
   */
  @NonNull
  public final Group groupBtns;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ItemIntimateRelationInviteToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView avatarLeft, @NonNull Group groupBtns, @NonNull ImageView ivCover,
      @NonNull TextView tvAgree, @NonNull TextView tvDesc, @NonNull TextView tvRefuse,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.avatarLeft = avatarLeft;
    this.groupBtns = groupBtns;
    this.ivCover = ivCover;
    this.tvAgree = tvAgree;
    this.tvDesc = tvDesc;
    this.tvRefuse = tvRefuse;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntimateRelationInviteToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntimateRelationInviteToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_intimate_relation_invite_to_me, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntimateRelationInviteToMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatar_left;
      AvatarView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      // The Group is found by id like any child view, so its id must be in the layout for bind to
      // succeed.
      id = R.id.group_btns;
      Group groupBtns = ViewBindings.findChildViewById(rootView, id);
      if (groupBtns == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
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

      // view_line1 and view_line2 are typed as plain View, so only their absence, not their type,
      // can make bind fail.
      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all ten children are found, so a missing child
      // is reported before a wrong root type.
      return new ItemIntimateRelationInviteToMeBinding((FrameLayout) rootView, avatarLeft, groupBtns,
          ivCover, tvAgree, tvDesc, tvRefuse, tvStatus, tvTitle, viewLine1, viewLine2);
    }
    // For example, a layout that lacks tv_refuse but has all earlier views breaks with id set to
    // R.id.tv_refuse, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
