/*
 * Binds the views of ktv_box_level_layout, which are inflated into a container the caller supplies
 * instead of under a root of their own. The single inflate overload adds the layout's views to
 * parent and then calls bind on parent, so parent becomes the binding's root and the eleven
 * children are looked up beneath it. Unlike the other bindings here, the root is typed as plain
 * View and is never cast. bind therefore accepts any view whose descendants carry the required
 * IDs.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * The fields are final and filled only after bind has found every child, so each one is non-null
 * for the life of the instance.
 */
public final class KtvBoxLevelLayoutBinding implements ViewBinding {
  /**
   * Holds the caller's parent container, not a view created by this layout, and is returned
   * unchanged by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView boxLevelCurrent;

  @NonNull
  public final ImageView boxLevelNext;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View boxLevelView;

  @NonNull
  public final TextView boxTvFractionDesc;

  @NonNull
  public final TextView boxTvLevelCurrent;

  @NonNull
  public final TextView boxTvLevelFull;

  @NonNull
  public final TextView boxTvLevelFullSub;

  @NonNull
  public final TextView boxTvLevelNext;

  @NonNull
  public final View boxTvProgress1;

  @NonNull
  public final ImageView boxTvProgress2;

  @NonNull
  public final TextView boxTvProgressDesc;

  private KtvBoxLevelLayoutBinding(@NonNull View rootView, @NonNull ImageView boxLevelCurrent,
      @NonNull ImageView boxLevelNext, @NonNull View boxLevelView,
      @NonNull TextView boxTvFractionDesc, @NonNull TextView boxTvLevelCurrent,
      @NonNull TextView boxTvLevelFull, @NonNull TextView boxTvLevelFullSub,
      @NonNull TextView boxTvLevelNext, @NonNull View boxTvProgress1,
      @NonNull ImageView boxTvProgress2, @NonNull TextView boxTvProgressDesc) {
    this.rootView = rootView;
    this.boxLevelCurrent = boxLevelCurrent;
    this.boxLevelNext = boxLevelNext;
    this.boxLevelView = boxLevelView;
    this.boxTvFractionDesc = boxTvFractionDesc;
    this.boxTvLevelCurrent = boxTvLevelCurrent;
    this.boxTvLevelFull = boxTvLevelFull;
    this.boxTvLevelFullSub = boxTvLevelFullSub;
    this.boxTvLevelNext = boxTvLevelNext;
    this.boxTvProgress1 = boxTvProgress1;
    this.boxTvProgress2 = boxTvProgress2;
    this.boxTvProgressDesc = boxTvProgressDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvBoxLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract explicitly, so a null parent fails here with the parameter's
    // name instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent immediately, which is why no
    // attach flag is offered; calling this twice on the same parent adds the views a second time.
    inflater.inflate(R.layout.ktv_box_level_layout, parent);
    // Binds parent itself; with a non-null root the inflater attaches the views and returns that
    // same root, so parent is the tree that contains them.
    return bind(parent);
  }

  /**
   * rootView is normally the container passed to inflate; a view with no children makes the first
   * lookup return null and leads to the exception.
   */
  @NonNull
  public static KtvBoxLevelLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this label skips the return and goes to the error path, with id holding the
    // ID whose lookup failed.
    missingId: {
      id = R.id.box_level_current;
      ImageView boxLevelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (boxLevelCurrent == null) {
        break missingId;
      }

      id = R.id.box_level_next;
      ImageView boxLevelNext = ViewBindings.findChildViewById(rootView, id);
      if (boxLevelNext == null) {
        break missingId;
      }

      id = R.id.box_level_view;
      View boxLevelView = ViewBindings.findChildViewById(rootView, id);
      if (boxLevelView == null) {
        break missingId;
      }

      id = R.id.box_tv_fraction_desc;
      TextView boxTvFractionDesc = ViewBindings.findChildViewById(rootView, id);
      if (boxTvFractionDesc == null) {
        break missingId;
      }

      id = R.id.box_tv_level_current;
      TextView boxTvLevelCurrent = ViewBindings.findChildViewById(rootView, id);
      if (boxTvLevelCurrent == null) {
        break missingId;
      }

      id = R.id.box_tv_level_full;
      TextView boxTvLevelFull = ViewBindings.findChildViewById(rootView, id);
      if (boxTvLevelFull == null) {
        break missingId;
      }

      id = R.id.box_tv_level_full_sub;
      TextView boxTvLevelFullSub = ViewBindings.findChildViewById(rootView, id);
      if (boxTvLevelFullSub == null) {
        break missingId;
      }

      id = R.id.box_tv_level_next;
      TextView boxTvLevelNext = ViewBindings.findChildViewById(rootView, id);
      if (boxTvLevelNext == null) {
        break missingId;
      }

      id = R.id.box_tv_progress_1;
      View boxTvProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (boxTvProgress1 == null) {
        break missingId;
      }

      id = R.id.box_tv_progress_2;
      ImageView boxTvProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (boxTvProgress2 == null) {
        break missingId;
      }

      id = R.id.box_tv_progress_desc;
      TextView boxTvProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (boxTvProgressDesc == null) {
        break missingId;
      }

      // rootView is stored without a cast, matching the View-typed field, so any container type
      // works here.
      return new KtvBoxLevelLayoutBinding(rootView, boxLevelCurrent, boxLevelNext, boxLevelView,
          boxTvFractionDesc, boxTvLevelCurrent, boxTvLevelFull, boxTvLevelFullSub, boxTvLevelNext,
          boxTvProgress1, boxTvProgress2, boxTvProgressDesc);
    }
    // Example: if box_tv_level_full is missing, the five lookups before it pass, id holds
    // R.id.box_tv_level_full, and the message names it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
