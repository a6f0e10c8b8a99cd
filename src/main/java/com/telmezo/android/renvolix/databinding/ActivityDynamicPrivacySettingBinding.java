/*
 * Binds a screen whose LinearLayout root holds a status bar view, a toolbar with a back button and
 * a title, and a RecyclerView, and exposes those five children as final fields. inflate creates
 * the view tree, and bind checks each id in turn. The binding is built only if all five are found;
 * otherwise bind throws with the missing view's resource name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.R;

public final class ActivityDynamicPrivacySettingBinding implements ViewBinding {
  /**
   * Unlike the other screen bindings in this package, the root is a LinearLayout, so bind casts to
   * that type and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityDynamicPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull View statusBarView,
      @NonNull RelativeLayout titleContainer, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.statusBarView = statusBarView;
    this.titleContainer = titleContainer;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(2131558504, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicPrivacySettingBinding bind(@NonNull View rootView) {
    // Carries the most recent id looked up, which becomes the reported id when a lookup fails.
    int id;
    missingId: {
      id = 2131370323;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // title_container and toolbar_title come from other modules' R classes, so this layout must
      // include views that carry those shared ids.
      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = 2131372571;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = tech.renlefen.mgp.wrapper.R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups have found a view.
      return new ActivityDynamicPrivacySettingBinding((LinearLayout) rootView, recycler, statusBarView,
          titleContainer, toolbarBack, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
