/*
 * Binds the item_lounge_admin layout's views into typed fields so callers can reach each one
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves every required child by ID and builds a binding only when all of them are present.
 * Otherwise it throws, naming the first ID it could not find. The binding holds references into
 * that one inflated tree and keeps no other state.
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

public final class ItemLoungeAdminBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind means the layout's root must be a ConstraintLayout, or
   * binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  /**
   * Same object as rootView: bind assigns it from the root itself rather than from a child lookup,
   * so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout loungeAdminItemContainer;

  @NonNull
  public final TextView loungeMemberFans;

  @NonNull
  public final AvatarView loungeMemberIcon;

  @NonNull
  public final TextView loungeMemberMvs;

  @NonNull
  public final TextView loungeMemberName;

  @NonNull
  public final TextView loungeSingerOp;

  private ItemLoungeAdminBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerBottom,
      @NonNull ConstraintLayout loungeAdminItemContainer, @NonNull TextView loungeMemberFans,
      @NonNull AvatarView loungeMemberIcon, @NonNull TextView loungeMemberMvs,
      @NonNull TextView loungeMemberName, @NonNull TextView loungeSingerOp) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.loungeAdminItemContainer = loungeAdminItemContainer;
    this.loungeMemberFans = loungeMemberFans;
    this.loungeMemberIcon = loungeMemberIcon;
    this.loungeMemberMvs = loungeMemberMvs;
    this.loungeMemberName = loungeMemberName;
    this.loungeSingerOp = loungeSingerOp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. The parent only supplies layout
    // params here, and inflate then returns the item root instead of the parent. Attaching is done
    // separately below, so a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_lounge_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeAdminBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup returns null and control breaks out, id
    // still holds that view's ID, which the message below reports.
    int id;
    // Lookups run in this order and stop at the first absent view. For example, if both
    // lounge_member_fans and lounge_singer_op were missing, only the fans ID would be reported.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // No lookup is done here, so this step cannot fail and does not touch id.
      ConstraintLayout loungeAdminItemContainer = (ConstraintLayout) rootView;

      id = R.id.lounge_member_fans;
      TextView loungeMemberFans = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberFans == null) {
        break missingId;
      }

      id = R.id.lounge_member_icon;
      AvatarView loungeMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberIcon == null) {
        break missingId;
      }

      id = R.id.lounge_member_mvs;
      TextView loungeMemberMvs = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberMvs == null) {
        break missingId;
      }

      id = R.id.lounge_member_name;
      TextView loungeMemberName = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberName == null) {
        break missingId;
      }

      id = R.id.lounge_singer_op;
      TextView loungeSingerOp = ViewBindings.findChildViewById(rootView, id);
      if (loungeSingerOp == null) {
        break missingId;
      }

      return new ItemLoungeAdminBinding((ConstraintLayout) rootView, dividerBottom,
          loungeAdminItemContainer, loungeMemberFans, loungeMemberIcon, loungeMemberMvs,
          loungeMemberName, loungeSingerOp);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
