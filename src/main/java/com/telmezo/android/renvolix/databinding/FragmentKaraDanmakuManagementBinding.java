/*
 * Maps the fragment_kara_danmaku_management layout, rooted at a FrameLayout, to typed fields: a
 * RecyclerView, a SmartRefreshLayout, an EmptyView, a KaraSwitch, two ConstraintLayouts, a
 * FrameLayout and six TextViews. Inflating turns the layout into a view tree and passes its root
 * to bind. bind finds thirteen children by id one after another and throws on the first missing
 * one. The root FrameLayout is stored twice: once as the private rootView behind getRoot, and once
 * as the public root field. Both refer to one object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.KaraSwitch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentKaraDanmakuManagementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView danmakuManagementBlack;

  @NonNull
  public final ConstraintLayout danmakuManagementBottomContainer;

  @NonNull
  public final FrameLayout danmakuManagementContainer;

  @NonNull
  public final TextView danmakuManagementCurrentSelectCount;

  @NonNull
  public final TextView danmakuManagementCurrentSelectedTitle;

  @NonNull
  public final TextView danmakuManagementDelete;

  @NonNull
  public final KaraSwitch danmakuManagementFansVisibleSwitch;

  @NonNull
  public final TextView danmakuManagementFansVisibleTitle;

  @NonNull
  public final RecyclerView danmakuManagementRecycler;

  /**
   * A separate ConstraintLayout found by id below the root. It is not the root itself and differs
   * from both root and getRoot.
   */
  @NonNull
  public final ConstraintLayout danmakuManagementRoot;

  @NonNull
  public final TextView danmakuManagementTitle;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Same object as rootView. It is taken from the view passed to bind, not looked up by id, so it
   * can never be missing.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentKaraDanmakuManagementBinding(@NonNull FrameLayout rootView,
      @NonNull TextView danmakuManagementBlack,
      @NonNull ConstraintLayout danmakuManagementBottomContainer,
      @NonNull FrameLayout danmakuManagementContainer,
      @NonNull TextView danmakuManagementCurrentSelectCount,
      @NonNull TextView danmakuManagementCurrentSelectedTitle, @NonNull TextView danmakuManagementDelete,
      @NonNull KaraSwitch danmakuManagementFansVisibleSwitch,
      @NonNull TextView danmakuManagementFansVisibleTitle,
      @NonNull RecyclerView danmakuManagementRecycler,
      @NonNull ConstraintLayout danmakuManagementRoot, @NonNull TextView danmakuManagementTitle,
      @NonNull EmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.danmakuManagementBlack = danmakuManagementBlack;
    this.danmakuManagementBottomContainer = danmakuManagementBottomContainer;
    this.danmakuManagementContainer = danmakuManagementContainer;
    this.danmakuManagementCurrentSelectCount = danmakuManagementCurrentSelectCount;
    this.danmakuManagementCurrentSelectedTitle = danmakuManagementCurrentSelectedTitle;
    this.danmakuManagementDelete = danmakuManagementDelete;
    this.danmakuManagementFansVisibleSwitch = danmakuManagementFansVisibleSwitch;
    this.danmakuManagementFansVisibleTitle = danmakuManagementFansVisibleTitle;
    this.danmakuManagementRecycler = danmakuManagementRecycler;
    this.danmakuManagementRoot = danmakuManagementRoot;
    this.danmakuManagementTitle = danmakuManagementTitle;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKaraDanmakuManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params by delegating with a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKaraDanmakuManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the manual addView below; the inflater itself never attaches.
    // Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kara_danmaku_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKaraDanmakuManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks here with id set to the view that failed, so the exception names
    // exactly one view. Only the first absent one in this order is reported.
    missingId: {
      id = R.id.danmaku_management_black;
      TextView danmakuManagementBlack = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManagementBlack == null) {
        break missingId;
      }

      id = R.id.danmaku_management_bottom_container;
      ConstraintLayout danmakuManagementBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManagementBottomContainer == null) {
        break missingId;
      }

      id = R.id.danmaku_management_container;
      FrameLayout danmakuManagementContainer = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManagementContainer == null) {
        break missingId;
      }

      id = R.id.danmaku_management_current_select_count;
      TextView danmakuManagementCurrentSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManagementCurrentSelectCount == null) {
        break missingId;
      }

      id = R.id.danmaku_management_current_selected_title;
      TextView danmakuManagementCurrentSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManagementCurrentSelectedTitle == null) {
        break missingId;
      }

      id = R.id.danmaku_management_delete;
      TextView danmakuManagementDelete = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManagementDelete == null) {
        break missingId;
      }

      id = R.id.danmaku_management_fans_visible_switch;
      KaraSwitch danmakuManagementFansVisibleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManagementFansVisibleSwitch == null) {
        break missingId;
      }

      id = R.id.danmaku_management_fans_visible_title;
      TextView danmakuManagementFansVisibleTitle = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManagementFansVisibleTitle == null) {
        break missingId;
      }

      id = R.id.danmaku_management_recycler;
      RecyclerView danmakuManagementRecycler = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManagementRecycler == null) {
        break missingId;
      }

      id = R.id.danmaku_management_root;
      ConstraintLayout danmakuManagementRoot = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManagementRoot == null) {
        break missingId;
      }

      id = R.id.danmaku_management_title;
      TextView danmakuManagementTitle = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManagementTitle == null) {
        break missingId;
      }

      // These two ids are camelCase, unlike the danmaku_management_ ones. Each must match the id
      // spelled in the layout, or this lookup returns null and bind throws.
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast happens after all thirteen lookups succeed. A root of another type throws
      // ClassCastException here, before any binding is built.
      FrameLayout root = (FrameLayout) rootView;

      // The same FrameLayout is passed as both the first and the last argument, filling rootView
      // and root.
      return new FragmentKaraDanmakuManagementBinding((FrameLayout) rootView,
          danmakuManagementBlack, danmakuManagementBottomContainer, danmakuManagementContainer,
          danmakuManagementCurrentSelectCount, danmakuManagementCurrentSelectedTitle,
          danmakuManagementDelete, danmakuManagementFansVisibleSwitch,
          danmakuManagementFansVisibleTitle, danmakuManagementRecycler, danmakuManagementRoot,
          danmakuManagementTitle, emptyView, refreshLayout, root);
    }
    // Reached only through a break, so id is always one of the thirteen ids above. getResourceName
    // throws Resources.NotFoundException if that id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
