/*
 * Binds a frame-rooted layout that holds a SmartRefreshLayout, an empty-state TextView and a
 * RecyclerView. The inflate overloads create the layout, and bind looks up each required child by
 * ID, failing with the missing ID's resource name if any is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds direct references to the layout's three required child views, so callers avoid repeated
 * lookups.
 */
public final class FragmentLoungeGiftRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final RecyclerView usersRv;

  private FragmentLoungeGiftRankBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvEmpty,
      @NonNull RecyclerView usersRv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
    this.usersRv = usersRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoungeGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoungeGiftRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. attachToParent set to true
    // therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_lounge_gift_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoungeGiftRankBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before checking, so breaking out of the block leaves id set to the
    // first view not found. The error message below uses that ID.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.usersRv;
      RecyclerView usersRv = ViewBindings.findChildViewById(rootView, id);
      if (usersRv == null) {
        break missingId;
      }

      return new FragmentLoungeGiftRankBinding((FrameLayout) rootView, refreshLayout, tvEmpty,
          usersRv);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
