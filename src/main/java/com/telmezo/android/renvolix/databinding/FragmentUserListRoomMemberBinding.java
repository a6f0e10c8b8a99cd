/*
 * Holds typed references to the fragment_user_list_room_member layout: a ConstraintLayout root and
 * five title views. These are a Group helper, a Layer helper, two TextViews and a plain View used
 * as a dot. bind verifies that all five children exist before calling the private constructor, and
 * both inflate overloads delegate to it, so every instance has every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentUserListRoomMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userListRoomMemberTitleButton;

  @NonNull
  public final View userListRoomMemberTitleDot;

  @NonNull
  public final Group userListRoomMemberTitleGroup;

  @NonNull
  public final Layer userListRoomMemberTitleLayer;

  @NonNull
  public final TextView userListRoomMemberTitleText;

  /**
   * Private, so instances are created only by bind after all lookups succeed, which keeps the
   * NonNull fields filled.
   */
  private FragmentUserListRoomMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userListRoomMemberTitleButton, @NonNull View userListRoomMemberTitleDot,
      @NonNull Group userListRoomMemberTitleGroup, @NonNull Layer userListRoomMemberTitleLayer,
      @NonNull TextView userListRoomMemberTitleText) {
    this.rootView = rootView;
    this.userListRoomMemberTitleButton = userListRoomMemberTitleButton;
    this.userListRoomMemberTitleDot = userListRoomMemberTitleDot;
    this.userListRoomMemberTitleGroup = userListRoomMemberTitleGroup;
    this.userListRoomMemberTitleLayer = userListRoomMemberTitleLayer;
    this.userListRoomMemberTitleText = userListRoomMemberTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserListRoomMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserListRoomMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater, so
    // passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_user_list_room_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserListRoomMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order button, dot, group, layer, text, and id is reassigned before each
    // one. The first absent view breaks to the throw with id still naming it, so if both the layer
    // and the text are missing, only the layer is reported.
    missingId: {
      id = R.id.user_list_room_member_title_button;
      TextView userListRoomMemberTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (userListRoomMemberTitleButton == null) {
        break missingId;
      }

      id = R.id.user_list_room_member_title_dot;
      View userListRoomMemberTitleDot = ViewBindings.findChildViewById(rootView, id);
      if (userListRoomMemberTitleDot == null) {
        break missingId;
      }

      id = R.id.user_list_room_member_title_group;
      Group userListRoomMemberTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (userListRoomMemberTitleGroup == null) {
        break missingId;
      }

      id = R.id.user_list_room_member_title_layer;
      Layer userListRoomMemberTitleLayer = ViewBindings.findChildViewById(rootView, id);
      if (userListRoomMemberTitleLayer == null) {
        break missingId;
      }

      id = R.id.user_list_room_member_title_text;
      TextView userListRoomMemberTitleText = ViewBindings.findChildViewById(rootView, id);
      if (userListRoomMemberTitleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentUserListRoomMemberBinding((ConstraintLayout) rootView,
          userListRoomMemberTitleButton, userListRoomMemberTitleDot, userListRoomMemberTitleGroup,
          userListRoomMemberTitleLayer, userListRoomMemberTitleText);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry, so the
    // exception names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
