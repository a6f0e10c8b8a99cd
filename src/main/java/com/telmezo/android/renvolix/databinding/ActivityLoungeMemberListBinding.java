/*
 * Holds typed references to the views of the activity_lounge_member_list layout, whose top view is
 * a ConstraintLayout. inflate builds the tree and optionally adds it to a parent before handing
 * the root to bind. bind looks up each of the ten child views by id and throws a
 * NullPointerException naming the first one absent. Every field is set once in the private
 * constructor, so a returned binding has no null fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.comfortwidget.widget.CftFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityLoungeMemberListBinding implements ViewBinding {
  /**
   * The only reference to the top view; no public field holds it, so callers reach it through
   * getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final CftFrameLayout bottomLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView loungeMemberListTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityLoungeMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomBtn, @NonNull CftFrameLayout bottomLayout, @NonNull ImageView btnBack,
      @NonNull RelativeLayout content, @NonNull View divider, @NonNull EmptyView emptyView,
      @NonNull TextView loungeMemberListTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.content = content;
    this.divider = divider;
    this.emptyView = emptyView;
    this.loungeMemberListTitle = loungeMemberListTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoungeMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation; passing true for attachToParent with a
   * null parent fails at addView.
   */
  @NonNull
  public static ActivityLoungeMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lounge_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoungeMemberListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Views are checked in this order, so if both divider and title_bar are absent the error names
    // divider.
    missingId: {
      id = R.id.bottomBtn;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      CftFrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content;
      // A view with this id that is not a RelativeLayout throws ClassCastException at this
      // assignment instead of reaching the null check.
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lounge_member_list_title;
      TextView loungeMemberListTitle = ViewBindings.findChildViewById(rootView, id);
      if (loungeMemberListTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type fails with ClassCastException rather than with the missing-view error.
      return new ActivityLoungeMemberListBinding((ConstraintLayout) rootView, bottomBtn,
          bottomLayout, btnBack, content, divider, emptyView, loungeMemberListTitle, recyclerView,
          refreshLayout, titleBar);
    }
    // Each step sets id before searching, so at this point it holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
