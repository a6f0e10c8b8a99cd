/*
 * Gives typed access to nine required child views of a screen with a toolbar, a SwipeRecyclerView
 * list, a description text and a bottom button area. Most ids are literal ints from this module.
 * The title container and toolbar title ids come from the R classes of two other modules, so the
 * layout must use those shared ids. inflate produces the root, and bind looks up each id in order,
 * throwing on the first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityDynamicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomBtn;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final TextView desc;

  /**
   * Looked up as a SwipeRecyclerView here, while the privacy setting binding looks up the same id
   * as a plain RecyclerView.
   */
  @NonNull
  public final SwipeRecyclerView recycler;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityDynamicListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomBtn, @NonNull FrameLayout bottomContainer, @NonNull TextView desc,
      @NonNull SwipeRecyclerView recycler, @NonNull View statusBarView,
      @NonNull RelativeLayout titleContainer, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarRightBtn, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomBtn = bottomBtn;
    this.bottomContainer = bottomContainer;
    this.desc = desc;
    this.recycler = recycler;
    this.statusBarView = statusBarView;
    this.titleContainer = titleContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarRightBtn = toolbarRightBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is returned unattached and without layout params from a parent.
   */
  @NonNull
  public static ActivityDynamicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // what bind needs; the attach is done below and requires a non-null parent.
    View root = inflater.inflate(2131558503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null ends the block so the exception reports that
   * view's id. For example, if both desc and toolbarTitle are missing, only desc is named.
   */
  @NonNull
  public static ActivityDynamicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362947;
      TextView bottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtn == null) {
        break missingId;
      }

      id = 2131362951;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = 2131364016;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = 2131370323;
      SwipeRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Resolved through the basic module's R class rather than a literal, so this lookup follows
      // whatever id that module assigns to title_container.
      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = 2131372571;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = 2131372587;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      // Taken from a second module's R class by its fully qualified name, because the simple name
      // R is already imported from com.telmezo.basic.
      id = tech.renlefen.mgp.wrapper.R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a RelativeLayout.
      return new ActivityDynamicListBinding((RelativeLayout) rootView, bottomBtn, bottomContainer,
          desc, recycler, statusBarView, titleContainer, toolbarBack, toolbarRightBtn, toolbarTitle);
    }
    // getResourceName maps the failing id back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
