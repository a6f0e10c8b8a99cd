/*
 * Wraps one inflated layout, rooted in a ConstraintLayout, as an object whose public fields point
 * at its child views, so callers reach them without repeated id lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each required child by id in a fixed
 * order and either constructs the binding or throws, naming the first id it could not find.
 * Nothing is cached or shared: each call creates a fresh binding over whatever view it is given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the private constructor, and only after every lookup has succeeded, so no field
 * of a live instance is null.
 */
public final class LayoutMomentRecommendUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemMomentFriendRecommendEmpty;

  /**
   * Refers to the same object as rootView, because the layout's root itself carries this id.
   */
  @NonNull
  public final ConstraintLayout itemMomentFriendRecommendLayout;

  @NonNull
  public final RecyclerView itemMomentFriendRecommendList;

  @NonNull
  public final TextView itemMomentFriendRecommendTitle;

  @NonNull
  public final TextView itemMomentFriendRecommendUpdate;

  @NonNull
  public final ImageView itemMomentFriendRecommendUpdateIc;

  private LayoutMomentRecommendUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemMomentFriendRecommendEmpty,
      @NonNull ConstraintLayout itemMomentFriendRecommendLayout,
      @NonNull RecyclerView itemMomentFriendRecommendList,
      @NonNull TextView itemMomentFriendRecommendTitle,
      @NonNull TextView itemMomentFriendRecommendUpdate,
      @NonNull ImageView itemMomentFriendRecommendUpdateIc) {
    this.rootView = rootView;
    this.itemMomentFriendRecommendEmpty = itemMomentFriendRecommendEmpty;
    this.itemMomentFriendRecommendLayout = itemMomentFriendRecommendLayout;
    this.itemMomentFriendRecommendList = itemMomentFriendRecommendList;
    this.itemMomentFriendRecommendTitle = itemMomentFriendRecommendTitle;
    this.itemMomentFriendRecommendUpdate = itemMomentFriendRecommendUpdate;
    this.itemMomentFriendRecommendUpdateIc = itemMomentFriendRecommendUpdateIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMomentRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater returns the new root instead of parent.
    // parent is still passed so the root gets layout params suited to it, and attaching happens on
    // the next lines.
    View root = inflater.inflate(2131560196, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentRecommendUserBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported when that child is missing.
    int id;
    // Any failed lookup breaks out of this block to the error lines after it, with id still
    // holding the id that failed; full success returns from inside the block.
    missingId: {
      id = 2131366463;
      TextView itemMomentFriendRecommendEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMomentFriendRecommendEmpty == null) {
        break missingId;
      }

      // No lookup is made and id is not changed, since the root is this view; a root of another
      // type throws ClassCastException here.
      ConstraintLayout itemMomentFriendRecommendLayout = (ConstraintLayout) rootView;

      id = 2131366465;
      RecyclerView itemMomentFriendRecommendList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemMomentFriendRecommendList == null) {
        break missingId;
      }

      id = 2131366466;
      TextView itemMomentFriendRecommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMomentFriendRecommendTitle == null) {
        break missingId;
      }

      id = 2131366467;
      TextView itemMomentFriendRecommendUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemMomentFriendRecommendUpdate == null) {
        break missingId;
      }

      id = 2131366468;
      ImageView itemMomentFriendRecommendUpdateIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMomentFriendRecommendUpdateIc == null) {
        break missingId;
      }

      return new LayoutMomentRecommendUserBinding((ConstraintLayout) rootView,
          itemMomentFriendRecommendEmpty, itemMomentFriendRecommendLayout,
          itemMomentFriendRecommendList, itemMomentFriendRecommendTitle,
          itemMomentFriendRecommendUpdate, itemMomentFriendRecommendUpdateIc);
    }
    // For example, if the title lookup returns null, id holds the title's id, set just before that
    // lookup, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
