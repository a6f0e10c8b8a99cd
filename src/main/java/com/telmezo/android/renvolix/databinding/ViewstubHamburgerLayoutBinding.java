/*
 * Binds a layout of three image views paired with three text views, plus title, level and number
 * texts, under a ConstraintLayout root. Both inflate overloads hand the tree to bind, which finds
 * nine children by id and throws on the first one missing. hamburgerRootView is not looked up: it
 * is the root itself, so it and getRoot() return the same object.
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

public final class ViewstubHamburgerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hamburger1;

  @NonNull
  public final ImageView hamburger2;

  @NonNull
  public final ImageView hamburger3;

  @NonNull
  public final TextView hamburgerLv;

  @NonNull
  public final TextView hamburgerNum;

  /**
   * Same instance as rootView, taken from the cast in bind rather than a child search.
   */
  @NonNull
  public final ConstraintLayout hamburgerRootView;

  @NonNull
  public final TextView hamburgerTitle;

  @NonNull
  public final TextView hamburgerTv1;

  @NonNull
  public final TextView hamburgerTv2;

  @NonNull
  public final TextView hamburgerTv3;

  /**
   * Private, so instances come only from bind. All ten fields are therefore non-null.
   */
  private ViewstubHamburgerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hamburger1, @NonNull ImageView hamburger2, @NonNull ImageView hamburger3,
      @NonNull TextView hamburgerLv, @NonNull TextView hamburgerNum,
      @NonNull ConstraintLayout hamburgerRootView, @NonNull TextView hamburgerTitle,
      @NonNull TextView hamburgerTv1, @NonNull TextView hamburgerTv2,
      @NonNull TextView hamburgerTv3) {
    this.rootView = rootView;
    this.hamburger1 = hamburger1;
    this.hamburger2 = hamburger2;
    this.hamburger3 = hamburger3;
    this.hamburgerLv = hamburgerLv;
    this.hamburgerNum = hamburgerNum;
    this.hamburgerRootView = hamburgerRootView;
    this.hamburgerTitle = hamburgerTitle;
    this.hamburgerTv1 = hamburgerTv1;
    this.hamburgerTv2 = hamburgerTv2;
    this.hamburgerTv3 = hamburgerTv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubHamburgerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubHamburgerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflater returns the layout's own root; the parent, when given,
    // only supplies layout params until the explicit add below.
    View root = inflater.inflate(R.layout.viewstub_hamburger_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubHamburgerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so leaving the block keeps id on the first missing view in
    // order hamburger_1 … hamburger_num, then hamburger_title … hamburger_tv_3.
    missingId: {
      id = R.id.hamburger_1;
      ImageView hamburger1 = ViewBindings.findChildViewById(rootView, id);
      if (hamburger1 == null) {
        break missingId;
      }

      id = R.id.hamburger_2;
      ImageView hamburger2 = ViewBindings.findChildViewById(rootView, id);
      if (hamburger2 == null) {
        break missingId;
      }

      id = R.id.hamburger_3;
      ImageView hamburger3 = ViewBindings.findChildViewById(rootView, id);
      if (hamburger3 == null) {
        break missingId;
      }

      id = R.id.hamburger_lv;
      TextView hamburgerLv = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerLv == null) {
        break missingId;
      }

      id = R.id.hamburger_num;
      TextView hamburgerNum = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerNum == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before the title and text views are searched for.
      ConstraintLayout hamburgerRootView = (ConstraintLayout) rootView;

      id = R.id.hamburger_title;
      TextView hamburgerTitle = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerTitle == null) {
        break missingId;
      }

      id = R.id.hamburger_tv_1;
      TextView hamburgerTv1 = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerTv1 == null) {
        break missingId;
      }

      id = R.id.hamburger_tv_2;
      TextView hamburgerTv2 = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerTv2 == null) {
        break missingId;
      }

      id = R.id.hamburger_tv_3;
      TextView hamburgerTv3 = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerTv3 == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already stored in
      // hamburgerRootView.
      return new ViewstubHamburgerLayoutBinding((ConstraintLayout) rootView, hamburger1, hamburger2,
          hamburger3, hamburgerLv, hamburgerNum, hamburgerRootView, hamburgerTitle, hamburgerTv1,
          hamburgerTv2, hamburgerTv3);
    }
    // For example, if only hamburger_tv_2 is absent, the first eight lookups pass and the message
    // ends with a package:id/hamburger_tv_2 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
