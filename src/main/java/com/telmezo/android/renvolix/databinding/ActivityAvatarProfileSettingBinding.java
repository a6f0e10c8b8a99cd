/*
 * Binds the activity_avatar_profile_setting layout, a ConstraintLayout root with thirteen child
 * views. These are three plain Views, three FrameLayouts, a ConstraintLayout, a KaraSwitch, three
 * TextViews, a FrameLayout toolbar and an ImageView. Both inflate overloads end in bind. bind
 * finds each view by id in the order the fields are declared, and either builds the instance or
 * throws at the first view it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class ActivityAvatarProfileSettingBinding implements ViewBinding {
  /**
   * The layout root, taken from the tree given to bind rather than looked up, and returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicatorLeft;

  @NonNull
  public final View indicatorRight;

  @NonNull
  public final FrameLayout profileIndicator;

  @NonNull
  public final FrameLayout profilePager;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View switchAvatarDivider;

  @NonNull
  public final ConstraintLayout switchAvatarEffect;

  /**
   * Typed as KaraSwitch, so the layout must declare that class under this id, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final KaraSwitch switchAvatarEffectBtn;

  @NonNull
  public final TextView switchAvatarEffectHint;

  @NonNull
  public final TextView switchAvatarEffectTitle;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so only bind creates instances, after every view is found. Several parameters are
   * plain View, FrameLayout or TextView, so a wrong argument order would compile without error and
   * mix up the fields.
   */
  private ActivityAvatarProfileSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicatorLeft, @NonNull View indicatorRight,
      @NonNull FrameLayout profileIndicator, @NonNull FrameLayout profilePager,
      @NonNull View statusBarView, @NonNull View switchAvatarDivider,
      @NonNull ConstraintLayout switchAvatarEffect, @NonNull KaraSwitch switchAvatarEffectBtn,
      @NonNull TextView switchAvatarEffectHint, @NonNull TextView switchAvatarEffectTitle,
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.indicatorLeft = indicatorLeft;
    this.indicatorRight = indicatorRight;
    this.profileIndicator = profileIndicator;
    this.profilePager = profilePager;
    this.statusBarView = statusBarView;
    this.switchAvatarDivider = switchAvatarDivider;
    this.switchAvatarEffect = switchAvatarEffect;
    this.switchAvatarEffectBtn = switchAvatarEffectBtn;
    this.switchAvatarEffectHint = switchAvatarEffectHint;
    this.switchAvatarEffectTitle = switchAvatarEffectTitle;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarProfileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, leaving the root unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarProfileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater; attaching, when requested, is done by addView
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_avatar_profile_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarProfileSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.indicatorLeft;
      View indicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLeft == null) {
        break missingId;
      }

      id = R.id.indicatorRight;
      View indicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRight == null) {
        break missingId;
      }

      // The ids profile_indicator and profile_pager fill profileIndicator and profilePager, and
      // both views must be FrameLayout instances.
      id = R.id.profile_indicator;
      FrameLayout profileIndicator = ViewBindings.findChildViewById(rootView, id);
      if (profileIndicator == null) {
        break missingId;
      }

      id = R.id.profile_pager;
      FrameLayout profilePager = ViewBindings.findChildViewById(rootView, id);
      if (profilePager == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.switchAvatarDivider;
      View switchAvatarDivider = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatarDivider == null) {
        break missingId;
      }

      id = R.id.switchAvatarEffect;
      ConstraintLayout switchAvatarEffect = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatarEffect == null) {
        break missingId;
      }

      id = R.id.switchAvatarEffectBtn;
      // The lookup result is cast to KaraSwitch when it is assigned. If the view under this id has
      // another class, the cast throws ClassCastException before the null check runs.
      KaraSwitch switchAvatarEffectBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatarEffectBtn == null) {
        break missingId;
      }

      id = R.id.switchAvatarEffectHint;
      TextView switchAvatarEffectHint = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatarEffectHint == null) {
        break missingId;
      }

      id = R.id.switchAvatarEffectTitle;
      TextView switchAvatarEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatarEffectTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityAvatarProfileSettingBinding((ConstraintLayout) rootView, indicatorLeft,
          indicatorRight, profileIndicator, profilePager, statusBarView, switchAvatarDivider,
          switchAvatarEffect, switchAvatarEffectBtn, switchAvatarEffectHint, switchAvatarEffectTitle,
          toolbar, toolbarBack, toolbarTitle);
    }
    // getResourceName gives the full package:type/entry name of the first absent id for the
    // message, and throws Resources.NotFoundException if the id is not known.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
