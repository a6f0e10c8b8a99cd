/*
 * Holds typed references to the views of the view_live_sing_control_menu layout, whose root is a
 * ConstraintLayout. inflate creates the layout detached and optionally adds it to a parent, then
 * bind looks up the icon and name children. The root itself doubles as actionRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewLiveSingControlMenuBinding implements ViewBinding {
  /**
   * Same object as actionRoot; both fields are set from the one rootView in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final TextView actionName;

  @NonNull
  public final ConstraintLayout actionRoot;

  private ViewLiveSingControlMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIv, @NonNull TextView actionName,
      @NonNull ConstraintLayout actionRoot) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.actionName = actionName;
    this.actionRoot = actionRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static ViewLiveSingControlMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveSingControlMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled below through addView, so inflate always
    // returns the layout root and not the parent. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_sing_control_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveSingControlMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_iv;
      ImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.action_name;
      TextView actionName = ViewBindings.findChildViewById(rootView, id);
      if (actionName == null) {
        break missingId;
      }

      // The root view is cast rather than looked up, so bind throws ClassCastException if it is
      // handed a view that is not a ConstraintLayout.
      ConstraintLayout actionRoot = (ConstraintLayout) rootView;

      return new ViewLiveSingControlMenuBinding((ConstraintLayout) rootView, actionIv, actionName,
          actionRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
