/*
 * Gives typed access to the views of the dialog_shared_vip_info layout, whose root is a
 * ConstraintLayout. inflate builds the layout, attaches it only if asked, and always finishes by
 * calling bind. bind can also be used on its own for a view tree inflated elsewhere. It looks up
 * thirteen child views by id and either returns a binding holding all of them or throws
 * NullPointerException naming the first id it did not find. The class only holds references; it
 * sets no text, visibility or listeners.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class DialogSharedVipInfoBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it as a ConstraintLayout because bind
   * casts the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sharedVipInfoConfirm;

  /**
   * Held as a LinearLayout, so the view with this id must be a LinearLayout, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout sharedVipInfoContainer;

  @NonNull
  public final TextView sharedVipInfoDoubleBothTime;

  /**
   * Each of the three double-time TextViews has a matching LinearLayout container with its own
   * field and its own lookup, so a caller can reach either the text or its wrapper.
   */
  @NonNull
  public final LinearLayout sharedVipInfoDoubleBothTimeContainer;

  @NonNull
  public final TextView sharedVipInfoDoubleShareTime;

  @NonNull
  public final LinearLayout sharedVipInfoDoubleShareTimeContainer;

  @NonNull
  public final TextView sharedVipInfoDoubleVipTime;

  @NonNull
  public final LinearLayout sharedVipInfoDoubleVipTimeContainer;

  @NonNull
  public final TextView sharedVipInfoInstruction;

  /**
   * Typed as the app's AvatarView; the view behind this id must be that class or a subclass for
   * the lookup in bind to succeed.
   */
  @NonNull
  public final AvatarView sharedVipInfoInviteAvatar;

  @NonNull
  public final TextView sharedVipInfoInviteContent;

  @NonNull
  public final TextView sharedVipInfoInviteName;

  @NonNull
  public final TextView sharedVipInfoSingleTime;

  /**
   * Private, so instances exist only after bind has confirmed all thirteen children; argument
   * order here is what bind's construction call relies on.
   */
  private DialogSharedVipInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sharedVipInfoConfirm, @NonNull LinearLayout sharedVipInfoContainer,
      @NonNull TextView sharedVipInfoDoubleBothTime,
      @NonNull LinearLayout sharedVipInfoDoubleBothTimeContainer,
      @NonNull TextView sharedVipInfoDoubleShareTime,
      @NonNull LinearLayout sharedVipInfoDoubleShareTimeContainer,
      @NonNull TextView sharedVipInfoDoubleVipTime,
      @NonNull LinearLayout sharedVipInfoDoubleVipTimeContainer,
      @NonNull TextView sharedVipInfoInstruction, @NonNull AvatarView sharedVipInfoInviteAvatar,
      @NonNull TextView sharedVipInfoInviteContent, @NonNull TextView sharedVipInfoInviteName,
      @NonNull TextView sharedVipInfoSingleTime) {
    this.rootView = rootView;
    this.sharedVipInfoConfirm = sharedVipInfoConfirm;
    this.sharedVipInfoContainer = sharedVipInfoContainer;
    this.sharedVipInfoDoubleBothTime = sharedVipInfoDoubleBothTime;
    this.sharedVipInfoDoubleBothTimeContainer = sharedVipInfoDoubleBothTimeContainer;
    this.sharedVipInfoDoubleShareTime = sharedVipInfoDoubleShareTime;
    this.sharedVipInfoDoubleShareTimeContainer = sharedVipInfoDoubleShareTimeContainer;
    this.sharedVipInfoDoubleVipTime = sharedVipInfoDoubleVipTime;
    this.sharedVipInfoDoubleVipTimeContainer = sharedVipInfoDoubleVipTimeContainer;
    this.sharedVipInfoInstruction = sharedVipInfoInstruction;
    this.sharedVipInfoInviteAvatar = sharedVipInfoInviteAvatar;
    this.sharedVipInfoInviteContent = sharedVipInfoInviteContent;
    this.sharedVipInfoInviteName = sharedVipInfoInviteName;
    this.sharedVipInfoSingleTime = sharedVipInfoSingleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharedVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharedVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate always returns the layout root itself, and the
    // parent is used only to produce suitable layout params.
    View root = inflater.inflate(R.layout.dialog_shared_vip_info, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharedVipInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block is the single failure path; the return inside it is
    // reached only when no lookup has returned null.
    missingId: {
      id = R.id.shared_vip_info_confirm;
      TextView sharedVipInfoConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoConfirm == null) {
        break missingId;
      }

      id = R.id.shared_vip_info_container;
      LinearLayout sharedVipInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoContainer == null) {
        break missingId;
      }

      id = R.id.shared_vip_info_double_both_time;
      TextView sharedVipInfoDoubleBothTime = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoDoubleBothTime == null) {
        break missingId;
      }

      // Each container is looked up on its own, not through its child TextView, so a container can
      // be missing even when its text view was found, and bind stops there.
      id = R.id.shared_vip_info_double_both_time_container;
      LinearLayout sharedVipInfoDoubleBothTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoDoubleBothTimeContainer == null) {
        break missingId;
      }

      id = R.id.shared_vip_info_double_share_time;
      TextView sharedVipInfoDoubleShareTime = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoDoubleShareTime == null) {
        break missingId;
      }

      id = R.id.shared_vip_info_double_share_time_container;
      LinearLayout sharedVipInfoDoubleShareTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoDoubleShareTimeContainer == null) {
        break missingId;
      }

      id = R.id.shared_vip_info_double_vip_time;
      TextView sharedVipInfoDoubleVipTime = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoDoubleVipTime == null) {
        break missingId;
      }

      id = R.id.shared_vip_info_double_vip_time_container;
      LinearLayout sharedVipInfoDoubleVipTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoDoubleVipTimeContainer == null) {
        break missingId;
      }

      id = R.id.shared_vip_info_instruction;
      TextView sharedVipInfoInstruction = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoInstruction == null) {
        break missingId;
      }

      id = R.id.shared_vip_info_invite_avatar;
      AvatarView sharedVipInfoInviteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoInviteAvatar == null) {
        break missingId;
      }

      id = R.id.shared_vip_info_invite_content;
      TextView sharedVipInfoInviteContent = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoInviteContent == null) {
        break missingId;
      }

      id = R.id.shared_vip_info_invite_name;
      TextView sharedVipInfoInviteName = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoInviteName == null) {
        break missingId;
      }

      id = R.id.shared_vip_info_single_time;
      TextView sharedVipInfoSingleTime = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInfoSingleTime == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; because many share the TextView or
      // LinearLayout type, a reordering would compile and silently mix up fields.
      return new DialogSharedVipInfoBinding((ConstraintLayout) rootView, sharedVipInfoConfirm,
          sharedVipInfoContainer, sharedVipInfoDoubleBothTime, sharedVipInfoDoubleBothTimeContainer,
          sharedVipInfoDoubleShareTime, sharedVipInfoDoubleShareTimeContainer,
          sharedVipInfoDoubleVipTime, sharedVipInfoDoubleVipTimeContainer, sharedVipInfoInstruction,
          sharedVipInfoInviteAvatar, sharedVipInfoInviteContent, sharedVipInfoInviteName,
          sharedVipInfoSingleTime);
    }
    // Reached only through a break; id then holds the last id tried, for example
    // R.id.shared_vip_info_invite_name, and getResourceName turns it into a
    // package:id/shared_vip_info_invite_name name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
