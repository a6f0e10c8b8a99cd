/*
 * Binds the activity_debug_landscape_settings layout, whose ConstraintLayout root is also exposed
 * as flDebugSettings, together with a divider view, a FrameLayout container and a Toolbar found by
 * ID. bind checks the divider, takes the root as flDebugSettings, and then checks the container
 * and the toolbar. It creates the binding only when all lookups succeed; a missing view raises a
 * NullPointerException carrying its resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityDebugLandscapeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Same object as rootView; bind fills both from the root view.
   */
  @NonNull
  public final ConstraintLayout flDebugSettings;

  @NonNull
  public final FrameLayout flSettingsContainer;

  @NonNull
  public final Toolbar settingToolbar;

  private ActivityDebugLandscapeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ConstraintLayout flDebugSettings,
      @NonNull FrameLayout flSettingsContainer, @NonNull Toolbar settingToolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.flDebugSettings = flDebugSettings;
    this.flSettingsContainer = flSettingsContainer;
    this.settingToolbar = settingToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLandscapeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLandscapeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true the root is added by addView below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_debug_landscape_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLandscapeSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID lookup. Because this comes after the divider check,
      // a missing divider is reported even when the root is not a ConstraintLayout; otherwise a
      // wrong root type throws ClassCastException here.
      ConstraintLayout flDebugSettings = (ConstraintLayout) rootView;

      id = R.id.fl_settings_container;
      FrameLayout flSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSettingsContainer == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      Toolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      // rootView and flDebugSettings receive the same ConstraintLayout.
      return new ActivityDebugLandscapeSettingsBinding((ConstraintLayout) rootView, divider,
          flDebugSettings, flSettingsContainer, settingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
