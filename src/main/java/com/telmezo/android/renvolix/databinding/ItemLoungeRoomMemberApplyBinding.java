/*
 * Holds typed references to the views of the item_lounge_room_member_apply layout, so callers
 * reach them without their own lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind; bind can also take a root that was inflated elsewhere. bind
 * finds each required child by id and returns a new instance only when all eight are present.
 * Every reference is final and set once in the private constructor, so an instance stays tied to
 * the one view tree it was bound to.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemLoungeRoomMemberApplyBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's root ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Both action views are CftTextButton rather than TextView, so the layout must declare that
   * class under these ids or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CftTextButton tvAgree;

  @NonNull
  public final TextView tvApplyReason;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvApplyTip;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final CftTextButton tvRefused;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemLoungeRoomMemberApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guide, @NonNull ShapeableImageView ivAvatar,
      @NonNull CftTextButton tvAgree, @NonNull TextView tvApplyReason,
      @NonNull TextView tvApplyTime, @NonNull TextView tvApplyTip, @NonNull TextView tvNickname,
      @NonNull CftTextButton tvRefused) {
    this.rootView = rootView;
    this.guide = guide;
    this.ivAvatar = ivAvatar;
    this.tvAgree = tvAgree;
    this.tvApplyReason = tvApplyReason;
    this.tvApplyTime = tvApplyTime;
    this.tvApplyTip = tvApplyTip;
    this.tvNickname = tvNickname;
    this.tvRefused = tvRefused;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeRoomMemberApplyBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break out of the labeled block, it still
    // holds the id that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if tvAgree and tvRefused were both
    // absent, the exception would name only tvAgree's id.
    missingId: {
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      CftTextButton tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvApplyReason;
      TextView tvApplyReason = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyReason == null) {
        break missingId;
      }

      id = R.id.tvApplyTime;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tvApplyTip;
      TextView tvApplyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTip == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvRefused;
      CftTextButton tvRefused = ViewBindings.findChildViewById(rootView, id);
      if (tvRefused == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast needs rootView to be a
      // ConstraintLayout, otherwise ClassCastException is thrown here.
      return new ItemLoungeRoomMemberApplyBinding((ConstraintLayout) rootView, guide, ivAvatar,
          tvAgree, tvApplyReason, tvApplyTime, tvApplyTip, tvNickname, tvRefused);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLoungeRoomMemberApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeRoomMemberApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false lets the parent supply layout params for the
    // root, while inflate still returns the item root itself, which bind needs. Attaching is then
    // done by hand. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_lounge_room_member_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
