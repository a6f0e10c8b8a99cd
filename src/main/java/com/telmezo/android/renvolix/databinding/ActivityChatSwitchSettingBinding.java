/*
 * Gives typed, non-null references to the eighteen views of the activity_chat_switch_setting
 * layout, so callers need no lookups by id. A caller gets an instance in one of two ways: inflate
 * builds the layout from resources and hands its root to bind, or bind is called directly on a
 * view tree built elsewhere. bind looks up each child id in a fixed order and constructs the
 * object only when all of them are found. Otherwise it throws, naming the first id that was not
 * found. All fields are final, so a binding stays tied to the one tree it was built from.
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

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the layout's root
 * through getRoot.
 */
public final class ActivityChatSwitchSettingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it holds the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * The privacy choices come as three matching groups, All, Follow and Off. Each group has a
   * ConstraintLayout container, a title, a description and an ImageView named for the selected
   * state, so code that changes the choice can treat the three groups alike.
   */
  @NonNull
  public final ConstraintLayout privacyAllBtn;

  @NonNull
  public final TextView privacyAllDescription;

  @NonNull
  public final ImageView privacyAllSelected;

  @NonNull
  public final TextView privacyAllTitle;

  @NonNull
  public final ConstraintLayout privacyFollowBtn;

  @NonNull
  public final TextView privacyFollowDescription;

  @NonNull
  public final ImageView privacyFollowSelected;

  @NonNull
  public final TextView privacyFollowTitle;

  @NonNull
  public final ConstraintLayout privacyOffBtn;

  @NonNull
  public final TextView privacyOffDescription;

  @NonNull
  public final ImageView privacyOffSelected;

  @NonNull
  public final TextView privacyOffTitle;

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
   * Private, so instances come only from bind, which passes each view in only after checking that
   * it is not null.
   */
  private ActivityChatSwitchSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull ConstraintLayout privacyAllBtn,
      @NonNull TextView privacyAllDescription, @NonNull ImageView privacyAllSelected,
      @NonNull TextView privacyAllTitle, @NonNull ConstraintLayout privacyFollowBtn,
      @NonNull TextView privacyFollowDescription, @NonNull ImageView privacyFollowSelected,
      @NonNull TextView privacyFollowTitle, @NonNull ConstraintLayout privacyOffBtn,
      @NonNull TextView privacyOffDescription, @NonNull ImageView privacyOffSelected,
      @NonNull TextView privacyOffTitle, @NonNull View statusBarView,
      @NonNull LinearLayout switchLayout, @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.privacyAllBtn = privacyAllBtn;
    this.privacyAllDescription = privacyAllDescription;
    this.privacyAllSelected = privacyAllSelected;
    this.privacyAllTitle = privacyAllTitle;
    this.privacyFollowBtn = privacyFollowBtn;
    this.privacyFollowDescription = privacyFollowDescription;
    this.privacyFollowSelected = privacyFollowSelected;
    this.privacyFollowTitle = privacyFollowTitle;
    this.privacyOffBtn = privacyOffBtn;
    this.privacyOffDescription = privacyOffDescription;
    this.privacyOffSelected = privacyOffSelected;
    this.privacyOffTitle = privacyOffTitle;
    this.statusBarView = statusBarView;
    this.switchLayout = switchLayout;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same object bind received, typed as the layout's root class so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * the caller must place getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityChatSwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a null parent together with true makes
   * parent.addView throw NullPointerException.
   */
  @NonNull
  public static ActivityChatSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false, so LayoutInflater can still build layout params from the parent
    // while returning the layout's own root; with true it would return the parent, and bind would
    // then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_chat_switch_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout and which holds all eighteen ids, including
   * views inflated by other means.
   */
  @NonNull
  public static ActivityChatSwitchSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so when a break leaves this block, id still holds the id
    // that failed.
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.privacy_all_btn;
      ConstraintLayout privacyAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyAllBtn == null) {
        break missingId;
      }

      id = R.id.privacy_all_description;
      TextView privacyAllDescription = ViewBindings.findChildViewById(rootView, id);
      if (privacyAllDescription == null) {
        break missingId;
      }

      id = R.id.privacy_all_selected;
      ImageView privacyAllSelected = ViewBindings.findChildViewById(rootView, id);
      if (privacyAllSelected == null) {
        break missingId;
      }

      id = R.id.privacy_all_title;
      TextView privacyAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyAllTitle == null) {
        break missingId;
      }

      id = R.id.privacy_follow_btn;
      ConstraintLayout privacyFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyFollowBtn == null) {
        break missingId;
      }

      id = R.id.privacy_follow_description;
      TextView privacyFollowDescription = ViewBindings.findChildViewById(rootView, id);
      if (privacyFollowDescription == null) {
        break missingId;
      }

      id = R.id.privacy_follow_selected;
      ImageView privacyFollowSelected = ViewBindings.findChildViewById(rootView, id);
      if (privacyFollowSelected == null) {
        break missingId;
      }

      id = R.id.privacy_follow_title;
      TextView privacyFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyFollowTitle == null) {
        break missingId;
      }

      id = R.id.privacy_off_btn;
      ConstraintLayout privacyOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyOffBtn == null) {
        break missingId;
      }

      id = R.id.privacy_off_description;
      TextView privacyOffDescription = ViewBindings.findChildViewById(rootView, id);
      if (privacyOffDescription == null) {
        break missingId;
      }

      id = R.id.privacy_off_selected;
      ImageView privacyOffSelected = ViewBindings.findChildViewById(rootView, id);
      if (privacyOffSelected == null) {
        break missingId;
      }

      id = R.id.privacy_off_title;
      TextView privacyOffTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyOffTitle == null) {
        break missingId;
      }

      id = R.id.statusBarView;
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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityChatSwitchSettingBinding((ConstraintLayout) rootView, emptyView,
          privacyAllBtn, privacyAllDescription, privacyAllSelected, privacyAllTitle,
          privacyFollowBtn, privacyFollowDescription, privacyFollowSelected, privacyFollowTitle,
          privacyOffBtn, privacyOffDescription, privacyOffSelected, privacyOffTitle, statusBarView,
          switchLayout, toolbar, toolbarBack, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing toolbar
    // gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a half-filled binding, which is what lets every public field be
    // NonNull. When several views are missing, only the first in lookup order is reported; missing
    // statusBarView and toolbar reports statusBarView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
