/*
 * Gives typed access to the thirteen child views of the playlist detail screen, whose root is a
 * CoordinatorLayout. inflate creates the view tree and hands its root to bind. bind fetches every
 * child by id in a fixed order and builds the binding only if all are found; otherwise it throws,
 * naming the first id that could not be found. Most ids come from the app's R class, while the
 * recycler, toolbar and toolbar title use ids from the wrapper library's R class. Views are held
 * in final fields and never replaced.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding class for the view {@code R.layout.fragment_playlist_detail}
 */
public final class FragmentPlaylistDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RoundCornerImageView imageCover;

  @NonNull
  public final RoundCornerImageView imageCoverBg;

  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final RealtimeBlurView realtimeBlurView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView singCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarEnd;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View viewMask;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentPlaylistDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RoundCornerImageView imageCover,
      @NonNull RoundCornerImageView imageCoverBg, @NonNull EmptyView loadView,
      @NonNull RealtimeBlurView realtimeBlurView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView singCount,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack, @NonNull ImageView toolbarEnd,
      @NonNull TextView toolbarTitle, @NonNull View viewMask) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageCover = imageCover;
    this.imageCoverBg = imageCoverBg;
    this.loadView = loadView;
    this.realtimeBlurView = realtimeBlurView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.singCount = singCount;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarEnd = toolbarEnd;
    this.toolbarTitle = toolbarTitle;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the layout's own top view; attaching it by
    // hand below has the same effect and keeps bind working on the right view.
    View root = inflater.inflate(R.layout.fragment_playlist_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a null pointer error here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order and stop at the first missing view, so if several are absent
    // only the earliest in this sequence is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.image_cover;
      RoundCornerImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_cover_bg;
      RoundCornerImageView imageCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverBg == null) {
        break missingId;
      }

      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.realtimeBlurView;
      RealtimeBlurView realtimeBlurView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeBlurView == null) {
        break missingId;
      }

      // This id comes from the tech.renlefen.mgp.wrapper R class, not the app's. The view in the layout
      // must carry that same id value, or bind throws. The toolbar and toolbar title ids follow
      // the same rule.
      id = tech.renlefen.mgp.wrapper.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sing_count;
      TextView singCount = ViewBindings.findChildViewById(rootView, id);
      if (singCount == null) {
        break missingId;
      }

      id = tech.renlefen.mgp.wrapper.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_end;
      ImageView toolbarEnd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEnd == null) {
        break missingId;
      }

      id = tech.renlefen.mgp.wrapper.R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new FragmentPlaylistDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          imageCover, imageCoverBg, loadView, realtimeBlurView, recyclerView, refreshLayout,
          singCount, toolbar, toolbarBack, toolbarEnd, toolbarTitle, viewMask);
    }
    // Example: if image_cover_bg is missing, appBarLayout and image_cover have already been found,
    // id holds image_cover_bg, and getResourceName turns it into a full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
