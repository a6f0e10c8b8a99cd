/*
 * Holds the views of the fragment_sing_save_new layout, with a FrameLayout as root, as typed,
 * non-null fields. inflate builds the view tree and passes it to bind. bind can also take a tree
 * that already exists. bind looks up nine child views by id and stops at the first one it cannot
 * find. One of the nine is the root of an included layout. That view is wrapped in its own
 * ItemWidgetSingSaveBinding, so its inner views are reached through that nested binding rather
 * than through fields here.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSingSaveNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout recContainer;

  @NonNull
  public final RecyclerView recRecyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView saveLimitShare;

  @NonNull
  public final TextView saveTxtCheck;

  @NonNull
  public final TextView saveTxtUpload;

  /**
   * Nested binding for the included sing_save_widget layout, which gives access to the views
   * inside it.
   */
  @NonNull
  public final ItemWidgetSingSaveBinding singSaveWidget;

  /**
   * Private, so instances exist only after bind has found every view and built the nested binding.
   */
  private FragmentSingSaveNewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull EmptyView emptyView,
      @NonNull LinearLayout recContainer, @NonNull RecyclerView recRecyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView saveLimitShare,
      @NonNull TextView saveTxtCheck, @NonNull TextView saveTxtUpload,
      @NonNull ItemWidgetSingSaveBinding singSaveWidget) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.emptyView = emptyView;
    this.recContainer = recContainer;
    this.recRecyclerview = recRecyclerview;
    this.refreshLayout = refreshLayout;
    this.saveLimitShare = saveLimitShare;
    this.saveTxtCheck = saveTxtCheck;
    this.saveTxtUpload = saveTxtUpload;
    this.singSaveWidget = singSaveWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingSaveNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets neither layout params nor attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingSaveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to addView below. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sing_save_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingSaveNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of the block with id still set to the missing view. The nine
    // lookups run in alphabetical id order, from bottom_container to sing_save_widget. If
    // empty_view and save_txt_upload were both missing, only empty_view would be reported.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rec_container;
      LinearLayout recContainer = ViewBindings.findChildViewById(rootView, id);
      if (recContainer == null) {
        break missingId;
      }

      id = R.id.rec_recyclerview;
      RecyclerView recRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recRecyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.save_limit_share;
      TextView saveLimitShare = ViewBindings.findChildViewById(rootView, id);
      if (saveLimitShare == null) {
        break missingId;
      }

      id = R.id.save_txt_check;
      TextView saveTxtCheck = ViewBindings.findChildViewById(rootView, id);
      if (saveTxtCheck == null) {
        break missingId;
      }

      id = R.id.save_txt_upload;
      TextView saveTxtUpload = ViewBindings.findChildViewById(rootView, id);
      if (saveTxtUpload == null) {
        break missingId;
      }

      id = R.id.sing_save_widget;
      // The included layout's root is fetched as a plain View because its typed access comes from
      // the nested binding built next.
      View singSaveWidget = ViewBindings.findChildViewById(rootView, id);
      if (singSaveWidget == null) {
        break missingId;
      }
      // The nested binding is created only after the null check above, so it always wraps a view
      // that was found.
      ItemWidgetSingSaveBinding bindingSingSaveWidget = ItemWidgetSingSaveBinding.bind(singSaveWidget);

      // The root itself must be a FrameLayout. The cast runs only after every lookup has passed.
      return new FragmentSingSaveNewBinding((FrameLayout) rootView, bottomContainer, emptyView,
          recContainer, recRecyclerview, refreshLayout, saveLimitShare, saveTxtCheck, saveTxtUpload,
          bindingSingSaveWidget);
    }
    // The resource name of the last id tried, which is the missing one, forms the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
