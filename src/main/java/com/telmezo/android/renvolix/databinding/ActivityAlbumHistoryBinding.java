/*
 * Binds the activity_album_history layout to typed fields. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up eleven child views by ID and builds the
 * immutable holder through the private constructor. Callers can inflate fresh views or hand an
 * already inflated root to bind. Either way every public field is non-null on return, because bind
 * throws rather than build a partial holder.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAlbumHistoryBinding implements ViewBinding {
  /**
   * Root of the layout, cast to RelativeLayout in bind. It is kept private and returned by
   * getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnSet;

  @NonNull
  public final TextView guideInfo;

  @NonNull
  public final RelativeLayout historyAlbumTitleContainer;

  /**
   * Typed as SmartRefreshLayout, so the view with ID refreshLayout must be that class or a
   * subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlGuideContainer;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBlackCover;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityAlbumHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnDelete, @NonNull ImageView btnSet, @NonNull TextView guideInfo,
      @NonNull RelativeLayout historyAlbumTitleContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlGuideContainer, @NonNull RecyclerView rvHistory,
      @NonNull View statusBarView, @NonNull TextView tvTitle, @NonNull View viewBlackCover) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSet = btnSet;
    this.guideInfo = guideInfo;
    this.historyAlbumTitleContainer = historyAlbumTitleContainer;
    this.refreshLayout = refreshLayout;
    this.rlGuideContainer = rlGuideContainer;
    this.rvHistory = rvHistory;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
    this.viewBlackCover = viewBlackCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens separately below, and the binding is built from the inflated root, not from the
    // parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_album_history, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in a fixed order and each assigns id before searching, so a break leaves id
    // naming the first absent view. For example, if btn_back is found but btn_delete is not, the
    // error names btn_delete even when later views are also absent.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_set;
      ImageView btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.guide_info;
      TextView guideInfo = ViewBindings.findChildViewById(rootView, id);
      if (guideInfo == null) {
        break missingId;
      }

      id = R.id.history_album_title_container;
      RelativeLayout historyAlbumTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyAlbumTitleContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_guide_container;
      RelativeLayout rlGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGuideContainer == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_black_cover;
      View viewBlackCover = ViewBindings.findChildViewById(rootView, id);
      if (viewBlackCover == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout. Any other root type fails on this cast with
      // ClassCastException instead of the missing-view error.
      return new ActivityAlbumHistoryBinding((RelativeLayout) rootView, btnBack, btnDelete, btnSet,
          guideInfo, historyAlbumTitleContainer, refreshLayout, rlGuideContainer, rvHistory,
          statusBarView, tvTitle, viewBlackCover);
    }
    // getResourceName turns the int ID into a package:type/name string, so a missing rv_history
    // yields a message ending in id/rv_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
