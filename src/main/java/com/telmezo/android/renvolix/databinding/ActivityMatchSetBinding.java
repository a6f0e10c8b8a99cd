/*
 * Binds the activity_match_set layout: a toolbar with back button and title, three option rows
 * each paired with a selection image, a switch layout, a status bar spacer and an empty-state
 * view. inflate builds the tree and passes its root to bind. bind looks up each id beneath the
 * root in a fixed order. It either returns a binding with every field set or throws naming the
 * first missing id. The root must be a ConstraintLayout, exposed by getRoot.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class ActivityMatchSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Each of the three option rows is a ConstraintLayout paired with the ImageView field below it.
   * The binding holds both but sets up no link between them, so callers that show a selection
   * update the image themselves.
   */
  @NonNull
  public final ConstraintLayout privacyAllBtn;

  @NonNull
  public final ImageView privacyAllSelected;

  @NonNull
  public final ConstraintLayout privacyFollowBtn;

  @NonNull
  public final ImageView privacyFollowSelected;

  @NonNull
  public final ConstraintLayout privacyOffBtn;

  @NonNull
  public final ImageView privacyOffSelected;

  /**
   * Declared as plain View, so the lookup accepts whatever view class carries status_bar_view.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; only bind calls it, after confirming each argument is non-null.
   */
  private ActivityMatchSetBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView,
      @NonNull ConstraintLayout privacyAllBtn, @NonNull ImageView privacyAllSelected,
      @NonNull ConstraintLayout privacyFollowBtn, @NonNull ImageView privacyFollowSelected,
      @NonNull ConstraintLayout privacyOffBtn, @NonNull ImageView privacyOffSelected,
      @NonNull View statusBarView, @NonNull LinearLayout switchLayout, @NonNull FrameLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.privacyAllBtn = privacyAllBtn;
    this.privacyAllSelected = privacyAllSelected;
    this.privacyFollowBtn = privacyFollowBtn;
    this.privacyFollowSelected = privacyFollowSelected;
    this.privacyOffBtn = privacyOffBtn;
    this.privacyOffSelected = privacyOffSelected;
    this.statusBarView = statusBarView;
    this.switchLayout = switchLayout;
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
  public static ActivityMatchSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. When parent is given, it
    // still decides the root's LayoutParams, and addView below requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_match_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twelve lookups in field order and stops at the first miss. If toolbar exists but
   * toolbar_back does not, the exception names toolbar_back, and toolbar_title is never checked.
   */
  @NonNull
  public static ActivityMatchSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      // A view under emptyView that is not an EmptyView fails with ClassCastException at this
      // assignment rather than with the missing-view exception.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.privacy_all_btn;
      ConstraintLayout privacyAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyAllBtn == null) {
        break missingId;
      }

      id = R.id.privacy_all_selected;
      ImageView privacyAllSelected = ViewBindings.findChildViewById(rootView, id);
      if (privacyAllSelected == null) {
        break missingId;
      }

      id = R.id.privacy_follow_btn;
      ConstraintLayout privacyFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyFollowBtn == null) {
        break missingId;
      }

      id = R.id.privacy_follow_selected;
      ImageView privacyFollowSelected = ViewBindings.findChildViewById(rootView, id);
      if (privacyFollowSelected == null) {
        break missingId;
      }

      id = R.id.privacy_off_btn;
      ConstraintLayout privacyOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyOffBtn == null) {
        break missingId;
      }

      id = R.id.privacy_off_selected;
      ImageView privacyOffSelected = ViewBindings.findChildViewById(rootView, id);
      if (privacyOffSelected == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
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

      // Reached only when all lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityMatchSetBinding((ConstraintLayout) rootView, emptyView, privacyAllBtn,
          privacyAllSelected, privacyFollowBtn, privacyFollowSelected, privacyOffBtn,
          privacyOffSelected, statusBarView, switchLayout, toolbar, toolbarBack, toolbarTitle);
    }
    // Converts the id from the failed lookup into its resource name, so the message identifies the
    // view by name instead of by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
