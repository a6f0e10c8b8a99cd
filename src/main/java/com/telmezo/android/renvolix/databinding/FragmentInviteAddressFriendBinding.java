/*
 * Inflates or wraps the fragment_invite_address_friend view tree and holds typed references to its
 * RelativeLayout root, an EmptyView, a RecyclerView and a SmartRefreshLayout. Both inflate
 * overloads end in bind. bind looks up the three children by id in order and throws
 * NullPointerException naming the first one missing. Only when all three are found does it call
 * the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentInviteAddressFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView inviteAddressFriendRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentInviteAddressFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView inviteAddressFriendRv,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.inviteAddressFriendRv = inviteAddressFriendRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteAddressFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteAddressFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root itself is returned. With attachToParent true, the
    // parent must be non-null because it receives the root through addView below.
    View root = inflater.inflate(R.layout.fragment_invite_address_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteAddressFriendBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order is empty_view, then invite_address_friend_rv, then refresh_layout, so if more
      // than one is absent the exception names the earliest. A view of another class under one of
      // these ids throws ClassCastException instead.
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.invite_address_friend_rv;
      RecyclerView inviteAddressFriendRv = ViewBindings.findChildViewById(rootView, id);
      if (inviteAddressFriendRv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is not looked up; a root that is not a RelativeLayout makes this cast throw
      // ClassCastException.
      return new FragmentInviteAddressFriendBinding((RelativeLayout) rootView, emptyView,
          inviteAddressFriendRv, refreshLayout);
    }
    // id still holds the id of the failed lookup; it is turned into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
