/*
 * View binding for a list screen whose root is a LinearLayout. bind requires seven child views,
 * including a SmartRefreshLayout, a RecyclerView and an EmptyView, and throws a
 * NullPointerException naming the first missing id. Both inflate overloads create the root
 * unattached, add it to the parent if asked, and delegate to bind. As a result, the private
 * constructor only receives views that passed their null checks.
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

import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import tech.renlefen.mgp.wrapper.R;

public final class ActivityUgcSongUploadListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and no public field refers to the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout avatarSelectTitleContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView ugcSongUploadListRecycler;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ActivityUgcSongUploadListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarSelectTitleContainer, @NonNull ImageView btnBack,
      @NonNull EmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View statusBarView, @NonNull TextView tvTitle,
      @NonNull RecyclerView ugcSongUploadListRecycler) {
    this.rootView = rootView;
    this.avatarSelectTitleContainer = avatarSelectTitleContainer;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
    this.ugcSongUploadListRecycler = ugcSongUploadListRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUgcSongUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUgcSongUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the inflated layout itself, and attaching
    // happens separately below.
    View root = inflater.inflate(2131558667, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUgcSongUploadListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break out with id set to the missing view. Only a
    // full pass through every lookup reaches the return.
    missingId: {
      id = 2131362640;
      RelativeLayout avatarSelectTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectTitleContainer == null) {
        break missingId;
      }

      id = 2131363169;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131364448;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException here instead of taking the missing path.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131370366;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // This id is read from the R class, while the other ids are literal values.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131373623;
      RecyclerView ugcSongUploadListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ugcSongUploadListRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityUgcSongUploadListBinding((LinearLayout) rootView,
          avatarSelectTitleContainer, btnBack, emptyView, refreshLayout, statusBarView, tvTitle,
          ugcSongUploadListRecycler);
    }
    // id still holds the value from the lookup that broke out, and the name is resolved only on
    // this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
