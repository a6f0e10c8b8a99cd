/*
 * Binds the skin settings screen's inflated layout to typed view references. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind finds each required child by
 * id and stores them all, together with the root, in one holder whose fields are set once. A
 * caller gets either a fully populated binding or an exception naming the first child that could
 * not be found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * non-null once construction succeeds.
 */
public final class ActivitySkinSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned through getRoot so the ViewBinding
   * contract yields it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView skinSetDark;

  @NonNull
  public final ImageView skinSetDarkSelected;

  @NonNull
  public final TextView skinSetLight;

  @NonNull
  public final ImageView skinSetLightSelected;

  @NonNull
  public final TextView skinSetManually;

  @NonNull
  public final TextView skinSetSystem;

  @NonNull
  public final ConstraintLayout skinSetSystemCl;

  @NonNull
  public final TextView skinSetSystemHint;

  @NonNull
  public final KaraSwitch skinSetSystemSwitch;

  @NonNull
  public final Toolbar skinSettingToolbar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View systemPushDivider;

  @NonNull
  public final View systemPushDivider1;

  @NonNull
  public final View systemPushDivider2;

  @NonNull
  public final View systemPushDivider3;

  /**
   * Parameters are positional and several share a type, such as the four divider Views, so bind's
   * final call must keep this order or views would be stored under the wrong fields with no
   * compile error.
   */
  private ActivitySkinSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView skinSetDark, @NonNull ImageView skinSetDarkSelected,
      @NonNull TextView skinSetLight, @NonNull ImageView skinSetLightSelected,
      @NonNull TextView skinSetManually, @NonNull TextView skinSetSystem,
      @NonNull ConstraintLayout skinSetSystemCl, @NonNull TextView skinSetSystemHint,
      @NonNull KaraSwitch skinSetSystemSwitch, @NonNull Toolbar skinSettingToolbar,
      @NonNull View statusBarView, @NonNull View systemPushDivider, @NonNull View systemPushDivider1,
      @NonNull View systemPushDivider2, @NonNull View systemPushDivider3) {
    this.rootView = rootView;
    this.skinSetDark = skinSetDark;
    this.skinSetDarkSelected = skinSetDarkSelected;
    this.skinSetLight = skinSetLight;
    this.skinSetLightSelected = skinSetLightSelected;
    this.skinSetManually = skinSetManually;
    this.skinSetSystem = skinSetSystem;
    this.skinSetSystemCl = skinSetSystemCl;
    this.skinSetSystemHint = skinSetSystemHint;
    this.skinSetSystemSwitch = skinSetSystemSwitch;
    this.skinSettingToolbar = skinSettingToolbar;
    this.statusBarView = statusBarView;
    this.systemPushDivider = systemPushDivider;
    this.systemPushDivider1 = systemPushDivider1;
    this.systemPushDivider2 = systemPushDivider2;
    this.systemPushDivider3 = systemPushDivider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent overload: the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivitySkinSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from the parent without adding it, so bind always receives the layout's own root and never
    // the parent.
    View root = inflater.inflate(R.layout.activity_skin_setting, parent, false);
    // A true flag requires a non-null parent; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // The labeled block is a single exit: any null lookup breaks past the return to the throw, so
    // the constructor runs only when all fifteen children were found.
    missingId: {
      id = R.id.skin_set_dark;
      TextView skinSetDark = ViewBindings.findChildViewById(rootView, id);
      if (skinSetDark == null) {
        break missingId;
      }

      id = R.id.skin_set_dark_selected;
      ImageView skinSetDarkSelected = ViewBindings.findChildViewById(rootView, id);
      if (skinSetDarkSelected == null) {
        break missingId;
      }

      // Example: if skin_set_light is absent, the two lookups above succeed, this one returns
      // null, id still holds skin_set_light, and that is the name reported.
      id = R.id.skin_set_light;
      TextView skinSetLight = ViewBindings.findChildViewById(rootView, id);
      if (skinSetLight == null) {
        break missingId;
      }

      id = R.id.skin_set_light_selected;
      ImageView skinSetLightSelected = ViewBindings.findChildViewById(rootView, id);
      if (skinSetLightSelected == null) {
        break missingId;
      }

      id = R.id.skin_set_manually;
      TextView skinSetManually = ViewBindings.findChildViewById(rootView, id);
      if (skinSetManually == null) {
        break missingId;
      }

      id = R.id.skin_set_system;
      TextView skinSetSystem = ViewBindings.findChildViewById(rootView, id);
      if (skinSetSystem == null) {
        break missingId;
      }

      id = R.id.skin_set_system_cl;
      ConstraintLayout skinSetSystemCl = ViewBindings.findChildViewById(rootView, id);
      if (skinSetSystemCl == null) {
        break missingId;
      }

      id = R.id.skin_set_system_hint;
      TextView skinSetSystemHint = ViewBindings.findChildViewById(rootView, id);
      if (skinSetSystemHint == null) {
        break missingId;
      }

      id = R.id.skin_set_system_switch;
      // Assigning to KaraSwitch casts the found view, so a view of another class under this id
      // raises ClassCastException here instead of the missing-view error.
      KaraSwitch skinSetSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (skinSetSystemSwitch == null) {
        break missingId;
      }

      id = R.id.skin_setting_toolbar;
      Toolbar skinSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (skinSettingToolbar == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.system_push_divider;
      View systemPushDivider = ViewBindings.findChildViewById(rootView, id);
      if (systemPushDivider == null) {
        break missingId;
      }

      id = R.id.system_push_divider1;
      View systemPushDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (systemPushDivider1 == null) {
        break missingId;
      }

      id = R.id.system_push_divider2;
      View systemPushDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (systemPushDivider2 == null) {
        break missingId;
      }

      id = R.id.system_push_divider3;
      View systemPushDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (systemPushDivider3 == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed; a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new ActivitySkinSettingBinding((ConstraintLayout) rootView, skinSetDark,
          skinSetDarkSelected, skinSetLight, skinSetLightSelected, skinSetManually, skinSetSystem,
          skinSetSystemCl, skinSetSystemHint, skinSetSystemSwitch, skinSettingToolbar, statusBarView,
          systemPushDivider, systemPushDivider1, systemPushDivider2, systemPushDivider3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; an id with no matching resource would make it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
