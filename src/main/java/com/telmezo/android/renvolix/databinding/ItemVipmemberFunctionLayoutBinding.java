/*
 * Inflates item_vipmember_function_layout, or binds a tree already inflated from it, and exposes a
 * RoundCornerImageView, a TextView, an ImageView and two Guidelines as final fields. The path runs
 * from inflate to bind to the private constructor. bind either returns a fully filled binding or
 * throws, so a caller never receives a partly filled one.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemVipmemberFunctionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView functionItemIv;

  @NonNull
  public final TextView functionItemName;

  @NonNull
  public final ImageView functionItemNew;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  private ItemVipmemberFunctionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView functionItemIv, @NonNull TextView functionItemName,
      @NonNull ImageView functionItemNew, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight) {
    this.rootView = rootView;
    this.functionItemIv = functionItemIv;
    this.functionItemName = functionItemName;
    this.functionItemNew = functionItemNew;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipmemberFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and no attaching, so the layout attributes
    // on the resource's root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipmemberFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is. inflate then returns the layout's
    // own root, which bind expects, and the addView below is the only attach.
    View root = inflater.inflate(R.layout.item_vipmember_function_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipmemberFunctionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.function_item_iv;
      // findChildViewById searches beneath rootView and returns null when nothing carries the id.
      // The assignment casts the result, so a view with this id but another class throws
      // ClassCastException instead of reaching the missing-view path.
      RoundCornerImageView functionItemIv = ViewBindings.findChildViewById(rootView, id);
      if (functionItemIv == null) {
        break missingId;
      }

      id = R.id.function_item_name;
      TextView functionItemName = ViewBindings.findChildViewById(rootView, id);
      if (functionItemName == null) {
        break missingId;
      }

      id = R.id.function_item_new;
      ImageView functionItemNew = ViewBindings.findChildViewById(rootView, id);
      if (functionItemNew == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      // The root is cast only after all five views are found, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemVipmemberFunctionLayoutBinding((ConstraintLayout) rootView, functionItemIv,
          functionItemName, functionItemNew, guideLeft, guideRight);
    }
    // id still holds the first failed lookup; for example, it holds function_item_new if both that
    // view and guide_right are missing. getResourceName turns it into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
