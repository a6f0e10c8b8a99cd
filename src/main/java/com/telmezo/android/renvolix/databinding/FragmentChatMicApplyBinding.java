/*
 * Holds typed references to a panel's views: a LinearLayout root, a header with title and top
 * view, a list of entries in a refresh container with an EmptyView, and a bottom container with
 * three text views. inflate inflates the layout resource and passes it to bind. bind casts the
 * root, then looks up the ten children in a fixed order and builds the binding only when all
 * exist. Otherwise it throws, naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import tech.renlefen.mgp.wrapper.R;

public final class FragmentChatMicApplyBinding implements ViewBinding {
  /**
   * Root returned by getRoot; chatMicApplyRoot refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatMicApplyRoot;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clRefreshLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChatMicApply;

  @NonNull
  public final TextView tvCurrentMicInfo;

  @NonNull
  public final TextView tvOwnerMicOn;

  @NonNull
  public final TextView tvSubInviteOtherMic;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private; bind constructs it only after every argument has been found.
   */
  private FragmentChatMicApplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMicApplyRoot, @NonNull ConstraintLayout clBottomContainer,
      @NonNull ConstraintLayout clRefreshLayout, @NonNull EmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvChatMicApply,
      @NonNull TextView tvCurrentMicInfo, @NonNull TextView tvOwnerMicOn,
      @NonNull TextView tvSubInviteOtherMic, @NonNull TextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.chatMicApplyRoot = chatMicApplyRoot;
    this.clBottomContainer = clBottomContainer;
    this.clRefreshLayout = clRefreshLayout;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvChatMicApply = rvChatMicApply;
    this.tvCurrentMicInfo = tvCurrentMicInfo;
    this.tvOwnerMicOn = tvOwnerMicOn;
    this.tvSubInviteOtherMic = tvSubInviteOtherMic;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  /**
   * Returns LinearLayout, matching this layout's root, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMicApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMicApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind gets the layout root and not the parent; attaching is
    // left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_mic_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMicApplyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when required ids are also missing.
      LinearLayout chatMicApplyRoot = (LinearLayout) rootView;

      // Lookup order decides which id is reported: with empty_view and tv_title both absent, the
      // message names empty_view.
      id = R.id.cl_bottom_container;
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.cl_refresh_layout;
      ConstraintLayout clRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRefreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_chat_mic_apply;
      RecyclerView rvChatMicApply = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMicApply == null) {
        break missingId;
      }

      id = R.id.tv_current_mic_info;
      TextView tvCurrentMicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMicInfo == null) {
        break missingId;
      }

      id = R.id.tv_owner_mic_on;
      TextView tvOwnerMicOn = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerMicOn == null) {
        break missingId;
      }

      id = R.id.tv_sub_invite_other_mic;
      TextView tvSubInviteOtherMic = ViewBindings.findChildViewById(rootView, id);
      if (tvSubInviteOtherMic == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // This repeats the cast from the start of the block, so it cannot fail here.
      return new FragmentChatMicApplyBinding((LinearLayout) rootView, chatMicApplyRoot,
          clBottomContainer, clRefreshLayout, emptyView, refreshLayout, rvChatMicApply,
          tvCurrentMicInfo, tvOwnerMicOn, tvSubInviteOtherMic, tvTitle, viewTop);
    }
    // Only a break reaches this point, so id holds the failing lookup's id and getResourceName
    // gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
