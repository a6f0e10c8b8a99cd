/*
 * Binds the fragment_vip_song_list layout to typed references, so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds nine child views by id and then either builds an instance holding them all or throws,
 * naming the first id it could not find. Every reference is fixed once in the private constructor,
 * and getRoot returns the ConstraintLayout at the top.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentVipSongListBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it stays private and is reached only through getRoot, while the
   * child views below are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final TextView payBtnTv;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout vipBtnContainer;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field holds a
   * real view for the life of the binding.
   */
  private FragmentVipSongListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView loadView, @NonNull TextView payBtnTv, @NonNull TextView payButton,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle,
      @NonNull FrameLayout vipBtnContainer) {
    this.rootView = rootView;
    this.loadView = loadView;
    this.payBtnTv = payBtnTv;
    this.payButton = payButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.vipBtnContainer = vipBtnContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipSongListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater ignores the root's layout_ attributes, so whoever later
    // adds getRoot() to a container supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to that container; attaching
    // is always false here and is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_vip_song_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipSongListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that failed.
    // For example, if pay_button is absent, the first two lookups succeed, id ends as
    // R.id.pay_button and control falls to the throw below. Reaching the return means all nine
    // were found.
    missingId: {
      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.pay_btn_tv;
      TextView payBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (payBtnTv == null) {
        break missingId;
      }

      id = R.id.pay_button;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.vip_btn_container;
      FrameLayout vipBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipBtnContainer == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a ConstraintLayout
      // fails here with ClassCastException even when every child exists.
      return new FragmentVipSongListBinding((ConstraintLayout) rootView, loadView, payBtnTv,
          payButton, recyclerView, refreshLayout, toolbar, toolbarBack, toolbarTitle, vipBtnContainer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
