/*
 * Binds the activity_sing_publish_expire layout, which offers two modes, limit-visible and
 * forever, each with a container, a title, a description and a select icon, plus a back button and
 * a status bar view. inflate builds the tree and passes it to bind, which resolves the ten
 * children in alphabetical id order. The first one missing stops the lookups and raises an
 * exception that names it; otherwise every field is set once through the private constructor.
 * Which mode is shown as selected is up to the caller; the binding stores no selection state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivitySingPublishExpireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView limitVisibleDesc;

  /**
   * Select icon for the limit-visible mode; it is one of two parallel icons, with
   * modeForeverSelect for the other mode.
   */
  @NonNull
  public final ImageView limitVisibleSelect;

  @NonNull
  public final TextView limitVisibleTitle;

  /**
   * Container grouping the forever mode's title, description and select icon; it is looked up
   * separately from those children.
   */
  @NonNull
  public final ConstraintLayout modeForeverContainer;

  @NonNull
  public final TextView modeForeverDesc;

  @NonNull
  public final ImageView modeForeverSelect;

  @NonNull
  public final TextView modeForeverTitle;

  @NonNull
  public final ConstraintLayout modeLimitVisibleContainer;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Reachable only from bind, after all ten lookups have returned non-null views.
   */
  private ActivitySingPublishExpireBinding(@NonNull LinearLayout rootView,
      @NonNull TextView limitVisibleDesc, @NonNull ImageView limitVisibleSelect,
      @NonNull TextView limitVisibleTitle, @NonNull ConstraintLayout modeForeverContainer,
      @NonNull TextView modeForeverDesc, @NonNull ImageView modeForeverSelect,
      @NonNull TextView modeForeverTitle, @NonNull ConstraintLayout modeLimitVisibleContainer,
      @NonNull View statusBarView, @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.limitVisibleDesc = limitVisibleDesc;
    this.limitVisibleSelect = limitVisibleSelect;
    this.limitVisibleTitle = limitVisibleTitle;
    this.modeForeverContainer = modeForeverContainer;
    this.modeForeverDesc = modeForeverDesc;
    this.modeForeverSelect = modeForeverSelect;
    this.modeForeverTitle = modeForeverTitle;
    this.modeLimitVisibleContainer = modeLimitVisibleContainer;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingPublishExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingPublishExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so a true attachToParent with a null parent
    // fails on that call.
    View root = inflater.inflate(R.layout.activity_sing_publish_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingPublishExpireBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order of the ids; if several views are missing, only the
    // first in that order ends up in id and in the exception message.
    missingId: {
      id = R.id.limit_visible_desc;
      TextView limitVisibleDesc = ViewBindings.findChildViewById(rootView, id);
      if (limitVisibleDesc == null) {
        break missingId;
      }

      id = R.id.limit_visible_select;
      ImageView limitVisibleSelect = ViewBindings.findChildViewById(rootView, id);
      if (limitVisibleSelect == null) {
        break missingId;
      }

      id = R.id.limit_visible_title;
      TextView limitVisibleTitle = ViewBindings.findChildViewById(rootView, id);
      if (limitVisibleTitle == null) {
        break missingId;
      }

      id = R.id.mode_forever_container;
      ConstraintLayout modeForeverContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeForeverContainer == null) {
        break missingId;
      }

      id = R.id.mode_forever_desc;
      TextView modeForeverDesc = ViewBindings.findChildViewById(rootView, id);
      if (modeForeverDesc == null) {
        break missingId;
      }

      id = R.id.mode_forever_select;
      ImageView modeForeverSelect = ViewBindings.findChildViewById(rootView, id);
      if (modeForeverSelect == null) {
        break missingId;
      }

      id = R.id.mode_forever_title;
      TextView modeForeverTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeForeverTitle == null) {
        break missingId;
      }

      id = R.id.mode_limit_visible_container;
      ConstraintLayout modeLimitVisibleContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeLimitVisibleContainer == null) {
        break missingId;
      }

      // Plain View type: the code reads no widget-specific behaviour from it, so any view class
      // carrying this id satisfies the lookup.
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose top element has another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivitySingPublishExpireBinding((LinearLayout) rootView, limitVisibleDesc,
          limitVisibleSelect, limitVisibleTitle, modeForeverContainer, modeForeverDesc,
          modeForeverSelect, modeForeverTitle, modeLimitVisibleContainer, statusBarView,
          toolbarBack);
    }
    // Runs only after a break, when id holds the id of the view that was not found;
    // getResourceName turns it into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
