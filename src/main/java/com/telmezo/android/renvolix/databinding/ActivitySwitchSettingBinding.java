/*
 * Wraps the activity_switch_setting layout: the inflate overloads build its view tree and hand the
 * root to bind, which finds six child views by id and stores them with the root in an immutable
 * holder. Widgets are reached through the public final fields, the root through getRoot. bind
 * either returns a holder with every field set or throws, so a returned instance never has a null
 * field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class ActivitySwitchSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTipText;

  @NonNull
  public final TextView itemTitleText;

  @NonNull
  public final View statusBarView;

  /**
   * findChildViewById returns whatever view carries R.id.switch_status, and bind assigns it to a
   * KaraSwitch, so any other class at that id fails with ClassCastException.
   */
  @NonNull
  public final KaraSwitch switchStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarText;

  private ActivitySwitchSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTipText, @NonNull TextView itemTitleText, @NonNull View statusBarView,
      @NonNull KaraSwitch switchStatus, @NonNull Toolbar toolbar, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.itemTipText = itemTipText;
    this.itemTitleText = itemTitleText;
    this.statusBarView = statusBarView;
    this.switchStatus = switchStatus;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root: parent is null and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so it returns the new root rather than the parent;
    // parent is still passed so the root's layout params suit it.
    View root = inflater.inflate(R.layout.activity_switch_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break lands on the error path below with id still holding the lookup that failed; a layout
    // lacking R.id.toolbar, say, gets there after four successful lookups.
    missingId: {
      id = R.id.item_tip_text;
      TextView itemTipText = ViewBindings.findChildViewById(rootView, id);
      if (itemTipText == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleText == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.switch_status;
      KaraSwitch switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      return new ActivitySwitchSettingBinding((ConstraintLayout) rootView, itemTipText,
          itemTitleText, statusBarView, switchStatus, toolbar, toolbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
