/*
 * Holds typed references to the children of a LinearLayout root: an edit field, an image, an
 * empty-state view, a RecyclerView, a SmartRefreshLayout and a text view. Both inflate overloads
 * build the tree and delegate to bind. bind resolves each child by id in a fixed order and fails
 * on the first one that is absent. The container field is the root itself, so bind makes no lookup
 * for it, and the holder is only created once all six lookups succeed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class LayoutAccountBindFindFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child. bind assigns the cast root here, so this field and getRoot
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout accountBindFindFriendContainer;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imageClear;

  /**
   * Uses the app's own EmptyView type. The view under load_view must be that class, or the typed
   * assignment in bind throws ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textCancel;

  private LayoutAccountBindFindFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountBindFindFriendContainer, @NonNull EditText editSearch,
      @NonNull ImageView imageClear, @NonNull EmptyView loadView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView textCancel) {
    this.rootView = rootView;
    this.accountBindFindFriendContainer = accountBindFindFriendContainer;
    this.editSearch = editSearch;
    this.imageClear = imageClear;
    this.loadView = loadView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountBindFindFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the layout's own root rather than parent.
   * addView then attaches that root only when asked to, which needs a non-null parent.
   */
  @NonNull
  public static LayoutAccountBindFindFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131560069, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountBindFindFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException ahead of any missing-id error.
      LinearLayout accountBindFindFriendContainer = (LinearLayout) rootView;

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.image_clear;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // This id comes from the SUD game wrapper library's resources.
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

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // The root is cast a second time here. This cannot fail, because the same cast already
      // succeeded at the top of the block.
      return new LayoutAccountBindFindFriendBinding((LinearLayout) rootView,
          accountBindFindFriendContainer, editSearch, imageClear, loadView, recyclerView,
          refreshLayout, textCancel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
