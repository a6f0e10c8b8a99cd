/*
 * Binds six views of the dialog_mine_desire_list layout, among them a SmartRefreshLayout and a
 * RecyclerView, to final fields over a RelativeLayout root. inflate hands the newly inflated root
 * to bind; bind can also be called directly on a view inflated elsewhere. Every lookup must
 * succeed before the constructor runs, so all fields are set together or the call throws.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.telmezo.android.renvolix.R;

public final class DialogMineDesireListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivWishPokeko;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCenterContainer;

  @NonNull
  public final RecyclerView rvMineDesire;

  @NonNull
  public final TextView tvEmpty;

  private DialogMineDesireListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView ivWishPokeko,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlCenterContainer,
      @NonNull RecyclerView rvMineDesire, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivWishPokeko = ivWishPokeko;
    this.refreshLayout = refreshLayout;
    this.rlCenterContainer = rlCenterContainer;
    this.rvMineDesire = rvMineDesire;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineDesireListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params; placing it is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineDesireListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields the layout root itself, with layout params built from
    // parent. addView then attaches it, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.dialog_mine_desire_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineDesireListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the lookup that returned null. Example: if rl_center_container is
    // absent, btn_close, iv_wish_pokeko and refreshLayout are found, id becomes
    // R.id.rl_center_container, and the message names it; rv_mine_desire and tv_empty are never
    // searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_wish_pokeko;
      ImageView ivWishPokeko = ViewBindings.findChildViewById(rootView, id);
      if (ivWishPokeko == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_center_container;
      RelativeLayout rlCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCenterContainer == null) {
        break missingId;
      }

      id = R.id.rv_mine_desire;
      RecyclerView rvMineDesire = ViewBindings.findChildViewById(rootView, id);
      if (rvMineDesire == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // rootView arrives as a plain View, so this cast is the only check of the root's class; a
      // root of any other class throws ClassCastException.
      return new DialogMineDesireListBinding((RelativeLayout) rootView, btnClose, ivWishPokeko,
          refreshLayout, rlCenterContainer, rvMineDesire, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
