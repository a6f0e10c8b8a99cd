/*
 * Binds a layout that pairs a FrameLayout content container with an AppCompat Toolbar holding a
 * back image, a right-hand image button and a title, all under a LinearLayout root. inflate
 * creates the tree and passes its root to bind. bind looks up the six required views by ID in
 * order and only then calls the private constructor. A missing view makes bind throw a
 * NullPointerException with that view's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a FrameLayout. The binding itself adds nothing to it.
   */
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final View statusBarView;

  /**
   * androidx.appcompat Toolbar, so the toolbar ID must inflate to that class or a subclass, not a
   * plain layout.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout listContainer,
      @NonNull View statusBarView, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarRightBtn, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarRightBtn = toolbarRightBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value. The parent only supplies
    // LayoutParams, and the root is attached in the next step when requested.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set, so the code after the block runs only for a
    // missing view.
    missingId: {
      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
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

      // toolbar_right_btn is also required, so the layout must contain it for bind to succeed.
      id = R.id.toolbar_right_btn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityListBinding((LinearLayout) rootView, listContainer, statusBarView,
          toolbar, toolbarBack, toolbarRightBtn, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
