/*
 * Holds typed references to the views of the item_vip_member_share layout, so callers can reach
 * them without repeated lookups. inflate creates the view tree from that layout and hands its root
 * to bind. bind looks up nineteen children by id and passes them, with the root cast to
 * LinearLayout, to the private constructor. Every field is final and set once there, so a binding
 * always refers to the one tree it was built from. A missing child stops bind with a
 * NullPointerException naming the first absent id, and no binding is returned.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ItemVipMemberShareBinding implements ViewBinding {
  /**
   * The same object as the View passed to bind, held as a LinearLayout; the cast in bind fails
   * with ClassCastException if the layout's root is another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout sharedVipContainer;

  @NonNull
  public final TextView sharedVipEdit;

  @NonNull
  public final TextView sharedVipEmptyBuyVip;

  @NonNull
  public final View sharedVipEmptyBuyVipLine;

  @NonNull
  public final TextView sharedVipEmptyContent;

  /**
   * A ConstraintLayout Group shows or hides all the views it references together, so each of the
   * three groups here can be switched with one visibility call.
   */
  @NonNull
  public final Group sharedVipGroupEmpty;

  @NonNull
  public final Group sharedVipGroupInviteMe;

  @NonNull
  public final Group sharedVipGroupMyInvited;

  @NonNull
  public final TextView sharedVipInstruction;

  @NonNull
  public final ImageView sharedVipInstructionRight;

  @NonNull
  public final LinearLayout sharedVipInviteMeAll;

  @NonNull
  public final AvatarView sharedVipInviteMeAvatar;

  @NonNull
  public final TextView sharedVipInviteMeBtn;

  @NonNull
  public final View sharedVipInviteMeDivider;

  @NonNull
  public final TextView sharedVipInviteMeSubtitle;

  @NonNull
  public final TextView sharedVipInviteMeTitle;

  @NonNull
  public final RecyclerView sharedVipRecycler;

  @NonNull
  public final TextView sharedVipTitle;

  @NonNull
  public final MagicIndicator viewIndicator;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the arguments is null;
   * the constructor just stores them.
   */
  private ItemVipMemberShareBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout sharedVipContainer, @NonNull TextView sharedVipEdit,
      @NonNull TextView sharedVipEmptyBuyVip, @NonNull View sharedVipEmptyBuyVipLine,
      @NonNull TextView sharedVipEmptyContent, @NonNull Group sharedVipGroupEmpty,
      @NonNull Group sharedVipGroupInviteMe, @NonNull Group sharedVipGroupMyInvited,
      @NonNull TextView sharedVipInstruction, @NonNull ImageView sharedVipInstructionRight,
      @NonNull LinearLayout sharedVipInviteMeAll, @NonNull AvatarView sharedVipInviteMeAvatar,
      @NonNull TextView sharedVipInviteMeBtn, @NonNull View sharedVipInviteMeDivider,
      @NonNull TextView sharedVipInviteMeSubtitle, @NonNull TextView sharedVipInviteMeTitle,
      @NonNull RecyclerView sharedVipRecycler, @NonNull TextView sharedVipTitle,
      @NonNull MagicIndicator viewIndicator) {
    this.rootView = rootView;
    this.sharedVipContainer = sharedVipContainer;
    this.sharedVipEdit = sharedVipEdit;
    this.sharedVipEmptyBuyVip = sharedVipEmptyBuyVip;
    this.sharedVipEmptyBuyVipLine = sharedVipEmptyBuyVipLine;
    this.sharedVipEmptyContent = sharedVipEmptyContent;
    this.sharedVipGroupEmpty = sharedVipGroupEmpty;
    this.sharedVipGroupInviteMe = sharedVipGroupInviteMe;
    this.sharedVipGroupMyInvited = sharedVipGroupMyInvited;
    this.sharedVipInstruction = sharedVipInstruction;
    this.sharedVipInstructionRight = sharedVipInstructionRight;
    this.sharedVipInviteMeAll = sharedVipInviteMeAll;
    this.sharedVipInviteMeAvatar = sharedVipInviteMeAvatar;
    this.sharedVipInviteMeBtn = sharedVipInviteMeBtn;
    this.sharedVipInviteMeDivider = sharedVipInviteMeDivider;
    this.sharedVipInviteMeSubtitle = sharedVipInviteMeSubtitle;
    this.sharedVipInviteMeTitle = sharedVipInviteMeTitle;
    this.sharedVipRecycler = sharedVipRecycler;
    this.sharedVipTitle = sharedVipTitle;
    this.viewIndicator = viewIndicator;
  }

  /**
   * For a binding made by inflate, this is the freshly inflated LinearLayout, which stays detached
   * unless attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes on
   * the layout's root element are not applied and the view is left detached.
   */
  @NonNull
  public static ItemVipMemberShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's LayoutParams
    // from the parent without attaching it, so inflate returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_vip_member_share, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the view already added to parent.
    return bind(root);
  }

  /**
   * Accepts any View whose tree holds these ids, whether it was inflated here or obtained
   * elsewhere; rootView itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static ItemVipMemberShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported below.
    int id;
    // Each lookup sets id before searching, so after a break the variable holds exactly the id
    // that was not found. For example, with shared_vip_edit and shared_vip_title both absent, the
    // message names shared_vip_edit.
    missingId: {
      id = R.id.shared_vip_container;
      // findChildViewById returns its result typed by the assignment, so a view with this id that
      // is not a ConstraintLayout fails with ClassCastException here rather than being reported as
      // missing.
      ConstraintLayout sharedVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipContainer == null) {
        break missingId;
      }

      id = R.id.shared_vip_edit;
      TextView sharedVipEdit = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipEdit == null) {
        break missingId;
      }

      id = R.id.shared_vip_empty_buy_vip;
      TextView sharedVipEmptyBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipEmptyBuyVip == null) {
        break missingId;
      }

      id = R.id.shared_vip_empty_buy_vip_line;
      View sharedVipEmptyBuyVipLine = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipEmptyBuyVipLine == null) {
        break missingId;
      }

      id = R.id.shared_vip_empty_content;
      TextView sharedVipEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipEmptyContent == null) {
        break missingId;
      }

      id = R.id.shared_vip_group_empty;
      Group sharedVipGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipGroupEmpty == null) {
        break missingId;
      }

      id = R.id.shared_vip_group_invite_me;
      Group sharedVipGroupInviteMe = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipGroupInviteMe == null) {
        break missingId;
      }

      id = R.id.shared_vip_group_my_invited;
      Group sharedVipGroupMyInvited = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipGroupMyInvited == null) {
        break missingId;
      }

      id = R.id.shared_vip_instruction;
      TextView sharedVipInstruction = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInstruction == null) {
        break missingId;
      }

      id = R.id.shared_vip_instruction_right;
      ImageView sharedVipInstructionRight = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInstructionRight == null) {
        break missingId;
      }

      id = R.id.shared_vip_invite_me_all;
      LinearLayout sharedVipInviteMeAll = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInviteMeAll == null) {
        break missingId;
      }

      id = R.id.shared_vip_invite_me_avatar;
      AvatarView sharedVipInviteMeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInviteMeAvatar == null) {
        break missingId;
      }

      id = R.id.shared_vip_invite_me_btn;
      TextView sharedVipInviteMeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInviteMeBtn == null) {
        break missingId;
      }

      id = R.id.shared_vip_invite_me_divider;
      View sharedVipInviteMeDivider = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInviteMeDivider == null) {
        break missingId;
      }

      id = R.id.shared_vip_invite_me_subtitle;
      TextView sharedVipInviteMeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInviteMeSubtitle == null) {
        break missingId;
      }

      id = R.id.shared_vip_invite_me_title;
      TextView sharedVipInviteMeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInviteMeTitle == null) {
        break missingId;
      }

      id = R.id.shared_vip_recycler;
      RecyclerView sharedVipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipRecycler == null) {
        break missingId;
      }

      id = R.id.shared_vip_title;
      TextView sharedVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipTitle == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      MagicIndicator viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the root is cast only here, so a
      // wrong root type surfaces once every child is present.
      return new ItemVipMemberShareBinding((LinearLayout) rootView, sharedVipContainer,
          sharedVipEdit, sharedVipEmptyBuyVip, sharedVipEmptyBuyVipLine, sharedVipEmptyContent,
          sharedVipGroupEmpty, sharedVipGroupInviteMe, sharedVipGroupMyInvited,
          sharedVipInstruction, sharedVipInstructionRight, sharedVipInviteMeAll,
          sharedVipInviteMeAvatar, sharedVipInviteMeBtn, sharedVipInviteMeDivider,
          sharedVipInviteMeSubtitle, sharedVipInviteMeTitle, sharedVipRecycler, sharedVipTitle,
          viewIndicator);
    }
    // getResourceName turns the numeric id into its package:type/name form, e.g. an absent
    // shared_vip_recycler gives a message ending in id/shared_vip_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
