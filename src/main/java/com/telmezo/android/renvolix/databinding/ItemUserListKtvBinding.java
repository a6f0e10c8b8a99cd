/*
 * Binds the item_user_list_ktv layout's views to typed fields. inflate turns the layout resource
 * into a view tree and hands its root to bind, which looks up eleven child views by id and passes
 * them, with the root, to the private constructor. Callers holding an already inflated view can
 * call bind directly. A missing child makes bind throw before any instance exists, so each public
 * field of a returned binding refers to a found view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.EllipsizedMiddleTextView;
import com.telmezo.android.renvolix.widget.PokeFlowLayout;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemUserListKtvBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout in bind and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemUserListKtvFollow;

  @NonNull
  public final UserMarkWidgetViewGroup itemUserListKtvName;

  @NonNull
  public final LinearLayout itemUserListKtvNameContainer;

  @NonNull
  public final TextView itemUserListKtvOwnerBtn;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final EllipsizedMiddleTextView tvCurrentSing;

  @NonNull
  public final TextView tvMicIndex;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final PokeFlowLayout userListKtvActivityMedalRlv;

  /**
   * Only bind calls this, after every lookup has returned a view, so the references are stored
   * without further checks.
   */
  private ItemUserListKtvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemUserListKtvFollow, @NonNull UserMarkWidgetViewGroup itemUserListKtvName,
      @NonNull LinearLayout itemUserListKtvNameContainer, @NonNull TextView itemUserListKtvOwnerBtn,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivOnline, @NonNull LinearLayout llStatus,
      @NonNull EllipsizedMiddleTextView tvCurrentSing, @NonNull TextView tvMicIndex,
      @NonNull TextView tvStatus, @NonNull PokeFlowLayout userListKtvActivityMedalRlv) {
    this.rootView = rootView;
    this.itemUserListKtvFollow = itemUserListKtvFollow;
    this.itemUserListKtvName = itemUserListKtvName;
    this.itemUserListKtvNameContainer = itemUserListKtvNameContainer;
    this.itemUserListKtvOwnerBtn = itemUserListKtvOwnerBtn;
    this.ivAvatar = ivAvatar;
    this.ivOnline = ivOnline;
    this.llStatus = llStatus;
    this.tvCurrentSing = tvCurrentSing;
    this.tvMicIndex = tvMicIndex;
    this.tvStatus = tvStatus;
    this.userListKtvActivityMedalRlv = userListKtvActivityMedalRlv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no parent-based layout params and is left
   * unattached.
   */
  @NonNull
  public static ItemUserListKtvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become layout params of the parent's type,
    // while false keeps the inflater from attaching; with true it would return the parent, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.item_user_list_ktv, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes the id before searching, so a break leaves id at the missing view. For
   * example, if iv_avatar is absent, the first four lookups succeed, id is R.id.iv_avatar at the
   * break, and later ids are never checked.
   */
  @NonNull
  public static ItemUserListKtvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_user_list_ktv_follow;
      // findChildViewById returns null instead of throwing when no view below rootView has the id.
      ImageView itemUserListKtvFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvFollow == null) {
        break missingId;
      }

      id = R.id.item_user_list_ktv_name;
      UserMarkWidgetViewGroup itemUserListKtvName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvName == null) {
        break missingId;
      }

      id = R.id.item_user_list_ktv_name_container;
      LinearLayout itemUserListKtvNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvNameContainer == null) {
        break missingId;
      }

      id = R.id.item_user_list_ktv_owner_btn;
      TextView itemUserListKtvOwnerBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvOwnerBtn == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_current_sing;
      EllipsizedMiddleTextView tvCurrentSing = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSing == null) {
        break missingId;
      }

      id = R.id.tv_mic_index;
      TextView tvMicIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvMicIndex == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.user_list_ktv_activity_medal_rlv;
      PokeFlowLayout userListKtvActivityMedalRlv = ViewBindings.findChildViewById(rootView, id);
      if (userListKtvActivityMedalRlv == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here, not the missing-view exception.
      return new ItemUserListKtvBinding((ConstraintLayout) rootView, itemUserListKtvFollow,
          itemUserListKtvName, itemUserListKtvNameContainer, itemUserListKtvOwnerBtn, ivAvatar,
          ivOnline, llStatus, tvCurrentSing, tvMicIndex, tvStatus, userListKtvActivityMedalRlv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
