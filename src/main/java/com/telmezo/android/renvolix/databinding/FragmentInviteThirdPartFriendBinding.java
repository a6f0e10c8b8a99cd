/*
 * Maps the fragment_invite_third_part_friend layout to typed fields. Both inflate overloads build
 * the view tree from that layout and pass its root to bind. bind finds the EmptyView, the
 * RecyclerView and the SmartRefreshLayout by id and hands them to the private constructor. The
 * root must be a RelativeLayout and all three children must exist, or bind throws. As a result,
 * every public field is non-null once an instance exists.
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

public final class FragmentInviteThirdPartFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView inviteThirdPartFriendRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentInviteThirdPartFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView inviteThirdPartFriendRv,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.inviteThirdPartFriendRv = inviteThirdPartFriendRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteThirdPartFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteThirdPartFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens by hand below. A given
    // parent still supplies the layout params for the root. When attachToParent is true the parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_invite_third_part_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteThirdPartFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, with id still holding the
    // id that was not found. Only the first missing view is reported; later ones are not checked.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.invite_third_part_friend_rv;
      RecyclerView inviteThirdPartFriendRv = ViewBindings.findChildViewById(rootView, id);
      if (inviteThirdPartFriendRv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, so changing
      // the root tag in the layout means changing this type too.
      return new FragmentInviteThirdPartFriendBinding((RelativeLayout) rootView, emptyView,
          inviteThirdPartFriendRv, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
