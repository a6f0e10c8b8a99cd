/*
 * Wraps the view_ktv_avatar_action layout so callers reach its image, label and divider children
 * through typed fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind resolves every child once and either returns a complete binding
 * or throws, so no field is ever null. The object only holds references into that tree.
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

public final class ViewKtvAvatarActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final TextView actionName;

  /**
   * This is the root itself: bind stores the cast root view here, so actionRoot and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout actionRoot;

  @NonNull
  public final View actionSplit;

  private ViewKtvAvatarActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIv, @NonNull TextView actionName,
      @NonNull ConstraintLayout actionRoot, @NonNull View actionSplit) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.actionName = actionName;
    this.actionRoot = actionRoot;
    this.actionSplit = actionSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKtvAvatarActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKtvAvatarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added, so the parent can still supply layout params
    // during inflation while the binding's root stays the inflated view rather than the parent.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_ktv_avatar_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKtvAvatarActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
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

      // The cast runs before action_split is checked, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-id error.
      ConstraintLayout actionRoot = (ConstraintLayout) rootView;

      id = R.id.action_split;
      View actionSplit = ViewBindings.findChildViewById(rootView, id);
      if (actionSplit == null) {
        break missingId;
      }

      return new ViewKtvAvatarActionBinding((ConstraintLayout) rootView, actionIv, actionName,
          actionRoot, actionSplit);
    }
    // id still holds the last id tried, so the message names the first absent child, in the form
    // package:id/action_split.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
