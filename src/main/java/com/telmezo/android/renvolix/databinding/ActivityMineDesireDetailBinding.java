/*
 * Holds typed references to twenty views of one layout rooted in a RelativeLayout, among them an
 * AppBarLayout, a SmartRefreshLayout and a RecyclerView. inflate builds the tree unattached, adds
 * it to the parent only on request, and passes the new root to bind. bind tries each id in a fixed
 * order inside a labeled block and breaks out at the first id with no view, so an instance is
 * built only when all twenty are found. Otherwise the id still held in the local variable is
 * resolved to a resource name and thrown in a NullPointerException.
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

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMineDesireDetailBinding implements ViewBinding {

  /**
   * The inflated root, returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RoundCornerImageView mineDesireDetailAvatar;

  /**
   * Declared as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View mineDesireDetailBackground;

  @NonNull
  public final ConstraintLayout mineDesireDetailContainer;

  @NonNull
  public final TextView mineDesireDetailContent;

  @NonNull
  public final TextView mineDesireDetailMvAuthor;

  @NonNull
  public final RoundCornerImageView mineDesireDetailMvCover;

  @NonNull
  public final TextView mineDesireDetailMvPoint;

  @NonNull
  public final TextView mineDesireDetailMvTitle;

  @NonNull
  public final TextView mineDesireDetailReplyCount;

  @NonNull
  public final TextView mineDesireDetailTime;

  @NonNull
  public final TextView mineDesireDetailTitle;

  @NonNull
  public final TextView mineDesireDetailUsername;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMineDesireDetail;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View vVerticalLine;

  /**
   * Private, so bind is the only way to build an instance, and bind passes no view it failed to
   * find, which is why each field can be marked NonNull.
   */
  private ActivityMineDesireDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView btnBack, @NonNull ImageView btnMore,
      @NonNull EmptyView emptyView, @NonNull RoundCornerImageView mineDesireDetailAvatar,
      @NonNull View mineDesireDetailBackground,
      @NonNull ConstraintLayout mineDesireDetailContainer, @NonNull TextView mineDesireDetailContent,
      @NonNull TextView mineDesireDetailMvAuthor,
      @NonNull RoundCornerImageView mineDesireDetailMvCover,
      @NonNull TextView mineDesireDetailMvPoint, @NonNull TextView mineDesireDetailMvTitle,
      @NonNull TextView mineDesireDetailReplyCount, @NonNull TextView mineDesireDetailTime,
      @NonNull TextView mineDesireDetailTitle, @NonNull TextView mineDesireDetailUsername,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMineDesireDetail,
      @NonNull View statusBarView, @NonNull View vVerticalLine) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.btnMore = btnMore;
    this.emptyView = emptyView;
    this.mineDesireDetailAvatar = mineDesireDetailAvatar;
    this.mineDesireDetailBackground = mineDesireDetailBackground;
    this.mineDesireDetailContainer = mineDesireDetailContainer;
    this.mineDesireDetailContent = mineDesireDetailContent;
    this.mineDesireDetailMvAuthor = mineDesireDetailMvAuthor;
    this.mineDesireDetailMvCover = mineDesireDetailMvCover;
    this.mineDesireDetailMvPoint = mineDesireDetailMvPoint;
    this.mineDesireDetailMvTitle = mineDesireDetailMvTitle;
    this.mineDesireDetailReplyCount = mineDesireDetailReplyCount;
    this.mineDesireDetailTime = mineDesireDetailTime;
    this.mineDesireDetailTitle = mineDesireDetailTitle;
    this.mineDesireDetailUsername = mineDesireDetailUsername;
    this.refreshLayout = refreshLayout;
    this.rvMineDesireDetail = rvMineDesireDetail;
    this.statusBarView = statusBarView;
    this.vVerticalLine = vVerticalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineDesireDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineDesireDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root rather than the parent; attaching,
    // when requested, is done by the next step.
    View root = inflater.inflate(2131558588, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    // bind validates the new tree, so a layout lacking any required id fails here instead of later
    // when the field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityMineDesireDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup; when a lookup returns null and the block is left, this
    // value names the missing view.
    int id;
    missingId: {
      // Lookups run in field order, and the first missing id ends the search, so only one missing
      // view is reported even if several are absent.
      id = 2131362253;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The same id value as btnBack in ActivityMineCollectionBinding.
      id = 2131363169;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131363231;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The same id value as emptyView in ActivityMoreFamilyKtvBinding.
      id = 2131364448;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131368804;
      RoundCornerImageView mineDesireDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailAvatar == null) {
        break missingId;
      }

      id = 2131368805;
      View mineDesireDetailBackground = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailBackground == null) {
        break missingId;
      }

      id = 2131368806;
      ConstraintLayout mineDesireDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailContainer == null) {
        break missingId;
      }

      id = 2131368807;
      TextView mineDesireDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailContent == null) {
        break missingId;
      }

      id = 2131368808;
      TextView mineDesireDetailMvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailMvAuthor == null) {
        break missingId;
      }

      id = 2131368809;
      RoundCornerImageView mineDesireDetailMvCover = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailMvCover == null) {
        break missingId;
      }

      id = 2131368810;
      TextView mineDesireDetailMvPoint = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailMvPoint == null) {
        break missingId;
      }

      id = 2131368811;
      TextView mineDesireDetailMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailMvTitle == null) {
        break missingId;
      }

      id = 2131368812;
      TextView mineDesireDetailReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailReplyCount == null) {
        break missingId;
      }

      id = 2131368813;
      TextView mineDesireDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailTime == null) {
        break missingId;
      }

      id = 2131368814;
      TextView mineDesireDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailTitle == null) {
        break missingId;
      }

      id = 2131368815;
      TextView mineDesireDetailUsername = ViewBindings.findChildViewById(rootView, id);
      if (mineDesireDetailUsername == null) {
        break missingId;
      }

      id = 2131370366;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131370741;
      RecyclerView rvMineDesireDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvMineDesireDetail == null) {
        break missingId;
      }

      // This id value is also used for statusBarView in the other bindings here and in the
      // ActivityMicSettingBindingImpl id table.
      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The last lookup; passing it means all twenty views were found.
      id = 2131373892;
      View vVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (vVerticalLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and many of them are TextView, so
      // swapping two would still compile but wire each field to the wrong view.
      return new ActivityMineDesireDetailBinding((RelativeLayout) rootView, appbar, btnBack,
          btnMore, emptyView, mineDesireDetailAvatar, mineDesireDetailBackground,
          mineDesireDetailContainer, mineDesireDetailContent, mineDesireDetailMvAuthor,
          mineDesireDetailMvCover, mineDesireDetailMvPoint, mineDesireDetailMvTitle,
          mineDesireDetailReplyCount, mineDesireDetailTime, mineDesireDetailTitle,
          mineDesireDetailUsername, refreshLayout, rvMineDesireDetail, statusBarView, vVerticalLine);
    }
    // For example, if btnMore is absent, id is 2131363231 at the break, and the message is the
    // prefix followed by that id's resource name; getResourceName throws
    // Resources.NotFoundException instead if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
