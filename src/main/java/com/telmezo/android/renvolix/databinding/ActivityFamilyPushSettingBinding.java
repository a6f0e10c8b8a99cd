/*
 * Binds the family push-settings layout, whose root is a ConstraintLayout, and exposes its back
 * button, divider, switch list, status bar view and title. Inflation passes through bind, which
 * looks up all five children before the private constructor runs, so a returned binding never
 * carries a null view. The first child not found stops binding with an exception that names the
 * missing resource.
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

import com.appsflyer.R;

public final class ActivityFamilyPushSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View familyPushDivider;

  @NonNull
  public final RecyclerView familyPushSwitches;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView title;

  private ActivityFamilyPushSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull View familyPushDivider,
      @NonNull RecyclerView familyPushSwitches, @NonNull View statusBarView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.familyPushDivider = familyPushDivider;
    this.familyPushSwitches = familyPushSwitches;
    this.statusBarView = statusBarView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind needs; parent, if given,
    // supplies layout params, and addView attaches the root afterwards only when asked.
    View root = inflater.inflate(2131558526, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyPushSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Checks run in field order: back, divider, switches, status bar, title. For example, if back
    // and the divider resolve but the switch list does not, id is left at the switch list's id
    // when the break reaches the error path.
    missingId: {
      id = 2131362667;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = 2131364725;
      View familyPushDivider = ViewBindings.findChildViewById(rootView, id);
      if (familyPushDivider == null) {
        break missingId;
      }

      id = 2131364728;
      RecyclerView familyPushSwitches = ViewBindings.findChildViewById(rootView, id);
      if (familyPushSwitches == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even when all children were found.
      return new ActivityFamilyPushSettingBinding((ConstraintLayout) rootView, back,
          familyPushDivider, familyPushSwitches, statusBarView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
