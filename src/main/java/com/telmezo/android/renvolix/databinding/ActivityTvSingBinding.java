/*
 * View binding for a screen whose root is a ConstraintLayout. bind looks up ten required child
 * views by id and throws a NullPointerException that names the first one missing. The inflate
 * overloads inflate the layout unattached, add it to the parent only when asked, and then pass the
 * root to bind, so every instance comes from bind. The root is exposed both through getRoot and as
 * tvRoot, which hold the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tech.renlefen.mgp.wrapper.R;

public final class ActivityTvSingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final FrameLayout searchFragContainer;

  @NonNull
  public final LinearLayout singControlContainer;

  @NonNull
  public final ImageView singControlIv;

  @NonNull
  public final LinearLayout singSwitchContainer;

  @NonNull
  public final ImageView singSwitchIv;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Same object as rootView, because bind casts rootView for both.
   */
  @NonNull
  public final ConstraintLayout tvRoot;

  /**
   * Private, so bind is the only path that creates an instance, and it does so only after every
   * view has passed its null check.
   */
  private ActivityTvSingBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull FrameLayout fragContainer, @NonNull FrameLayout searchFragContainer,
      @NonNull LinearLayout singControlContainer, @NonNull ImageView singControlIv,
      @NonNull LinearLayout singSwitchContainer, @NonNull ImageView singSwitchIv,
      @NonNull View statusBarView, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle, @NonNull ConstraintLayout tvRoot) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.fragContainer = fragContainer;
    this.searchFragContainer = searchFragContainer;
    this.singControlContainer = singControlContainer;
    this.singControlIv = singControlIv;
    this.singSwitchContainer = singSwitchContainer;
    this.singSwitchIv = singSwitchIv;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.tvRoot = tvRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvSingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout's
    // own root and not the parent. The parent is still used to build layout params.
    View root = inflater.inflate(2131558666, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvSingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next one. Any break skips the return and goes to
    // the error path, with id still holding the value of the lookup that failed.
    missingId: {
      id = 2131362946;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = 2131365103;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException on assignment instead of being reported as missing.
      FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = 2131370864;
      FrameLayout searchFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFragContainer == null) {
        break missingId;
      }

      id = 2131371322;
      LinearLayout singControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (singControlContainer == null) {
        break missingId;
      }

      id = 2131371343;
      ImageView singControlIv = ViewBindings.findChildViewById(rootView, id);
      if (singControlIv == null) {
        break missingId;
      }

      id = 2131371503;
      LinearLayout singSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (singSwitchContainer == null) {
        break missingId;
      }

      id = 2131371504;
      ImageView singSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (singSwitchIv == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131372571;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // This id is read from the R class, while the other ids are written as literal values.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root needs no lookup, and the cast throws ClassCastException if the inflated root is
      // not a ConstraintLayout.
      ConstraintLayout tvRoot = (ConstraintLayout) rootView;

      return new ActivityTvSingBinding((ConstraintLayout) rootView, bottomBg, fragContainer,
          searchFragContainer, singControlContainer, singControlIv, singSwitchContainer, singSwitchIv,
          statusBarView, toolbarBack, toolbarTitle, tvRoot);
    }
    // Reached only through a break, so id belongs to the lookup that returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
