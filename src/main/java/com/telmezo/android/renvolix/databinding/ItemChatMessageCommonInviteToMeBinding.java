/*
 * Holds typed references to the views of the item_chat_message_common_invite_to_me layout, whose
 * root is a FrameLayout. Callers either inflate the layout through one of the two inflate
 * overloads or hand an existing root to bind, and both paths end in bind. bind looks up twelve
 * child views by id and passes them to the private constructor. Once built, the object only stores
 * those references, so reading a field costs no further lookup. A layout that lacks any of the
 * ids, or a root that is not a FrameLayout, makes bind throw instead of returning a partial
 * object.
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
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class ItemChatMessageCommonInviteToMeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CftConstraintLayout clL;

  @NonNull
  public final View clickArea;

  /**
   * A ConstraintLayout helper: changing its visibility applies to the views it references in the
   * layout, so several views can be shown or hidden in one call.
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

  /**
   * Reached only from bind after each lookup succeeded, so every argument is non-null; it stores
   * the references without touching the views.
   */
  private ItemChatMessageCommonInviteToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView avatarView, @NonNull CftConstraintLayout clL, @NonNull View clickArea,
      @NonNull Group groupBtns, @NonNull ImageView ivCover, @NonNull TextView tvAgree,
      @NonNull TextView tvDesc, @NonNull TextView tvRefuse, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.clL = clL;
    this.clickArea = clickArea;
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

  /**
   * Inflates with no parent, so the XML layout attributes of the root are not turned into layout
   * params; the caller must supply them when adding the view.
   */
  @NonNull
  public static ItemChatMessageCommonInviteToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageCommonInviteToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater build layout params of the
    // parent's type without adding the view; adding happens below only on request, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_common_invite_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageCommonInviteToMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break jumps past the return to the code after this block, and id then still holds the id
    // whose lookup failed.
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // rather than throwing when the id is absent.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cl_l;
      CftConstraintLayout clL = ViewBindings.findChildViewById(rootView, id);
      if (clL == null) {
        break missingId;
      }

      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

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

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a FrameLayout, even
      // if all twelve ids were found under it.
      return new ItemChatMessageCommonInviteToMeBinding((FrameLayout) rootView, avatarView, clL,
          clickArea, groupBtns, ivCover, tvAgree, tvDesc, tvRefuse, tvStatus, tvTitle, viewLine1,
          viewLine2);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing title view
    // gives a message ending in :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
