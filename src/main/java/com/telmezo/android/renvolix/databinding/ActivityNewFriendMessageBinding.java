/*
 * Gives typed access to the views of the activity_new_friend_message layout, among them an
 * EmptyView, a SwipeRecyclerView and a SmartRefreshLayout. inflate creates the LinearLayout root
 * and hands it to bind, which resolves seven ids in a fixed order. The binding is constructed only
 * after all seven are found. The instance never changes afterwards, so code holding it can read
 * any field without null checks.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityNewFriendMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView newFriendMessageAllRead;

  @NonNull
  public final ImageView newFriendMessageBack;

  @NonNull
  public final SwipeRecyclerView newFriendMessageRecycler;

  @NonNull
  public final RelativeLayout newFriendMessageTitleContainer;

  /**
   * Typed as the SmartRefreshLayout class from its library. A view of another class under this id
   * fails the typed assignment in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only the View type is required here, so a view of any class can carry this id.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Private; the arguments arrive in the same order that bind looks them up.
   */
  private ActivityNewFriendMessageBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull TextView newFriendMessageAllRead,
      @NonNull ImageView newFriendMessageBack,
      @NonNull SwipeRecyclerView newFriendMessageRecycler,
      @NonNull RelativeLayout newFriendMessageTitleContainer,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.newFriendMessageAllRead = newFriendMessageAllRead;
    this.newFriendMessageBack = newFriendMessageBack;
    this.newFriendMessageRecycler = newFriendMessageRecycler;
    this.newFriendMessageTitleContainer = newFriendMessageTitleContainer;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFriendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFriendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, provides layout params. attachToRoot is false so that the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_new_friend_message, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFriendMessageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Every lookup sets id first, so on a break id names the failing view. If refresh_layout and
    // status_bar_view were both absent, the break comes at refresh_layout and status_bar_view is
    // never checked.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.new_friend_message_all_read;
      TextView newFriendMessageAllRead = ViewBindings.findChildViewById(rootView, id);
      if (newFriendMessageAllRead == null) {
        break missingId;
      }

      id = R.id.new_friend_message_back;
      ImageView newFriendMessageBack = ViewBindings.findChildViewById(rootView, id);
      if (newFriendMessageBack == null) {
        break missingId;
      }

      id = R.id.new_friend_message_recycler;
      // The generic result is checked against SwipeRecyclerView when it is assigned.
      SwipeRecyclerView newFriendMessageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (newFriendMessageRecycler == null) {
        break missingId;
      }

      id = R.id.new_friend_message_title_container;
      RelativeLayout newFriendMessageTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (newFriendMessageTitleContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityNewFriendMessageBinding((LinearLayout) rootView, emptyView,
          newFriendMessageAllRead, newFriendMessageBack, newFriendMessageRecycler,
          newFriendMessageTitleContainer, refreshLayout, statusBarView);
    }
    // getResourceName gives the full resource name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
