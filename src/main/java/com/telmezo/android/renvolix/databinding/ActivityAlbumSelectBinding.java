/*
 * Binds the activity_album_select layout to typed fields. The inflate overloads create the view
 * tree, and bind resolves thirteen children by ID into final fields through the private
 * constructor. Any failed lookup stops bind with an exception, so no holder exists with a null
 * field. Fields are plain references read by the caller after creation; nothing here changes them.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAlbumSelectBinding implements ViewBinding {
  /**
   * The RelativeLayout root that getRoot returns; bind casts the passed root to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button guideDismiss;

  @NonNull
  public final TextView guideInfo;

  @NonNull
  public final LinearLayout llGifVipTip;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as HintBubbleView, so the view under rl_guide_container must be that class or a
   * subclass. findChildViewById returns an unchecked generic type, so a mismatch surfaces as
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final HintBubbleView rlGuideContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  /**
   * rvAlbum and rvSelected are two distinct RecyclerViews, each found under its own ID. The layout
   * must keep both IDs for bind to succeed.
   */
  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View viewBlackCover;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private ActivityAlbumSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button guideDismiss, @NonNull TextView guideInfo,
      @NonNull LinearLayout llGifVipTip, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull HintBubbleView rlGuideContainer, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RecyclerView rvAlbum, @NonNull RecyclerView rvSelected, @NonNull View statusBarView,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarRightBtn,
      @NonNull TextView toolbarTitle, @NonNull View viewBlackCover) {
    this.rootView = rootView;
    this.guideDismiss = guideDismiss;
    this.guideInfo = guideInfo;
    this.llGifVipTip = llGifVipTip;
    this.refreshLayout = refreshLayout;
    this.rlGuideContainer = rlGuideContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.rvAlbum = rvAlbum;
    this.rvSelected = rvSelected;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.toolbarRightBtn = toolbarRightBtn;
    this.toolbarTitle = toolbarTitle;
    this.viewBlackCover = viewBlackCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no container: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, which bind needs
    // as its argument.
    View root = inflater.inflate(R.layout.activity_album_select, parent, false);
    // With a true flag the parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumSelectBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step sets id first and then searches, so breaking out leaves id pointing at the view
    // that failed. The order below therefore decides which ID is reported when several are absent.
    // For example, if both guide_info and toolbar_title are missing, guide_info is named.
    missingId: {
      id = R.id.guide_dismiss;
      Button guideDismiss = ViewBindings.findChildViewById(rootView, id);
      if (guideDismiss == null) {
        break missingId;
      }

      id = R.id.guide_info;
      TextView guideInfo = ViewBindings.findChildViewById(rootView, id);
      if (guideInfo == null) {
        break missingId;
      }

      id = R.id.ll_gif_vip_tip;
      LinearLayout llGifVipTip = ViewBindings.findChildViewById(rootView, id);
      if (llGifVipTip == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_guide_container;
      HintBubbleView rlGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rv_selected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_black_cover;
      View viewBlackCover = ViewBindings.findChildViewById(rootView, id);
      if (viewBlackCover == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout with another root class throws
      // ClassCastException here.
      return new ActivityAlbumSelectBinding((RelativeLayout) rootView, guideDismiss, guideInfo,
          llGifVipTip, refreshLayout, rlGuideContainer, rlTitleContainer, rvAlbum, rvSelected,
          statusBarView, toolbarBack, toolbarRightBtn, toolbarTitle, viewBlackCover);
    }
    // Resolves the numeric ID to its resource name so the message reads like ...:id/rv_selected.
    // An ID the resources do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
