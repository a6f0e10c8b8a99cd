/*
 * Binds an item layout holding an image and three texts under a ConstraintLayout root, and also
 * exposes that root as livePullNewRoot. bind resolves the four children by id and the root by a
 * cast, then constructs the binding. Both inflate overloads end in bind, so every field is
 * non-null on any instance.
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

public final class ItemLivePullNewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView livePullNewIv;

  @NonNull
  public final TextView livePullNewName;

  /**
   * The same instance as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout livePullNewRoot;

  @NonNull
  public final TextView livePullNewTag;

  @NonNull
  public final TextView livePullNewTime;

  private ItemLivePullNewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView livePullNewIv, @NonNull TextView livePullNewName,
      @NonNull ConstraintLayout livePullNewRoot, @NonNull TextView livePullNewTag,
      @NonNull TextView livePullNewTime) {
    this.rootView = rootView;
    this.livePullNewIv = livePullNewIv;
    this.livePullNewName = livePullNewName;
    this.livePullNewRoot = livePullNewRoot;
    this.livePullNewTag = livePullNewTag;
    this.livePullNewTime = livePullNewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivePullNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePullNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_pull_new_layout, parent, false);
    // A parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePullNewLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.live_pull_new_iv;
      ImageView livePullNewIv = ViewBindings.findChildViewById(rootView, id);
      if (livePullNewIv == null) {
        break missingId;
      }

      id = R.id.live_pull_new_name;
      TextView livePullNewName = ViewBindings.findChildViewById(rootView, id);
      if (livePullNewName == null) {
        break missingId;
      }

      // The root is taken as given rather than found by id. Because this cast sits between
      // lookups, a root of the wrong type with live_pull_new_iv missing reports that id. With the
      // image and name present, it throws ClassCastException before tag and time are checked.
      ConstraintLayout livePullNewRoot = (ConstraintLayout) rootView;

      id = R.id.live_pull_new_tag;
      TextView livePullNewTag = ViewBindings.findChildViewById(rootView, id);
      if (livePullNewTag == null) {
        break missingId;
      }

      id = R.id.live_pull_new_time;
      TextView livePullNewTime = ViewBindings.findChildViewById(rootView, id);
      if (livePullNewTime == null) {
        break missingId;
      }

      // This repeats the earlier cast on the same object, so rootView and livePullNewRoot hold one
      // reference.
      return new ItemLivePullNewLayoutBinding((ConstraintLayout) rootView, livePullNewIv,
          livePullNewName, livePullNewRoot, livePullNewTag, livePullNewTime);
    }
    // The name of the first missing id goes into the message, for example one ending in
    // id/live_pull_new_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
