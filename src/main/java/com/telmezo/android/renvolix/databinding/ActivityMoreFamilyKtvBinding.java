/*
 * Holds typed references to six required views of one layout whose root is a LinearLayout. inflate
 * builds the tree unattached, adds it to the parent only on request, and passes the new root to
 * bind. bind looks up each id in order and stops at the first one that is missing, then throws a
 * NullPointerException carrying that id's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import tech.renlefen.mgp.wrapper.R;

public final class ActivityMoreFamilyKtvBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView moreFamilyRecyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  private ActivityMoreFamilyKtvBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView moreFamilyRecyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View statusBarView,
      @NonNull RelativeLayout toolbar, @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.moreFamilyRecyclerview = moreFamilyRecyclerview;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreFamilyKtvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreFamilyKtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, which bind needs; attaching
    // happens below, and parent must then be non-null.
    View root = inflater.inflate(2131558589, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreFamilyKtvBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the code after the block can name the view that was not found.
    int id;
    missingId: {
      id = 2131364448;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131368933;
      RecyclerView moreFamilyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (moreFamilyRecyclerview == null) {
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

      // This id comes from R.id.toolbar of the imported R class rather than a literal like the
      // other lookups; the view found under it must be a RelativeLayout, or the assignment throws
      // ClassCastException.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131372571;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, and the cast needs the root to be a
      // LinearLayout.
      return new ActivityMoreFamilyKtvBinding((LinearLayout) rootView, emptyView,
          moreFamilyRecyclerview, refreshLayout, statusBarView, toolbar, toolbarBack);
    }
    // id still holds the value of the failed lookup, for example R.id.toolbar when that view is
    // missing, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
