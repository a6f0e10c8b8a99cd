/*
 * Binds R.layout.fragment_rank_online to twelve typed views under a ConstraintLayout root, among
 * them a RecyclerView, a SmartRefreshLayout and several text and image views. Both inflate
 * overloads build the tree without attaching it and pass the root to bind, which looks up each id
 * in field order. The first id with no view stops bind with a NullPointerException that names it;
 * otherwise the private constructor receives all twelve views.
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
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentRankOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Typed as plain View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView imgRankTime;

  @NonNull
  public final ImageView imgRule;

  @NonNull
  public final RelativeLayout layoutViewerOnline;

  @NonNull
  public final UserMarkWidgetViewGroup name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView txtHot;

  @NonNull
  public final TextView txtHotGift;

  @NonNull
  public final TextView txtLiveTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Called only from bind, after each argument has passed its null check, so no field of a binding
   * is ever null.
   */
  private FragmentRankOnlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull View bg, @NonNull ImageView imgRankTime,
      @NonNull ImageView imgRule, @NonNull RelativeLayout layoutViewerOnline,
      @NonNull UserMarkWidgetViewGroup name, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView txtHot,
      @NonNull TextView txtHotGift, @NonNull TextView txtLiveTime, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bg = bg;
    this.imgRankTime = imgRankTime;
    this.imgRule = imgRule;
    this.layoutViewerOnline = layoutViewerOnline;
    this.name = name;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.txtHot = txtHot;
    this.txtHotGift = txtHotGift;
    this.txtLiveTime = txtLiveTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root for bind;
    // attachToParent true then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_rank_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankOnlineBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so at a break it names the first missing view.
    int id;
    // Each null result breaks out of this block to the throw below; the return inside runs only
    // when all twelve views exist. If avatarView and bg are found but img_rank_time is not, id is
    // R.id.img_rank_time at the break and the remaining nine ids are skipped.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.img_rank_time;
      ImageView imgRankTime = ViewBindings.findChildViewById(rootView, id);
      if (imgRankTime == null) {
        break missingId;
      }

      id = R.id.img_rule;
      ImageView imgRule = ViewBindings.findChildViewById(rootView, id);
      if (imgRule == null) {
        break missingId;
      }

      id = R.id.layout_viewer_online;
      RelativeLayout layoutViewerOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewerOnline == null) {
        break missingId;
      }

      id = R.id.name;
      UserMarkWidgetViewGroup name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById checks each direct child of rootView and that child's subtree, so views
      // nested at any depth below the root are found by id alone.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_hot;
      TextView txtHot = ViewBindings.findChildViewById(rootView, id);
      if (txtHot == null) {
        break missingId;
      }

      id = R.id.txt_hot_gift;
      TextView txtHotGift = ViewBindings.findChildViewById(rootView, id);
      if (txtHotGift == null) {
        break missingId;
      }

      id = R.id.txt_live_time;
      TextView txtLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // even when every view was found.
      return new FragmentRankOnlineBinding((ConstraintLayout) rootView, avatarView, bg, imgRankTime,
          imgRule, layoutViewerOnline, name, recyclerView, refreshLayout, txtHot, txtHotGift,
          txtLiveTime, txtTitle);
    }
    // The message carries the full resource name of the missing id, such as
    // "com.telmezo.android.renvolix:id/txt_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends bind here, so callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
