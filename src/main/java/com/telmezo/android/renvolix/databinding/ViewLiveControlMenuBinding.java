/*
 * Binds a ConstraintLayout-rooted layout with an image, a name text, a count text, a group, a
 * triangle image and three plain views. inflate builds the root, attaches it only on request and
 * calls bind. bind resolves eight children by id in field order and also exposes the root as
 * actionRoot. A missing child ends bind with a NullPointerException that names it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class ViewLiveControlMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final TextView actionName;

  /**
   * Refers to the same ConstraintLayout as rootView and getRoot, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout actionRoot;

  @NonNull
  public final TextView anchorSetMsgUnreadCount;

  @NonNull
  public final View normalSplit;

  /**
   * A Group only applies visibility to the views it references; it has no children of its own.
   */
  @NonNull
  public final Group selectedGroup;

  @NonNull
  public final ImageView triangle;

  @NonNull
  public final View view2;

  @NonNull
  public final View view21;

  private ViewLiveControlMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIv, @NonNull TextView actionName,
      @NonNull ConstraintLayout actionRoot, @NonNull TextView anchorSetMsgUnreadCount,
      @NonNull View normalSplit, @NonNull Group selectedGroup, @NonNull ImageView triangle,
      @NonNull View view2, @NonNull View view21) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.actionName = actionName;
    this.actionRoot = actionRoot;
    this.anchorSetMsgUnreadCount = anchorSetMsgUnreadCount;
    this.normalSplit = normalSplit;
    this.selectedGroup = selectedGroup;
    this.triangle = triangle;
    this.view2 = view2;
    this.view21 = view21;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveControlMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveControlMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout parameters here, and the attach step below is done by hand.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131560715, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveControlMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362021;
      ImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = 2131362024;
      TextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it needs no id. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups.
      ConstraintLayout actionRoot = (ConstraintLayout) rootView;

      id = 2131362229;
      TextView anchorSetMsgUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (anchorSetMsgUnreadCount == null) {
        break missingId;
      }

      id = 2131369232;
      View normalSplit = ViewBindings.findChildViewById(rootView, id);
      if (normalSplit == null) {
        break missingId;
      }

      id = 2131370997;
      Group selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than a literal; lookup and error reporting
      // treat it like the others.
      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this id is accepted.
      id = 2131373992;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = 2131373994;
      View view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      return new ViewLiveControlMenuBinding((ConstraintLayout) rootView, actionIv, actionName,
          actionRoot, anchorSetMsgUnreadCount, normalSplit, selectedGroup, triangle, view2,
          view21);
    }
    // Turns the id of the first missing view into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
