/*
 * Wraps the family-notice screen's layout. It inflates the layout or accepts an already inflated
 * root, then resolves ten required child views by id and keeps them in final fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, which is the only path
 * to the private constructor, so a binding exists only once every child has been found. The root
 * must be a LinearLayout, and a missing child stops construction with an exception naming that
 * view's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import tech.renlefen.mgp.wrapper.R;

public final class ActivityFamilyNoticeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the LinearLayout that bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView familyHomeBtn;

  @NonNull
  public final LinearLayout friendInviteContainer;

  @NonNull
  public final TextView friendInviteCount;

  @NonNull
  public final TextView friendInviteText;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityFamilyNoticeBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyView,
      @NonNull ImageView familyHomeBtn, @NonNull LinearLayout friendInviteContainer,
      @NonNull TextView friendInviteCount, @NonNull TextView friendInviteText,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBarView, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.familyHomeBtn = familyHomeBtn;
    this.friendInviteContainer = friendInviteContainer;
    this.friendInviteCount = friendInviteCount;
    this.friendInviteText = friendInviteText;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, while parent can still supply layout params; attaching is done by hand below so bind
    // always receives that root.
    View root = inflater.inflate(2131558524, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and null checks happen in bind, so a layout lacking a required child fails here,
    // after the view may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing id.
    // For example, if emptyView is found but familyHomeBtn is not, the break leaves id at
    // familyHomeBtn's id and the message names that resource.
    missingId: {
      id = 2131364448;
      // findChildViewById searches the children of rootView, not rootView itself, so the root's
      // own id never matches here.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131364664;
      ImageView familyHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyHomeBtn == null) {
        break missingId;
      }

      id = 2131365135;
      LinearLayout friendInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (friendInviteContainer == null) {
        break missingId;
      }

      id = 2131365136;
      TextView friendInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (friendInviteCount == null) {
        break missingId;
      }

      id = 2131365137;
      TextView friendInviteText = ViewBindings.findChildViewById(rootView, id);
      if (friendInviteText == null) {
        break missingId;
      }

      id = 2131370336;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = 2131370366;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131372571;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityFamilyNoticeBinding((LinearLayout) rootView, emptyView, familyHomeBtn,
          friendInviteContainer, friendInviteCount, friendInviteText, recyclerview, refreshLayout,
          statusBarView, toolbarBack, toolbarTitle);
    }
    // Turns the numeric id into its package:type/name string for the message, or throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
