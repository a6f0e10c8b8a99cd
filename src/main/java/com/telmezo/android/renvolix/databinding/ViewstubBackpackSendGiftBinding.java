/*
 * Binds the twelve children of the viewstub_backpack_send_gift layout: five ImageViews, three
 * AvatarViews, three TextViews and one inner ConstraintLayout. Control runs one way: either
 * inflate overload creates the tree, bind verifies and casts each child, and the private
 * constructor stores them in public final fields. bind checks the ids in declaration order and
 * keeps the current one in id. On the first null it leaves the labeled block and throws a
 * NullPointerException that names that id. Only after all twelve are found is the root cast to
 * ConstraintLayout. Callers that hold a root view built elsewhere can call bind directly; the root
 * must then contain every id.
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

public final class ViewstubBackpackSendGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backpackSendGiftAvatarBg;

  @NonNull
  public final ImageView backpackSendGiftAvatarRankIcon;

  @NonNull
  public final ImageView backpackSendGiftAvatarRankIconLeft;

  @NonNull
  public final ImageView backpackSendGiftAvatarRankIconRight;

  @NonNull
  public final AvatarView backpackSendGiftTopAvatar;

  /**
   * A ConstraintLayout found by id below the root and distinct from rootView, even though both
   * share the type; getRoot returns the outer one.
   */
  @NonNull
  public final ConstraintLayout backpackSendGiftTopAvatarLayout;

  @NonNull
  public final AvatarView backpackSendGiftTopAvatarLeft;

  @NonNull
  public final TextView backpackSendGiftTopAvatarLeftTv;

  @NonNull
  public final TextView backpackSendGiftTopAvatarMiddleTv;

  @NonNull
  public final AvatarView backpackSendGiftTopAvatarRight;

  @NonNull
  public final TextView backpackSendGiftTopAvatarRightTv;

  @NonNull
  public final ImageView backpackSendGiftTopBg;

  /**
   * Private, so bind is the only source of instances and every argument reaching here has passed
   * its null check; many parameters share a type, so argument order in bind must match this list.
   */
  private ViewstubBackpackSendGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backpackSendGiftAvatarBg,
      @NonNull ImageView backpackSendGiftAvatarRankIcon,
      @NonNull ImageView backpackSendGiftAvatarRankIconLeft,
      @NonNull ImageView backpackSendGiftAvatarRankIconRight,
      @NonNull AvatarView backpackSendGiftTopAvatar,
      @NonNull ConstraintLayout backpackSendGiftTopAvatarLayout,
      @NonNull AvatarView backpackSendGiftTopAvatarLeft,
      @NonNull TextView backpackSendGiftTopAvatarLeftTv,
      @NonNull TextView backpackSendGiftTopAvatarMiddleTv,
      @NonNull AvatarView backpackSendGiftTopAvatarRight,
      @NonNull TextView backpackSendGiftTopAvatarRightTv, @NonNull ImageView backpackSendGiftTopBg) {
    this.rootView = rootView;
    this.backpackSendGiftAvatarBg = backpackSendGiftAvatarBg;
    this.backpackSendGiftAvatarRankIcon = backpackSendGiftAvatarRankIcon;
    this.backpackSendGiftAvatarRankIconLeft = backpackSendGiftAvatarRankIconLeft;
    this.backpackSendGiftAvatarRankIconRight = backpackSendGiftAvatarRankIconRight;
    this.backpackSendGiftTopAvatar = backpackSendGiftTopAvatar;
    this.backpackSendGiftTopAvatarLayout = backpackSendGiftTopAvatarLayout;
    this.backpackSendGiftTopAvatarLeft = backpackSendGiftTopAvatarLeft;
    this.backpackSendGiftTopAvatarLeftTv = backpackSendGiftTopAvatarLeftTv;
    this.backpackSendGiftTopAvatarMiddleTv = backpackSendGiftTopAvatarMiddleTv;
    this.backpackSendGiftTopAvatarRight = backpackSendGiftTopAvatarRight;
    this.backpackSendGiftTopAvatarRightTv = backpackSendGiftTopAvatarRightTv;
    this.backpackSendGiftTopBg = backpackSendGiftTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubBackpackSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must add the returned root to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubBackpackSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent when it attaches, so attachment is done separately to keep
    // the inflated root for bind; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.viewstub_backpack_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubBackpackSendGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Each step sets id before its lookup, so leaving the block by break leaves id equal to the
    // view that was not found.
    missingId: {
      id = R.id.backpack_send_gift_avatar_bg;
      // Each lookup starts from the root's children and covers their whole subtrees; if two views
      // share an id, the first child subtree holding it supplies the match.
      ImageView backpackSendGiftAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftAvatarBg == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_avatar_rank_icon;
      ImageView backpackSendGiftAvatarRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftAvatarRankIcon == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_avatar_rank_icon_left;
      ImageView backpackSendGiftAvatarRankIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftAvatarRankIconLeft == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_avatar_rank_icon_right;
      ImageView backpackSendGiftAvatarRankIconRight = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftAvatarRankIconRight == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_top_avatar;
      AvatarView backpackSendGiftTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftTopAvatar == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_top_avatar_layout;
      // Whether or not later views sit inside this inner layout, they are still found, since every
      // search starts again from the root's children.
      ConstraintLayout backpackSendGiftTopAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftTopAvatarLayout == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_top_avatar_left;
      // The local's declared type is the cast target: a child with this id that is not an
      // AvatarView throws ClassCastException rather than being reported as missing.
      AvatarView backpackSendGiftTopAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftTopAvatarLeft == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_top_avatar_left_tv;
      TextView backpackSendGiftTopAvatarLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftTopAvatarLeftTv == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_top_avatar_middle_tv;
      TextView backpackSendGiftTopAvatarMiddleTv = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftTopAvatarMiddleTv == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_top_avatar_right;
      AvatarView backpackSendGiftTopAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftTopAvatarRight == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_top_avatar_right_tv;
      TextView backpackSendGiftTopAvatarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftTopAvatarRightTv == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_top_bg;
      ImageView backpackSendGiftTopBg = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftTopBg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; a root that is not a
      // ConstraintLayout fails at this cast with ClassCastException.
      return new ViewstubBackpackSendGiftBinding((ConstraintLayout) rootView,
          backpackSendGiftAvatarBg, backpackSendGiftAvatarRankIcon,
          backpackSendGiftAvatarRankIconLeft, backpackSendGiftAvatarRankIconRight,
          backpackSendGiftTopAvatar, backpackSendGiftTopAvatarLayout,
          backpackSendGiftTopAvatarLeft, backpackSendGiftTopAvatarLeftTv,
          backpackSendGiftTopAvatarMiddleTv, backpackSendGiftTopAvatarRight,
          backpackSendGiftTopAvatarRightTv, backpackSendGiftTopBg);
    }
    // Example: a layout lacking only backpack_send_gift_top_avatar_middle_tv passes the first
    // eight lookups, breaks at the ninth, and the message names that id in package:type/entry form
    // while the last three ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
