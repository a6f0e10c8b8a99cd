/*
 * Binds one inflated layout whose root must be a FrameLayout and exposes nine of its child views
 * as final fields. inflate builds the tree from a layout resource and hands its root to bind. bind
 * finds each child by ID in a fixed order and stops at the first one missing. The private
 * constructor is reached only when all nine were found, so a binding never holds a null view.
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

public final class ActivityReceiveRegressRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, as is imageView15, so callers get only View methods here unless they
   * cast.
   */
  @NonNull
  public final View imageView14;

  @NonNull
  public final View imageView15;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final TextView loginGuideRecommendText;

  @NonNull
  public final ImageView loginGuideRewardBg;

  @NonNull
  public final FrameLayout regressRewardContainer;

  @NonNull
  public final TextView regressRewardContent;

  /**
   * A ConstraintLayout rather than a text or image view. Any click handling or child access on it
   * goes through this container.
   */
  @NonNull
  public final ConstraintLayout regressRewardReceive;

  @NonNull
  public final TextView regressRewardTitle;

  private ActivityReceiveRegressRewardBinding(@NonNull FrameLayout rootView,
      @NonNull View imageView14, @NonNull View imageView15, @NonNull LinearLayout llTitleContainer,
      @NonNull TextView loginGuideRecommendText, @NonNull ImageView loginGuideRewardBg,
      @NonNull FrameLayout regressRewardContainer, @NonNull TextView regressRewardContent,
      @NonNull ConstraintLayout regressRewardReceive, @NonNull TextView regressRewardTitle) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.llTitleContainer = llTitleContainer;
    this.loginGuideRecommendText = loginGuideRecommendText;
    this.loginGuideRewardBg = loginGuideRewardBg;
    this.regressRewardContainer = regressRewardContainer;
    this.regressRewardContent = regressRewardContent;
    this.regressRewardReceive = regressRewardReceive;
    this.regressRewardTitle = regressRewardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveRegressRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places getRoot() into its own
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveRegressRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attachToRoot is false, and addView below then
    // attaches it. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558614, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveRegressRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching. On the first null result the break leaves id holding
    // exactly the ID that failed, and the later steps never run.
    missingId: {
      id = 2131365863;
      View imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = 2131365864;
      View imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = 2131368099;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = 2131368188;
      TextView loginGuideRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (loginGuideRecommendText == null) {
        break missingId;
      }

      id = 2131368189;
      ImageView loginGuideRewardBg = ViewBindings.findChildViewById(rootView, id);
      if (loginGuideRewardBg == null) {
        break missingId;
      }

      id = 2131370390;
      FrameLayout regressRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardContainer == null) {
        break missingId;
      }

      id = 2131370391;
      TextView regressRewardContent = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardContent == null) {
        break missingId;
      }

      id = 2131370392;
      ConstraintLayout regressRewardReceive = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardReceive == null) {
        break missingId;
      }

      id = 2131370408;
      TextView regressRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (regressRewardTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. rootView is cast to FrameLayout, which
      // throws if the inflated root is another type.
      return new ActivityReceiveRegressRewardBinding((FrameLayout) rootView, imageView14,
          imageView15, llTitleContainer, loginGuideRecommendText, loginGuideRewardBg,
          regressRewardContainer, regressRewardContent, regressRewardReceive, regressRewardTitle);
    }
    // Converts the failed ID, for example 2131368099 if llTitleContainer is missing, into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
