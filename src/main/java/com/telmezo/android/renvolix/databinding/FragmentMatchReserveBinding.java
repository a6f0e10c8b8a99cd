/*
 * Binds the views of the match reserve layout into typed final fields, so callers reach each child
 * without repeated lookups. Both inflate methods end in bind, and bind can also be handed an
 * already inflated root directly. bind looks up every required child by ID in a fixed order and
 * calls the private constructor only when all of them are found. The first missing child stops the
 * search and raises an exception naming that ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMatchReserveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout object as rootView. bind casts the root into it rather than
   * looking it up by ID.
   */
  @NonNull
  public final LinearLayout chatMicApplyRoot;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clRefreshLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView ivMatchGetMicWay;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChatMicApply;

  @NonNull
  public final TextView tvAcceptMicCountInfo;

  @NonNull
  public final TextView tvCurrentMicInfo;

  @NonNull
  public final TextView tvOwnerMicOn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTop;

  /**
   * Only stores references. Every null check has already happened in bind, which is the only
   * caller.
   */
  private FragmentMatchReserveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMicApplyRoot, @NonNull ConstraintLayout clBottomContainer,
      @NonNull ConstraintLayout clRefreshLayout, @NonNull EmptyView emptyView,
      @NonNull ImageView ivMatchGetMicWay, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvChatMicApply, @NonNull TextView tvAcceptMicCountInfo,
      @NonNull TextView tvCurrentMicInfo, @NonNull TextView tvOwnerMicOn, @NonNull TextView tvTitle,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.chatMicApplyRoot = chatMicApplyRoot;
    this.clBottomContainer = clBottomContainer;
    this.clRefreshLayout = clRefreshLayout;
    this.emptyView = emptyView;
    this.ivMatchGetMicWay = ivMatchGetMicWay;
    this.refreshLayout = refreshLayout;
    this.rvChatMicApply = rvChatMicApply;
    this.tvAcceptMicCountInfo = tvAcceptMicCountInfo;
    this.tvCurrentMicInfo = tvCurrentMicInfo;
    this.tvOwnerMicOn = tvOwnerMicOn;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false. With true, the inflater would return the parent, and bind would then search
    // the wrong tree. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_match_reserve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchReserveBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
    // ClassCastException, not with a missing-ID error.
    LinearLayout chatMicApplyRoot = (LinearLayout) rootView;
    // id always holds the ID of the lookup in progress. After a break, it names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and reaching the return
    // means all eleven children were found. If several are missing, only the first in this order
    // is reported. For example, a missing empty_view hides a missing tv_title.
    missingId: {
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

      id = R.id.iv_match_get_mic_way;
      ImageView ivMatchGetMicWay = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchGetMicWay == null) {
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

      id = R.id.tv_accept_mic_count_info;
      TextView tvAcceptMicCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptMicCountInfo == null) {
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

      return new FragmentMatchReserveBinding((LinearLayout) rootView, chatMicApplyRoot,
          clBottomContainer, clRefreshLayout, emptyView, ivMatchGetMicWay, refreshLayout,
          rvChatMicApply, tvAcceptMicCountInfo, tvCurrentMicInfo, tvOwnerMicOn, tvTitle, viewTop);
    }
    // Turns the numeric ID into its full resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
