/*
 * Binds the activity_ktv_choose_mv layout to typed fields: a LinearLayout root with a title
 * container, a back button, header and title texts, a RecyclerView, a SmartRefreshLayout, an
 * EmptyView and a status bar view. Inflation produces the tree, and bind resolves the eight
 * children by id in the order written, throwing on the first one absent. A returned binding
 * therefore holds a non-null view in every field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityKtvChooseMvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout avatarAlbumTitleContainer;

  @NonNull
  public final ImageView btnBack;

  /**
   * EmptyView is the app's own widget; the implicit cast at the lookup fails with
   * ClassCastException if the view with this id is another type.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Comes from the smartrefresh library; as with the other fields, a view of another type under
   * this id fails the cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvTitle;

  private ActivityKtvChooseMvBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarAlbumTitleContainer, @NonNull ImageView btnBack,
      @NonNull EmptyView emptyView, @NonNull TextView headerTv, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarAlbumTitleContainer = avatarAlbumTitleContainer;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.headerTv = headerTv;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKtvChooseMvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKtvChooseMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflation; the addView below attaches, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ktv_choose_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKtvChooseMvBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks here with id left on the missing view; if emptyView is absent, the
    // third check exits with id == R.id.emptyView and the later five views are never searched.
    missingId: {
      id = R.id.avatar_album_title_container;
      RelativeLayout avatarAlbumTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarAlbumTitleContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Mixed id styles map to camelCase fields, for example tv_title to tvTitle and refreshLayout
      // to itself.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityKtvChooseMvBinding((LinearLayout) rootView, avatarAlbumTitleContainer,
          btnBack, emptyView, headerTv, recyclerview, refreshLayout, statusBarView, tvTitle);
    }
    // Resolves the id to its resource name for the message, which ends in id/emptyView in the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
