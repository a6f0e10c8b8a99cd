/*
 * Gives typed access to fourteen required children of the dialog_live_fans_group_member_list
 * layout under a ConstraintLayout root. These are toolbar back and title views, group count texts,
 * a member RecyclerView, a SmartRefreshLayout, background and empty-holder views, and a viewer
 * block with avatar, name, content, intimate count and a nested fans label binding. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up the children in field
 * order, throws on the first absent one, and otherwise calls the private constructor. Callers read
 * the public fields directly; no state changes after construction.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DialogLiveFansGroupMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View containerBg;

  @NonNull
  public final View emptyHolder;

  @NonNull
  public final TextView fansGroupIntimateCount;

  @NonNull
  public final RecyclerView fansGroupMemberList;

  @NonNull
  public final TextView fansGroupTotalCount;

  @NonNull
  public final ImageView ivToolbarBack;

  /**
   * Typed as the scwang SmartRefreshLayout class, so the view under this id must be that class or
   * a subclass for the lookup's assignment to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Typed as the app's AvatarView, so the layout must declare that class under viewerAvatar for
   * bind to succeed.
   */
  @NonNull
  public final AvatarView viewerAvatar;

  @NonNull
  public final ConstraintLayout viewerContainer;

  @NonNull
  public final TextView viewerContent;

  /**
   * Held as the label layout's own binding, not as a View; bind wraps the found view with
   * LayoutLiveFansLabelBinding.bind.
   */
  @NonNull
  public final LayoutLiveFansLabelBinding viewerFansLabel;

  @NonNull
  public final TextView viewerIntimateCount;

  @NonNull
  public final TextView viewerName;

  /**
   * Private, with bind as the only caller passing arguments in field order; seven parameters share
   * the TextView type, so reordering one side without the other would silently swap texts.
   */
  private DialogLiveFansGroupMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View containerBg, @NonNull View emptyHolder, @NonNull TextView fansGroupIntimateCount,
      @NonNull RecyclerView fansGroupMemberList, @NonNull TextView fansGroupTotalCount,
      @NonNull ImageView ivToolbarBack, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvToolbarTitle, @NonNull AvatarView viewerAvatar,
      @NonNull ConstraintLayout viewerContainer, @NonNull TextView viewerContent,
      @NonNull LayoutLiveFansLabelBinding viewerFansLabel,
      @NonNull TextView viewerIntimateCount, @NonNull TextView viewerName) {
    this.rootView = rootView;
    this.containerBg = containerBg;
    this.emptyHolder = emptyHolder;
    this.fansGroupIntimateCount = fansGroupIntimateCount;
    this.fansGroupMemberList = fansGroupMemberList;
    this.fansGroupTotalCount = fansGroupTotalCount;
    this.ivToolbarBack = ivToolbarBack;
    this.refreshLayout = refreshLayout;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewerAvatar = viewerAvatar;
    this.viewerContainer = viewerContainer;
    this.viewerContent = viewerContent;
    this.viewerFansLabel = viewerFansLabel;
    this.viewerIntimateCount = viewerIntimateCount;
    this.viewerName = viewerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFansGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFansGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the explicit addView does so only for attachToParent
    // true, and throws if parent is null in that case.
    View root = inflater.inflate(R.layout.dialog_live_fans_group_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFansGroupMemberListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // Lookups run in field order; for example, if containerBg and emptyHolder are present but
      // fansGroupIntimateCount is not, id still holds R.id.fansGroupIntimateCount when the break
      // jumps out, so the exception names that view.
      id = R.id.containerBg;
      View containerBg = ViewBindings.findChildViewById(rootView, id);
      if (containerBg == null) {
        break missingId;
      }

      id = R.id.emptyHolder;
      View emptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolder == null) {
        break missingId;
      }

      id = R.id.fansGroupIntimateCount;
      TextView fansGroupIntimateCount = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupIntimateCount == null) {
        break missingId;
      }

      id = R.id.fansGroupMemberList;
      RecyclerView fansGroupMemberList = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupMemberList == null) {
        break missingId;
      }

      id = R.id.fansGroupTotalCount;
      TextView fansGroupTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupTotalCount == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewerAvatar;
      // The assignment to AvatarView is an unchecked generic cast, so a view of another class
      // under viewerAvatar throws ClassCastException here.
      AvatarView viewerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewerAvatar == null) {
        break missingId;
      }

      id = R.id.viewerContainer;
      ConstraintLayout viewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewerContainer == null) {
        break missingId;
      }

      id = R.id.viewerContent;
      TextView viewerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewerContent == null) {
        break missingId;
      }

      id = R.id.viewerFansLabel;
      View viewerFansLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewerFansLabel == null) {
        break missingId;
      }
      // Built mid-sequence, right after the twelfth lookup and before viewerIntimateCount and
      // viewerName are checked.
      LayoutLiveFansLabelBinding binding_viewerFansLabel = LayoutLiveFansLabelBinding.bind(viewerFansLabel);

      id = R.id.viewerIntimateCount;
      TextView viewerIntimateCount = ViewBindings.findChildViewById(rootView, id);
      if (viewerIntimateCount == null) {
        break missingId;
      }

      id = R.id.viewerName;
      TextView viewerName = ViewBindings.findChildViewById(rootView, id);
      if (viewerName == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed; a root that is not a ConstraintLayout then
      // fails the cast with ClassCastException.
      return new DialogLiveFansGroupMemberListBinding((ConstraintLayout) rootView, containerBg,
          emptyHolder, fansGroupIntimateCount, fansGroupMemberList, fansGroupTotalCount,
          ivToolbarBack, refreshLayout, tvToolbarTitle, viewerAvatar, viewerContainer,
          viewerContent, binding_viewerFansLabel, viewerIntimateCount, viewerName);
    }
    // The int id becomes its resource name, so the message reads as a view name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
