/*
 * Gives typed access to the twenty child views of the activity_medal_list layout plus its
 * ConstraintLayout root. Both inflate overloads inflate that layout, optionally add it to a
 * parent, and pass it to bind. bind resolves each id in turn and either returns a fully populated
 * instance or throws on the first id it cannot find. Nothing here sets content or state on the
 * views; the binding only hands out the references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMedalListBinding implements ViewBinding {
  /**
   * The top of the tree: bind casts the inflated root to ConstraintLayout, and getRoot returns it
   * for setContentView or for adding to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Space draws nothing, so changing this view's visibility or size affects layout only, not what
   * appears on screen. The same holds for anchorPreLevel.
   */
  @NonNull
  public final Space anchorNextLevel;

  @NonNull
  public final Space anchorPreLevel;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views it
   * references and overrides visibility set on those views directly, so toggle the group rather
   * than its members. This applies equally to groupNextLevel and groupPreLevel.
   */
  @NonNull
  public final Group groupLevelProgress;

  @NonNull
  public final Group groupNextLevel;

  @NonNull
  public final Group groupPreLevel;

  @NonNull
  public final ImageView iconMedalListNew;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundCornerImageView ivCurrentLevel;

  @NonNull
  public final RoundCornerImageView ivNextLevel;

  @NonNull
  public final RoundCornerImageView ivPreLevel;

  /**
   * The pager and medalListTab are bound separately and nothing here links them, so keeping the
   * selected page and the highlighted tab in step is up to the caller.
   */
  @NonNull
  public final ViewPager2 medalListPager;

  @NonNull
  public final MagicIndicator medalListTab;

  @NonNull
  public final ProgressBar pbLevelProgress;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvLevelProgressCurrent;

  @NonNull
  public final TextView tvLevelProgressNext;

  @NonNull
  public final TextView tvMedalCount;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvPreLevel;

  /**
   * Reachable only through bind, which passes views it has already checked for null. The
   * constructor itself copies the references and performs no validation.
   */
  private ActivityMedalListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space anchorNextLevel, @NonNull Space anchorPreLevel,
      @NonNull Group groupLevelProgress, @NonNull Group groupNextLevel,
      @NonNull Group groupPreLevel, @NonNull ImageView iconMedalListNew, @NonNull ImageView ivBack,
      @NonNull RoundCornerImageView ivCurrentLevel, @NonNull RoundCornerImageView ivNextLevel,
      @NonNull RoundCornerImageView ivPreLevel, @NonNull ViewPager2 medalListPager,
      @NonNull MagicIndicator medalListTab, @NonNull ProgressBar pbLevelProgress,
      @NonNull View statusBarView, @NonNull TextView tvCurrentLevel,
      @NonNull TextView tvLevelProgressCurrent, @NonNull TextView tvLevelProgressNext,
      @NonNull TextView tvMedalCount, @NonNull TextView tvNextLevel,
      @NonNull TextView tvPreLevel) {
    this.rootView = rootView;
    this.anchorNextLevel = anchorNextLevel;
    this.anchorPreLevel = anchorPreLevel;
    this.groupLevelProgress = groupLevelProgress;
    this.groupNextLevel = groupNextLevel;
    this.groupPreLevel = groupPreLevel;
    this.iconMedalListNew = iconMedalListNew;
    this.ivBack = ivBack;
    this.ivCurrentLevel = ivCurrentLevel;
    this.ivNextLevel = ivNextLevel;
    this.ivPreLevel = ivPreLevel;
    this.medalListPager = medalListPager;
    this.medalListTab = medalListTab;
    this.pbLevelProgress = pbLevelProgress;
    this.statusBarView = statusBarView;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvLevelProgressCurrent = tvLevelProgressCurrent;
    this.tvLevelProgressNext = tvLevelProgressNext;
    this.tvMedalCount = tvMedalCount;
    this.tvNextLevel = tvNextLevel;
    this.tvPreLevel = tvPreLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout params from the XML are not resolved against any
    // container, and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching: inflating with attach set to true would
    // return parent instead of the layout root, and bind needs the layout root. parent still
    // supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_medal_list, parent, false);
    // Requires a non-null parent; a true flag with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Falling out of this block by break is the only way to reach the throw below; completing
    // every lookup returns from inside.
    missingId: {
      id = R.id.anchor_next_level;
      // The lookup covers descendants of rootView only. A match whose class differs from Space
      // throws a ClassCastException at this assignment rather than being reported as missing.
      Space anchorNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (anchorNextLevel == null) {
        break missingId;
      }

      id = R.id.anchor_pre_level;
      Space anchorPreLevel = ViewBindings.findChildViewById(rootView, id);
      if (anchorPreLevel == null) {
        break missingId;
      }

      id = R.id.group_level_progress;
      Group groupLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupLevelProgress == null) {
        break missingId;
      }

      id = R.id.group_next_level;
      Group groupNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (groupNextLevel == null) {
        break missingId;
      }

      id = R.id.group_pre_level;
      Group groupPreLevel = ViewBindings.findChildViewById(rootView, id);
      if (groupPreLevel == null) {
        break missingId;
      }

      id = R.id.icon_medal_list_new;
      ImageView iconMedalListNew = ViewBindings.findChildViewById(rootView, id);
      if (iconMedalListNew == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_current_level;
      RoundCornerImageView ivCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLevel == null) {
        break missingId;
      }

      id = R.id.iv_next_level;
      RoundCornerImageView ivNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivNextLevel == null) {
        break missingId;
      }

      id = R.id.iv_pre_level;
      RoundCornerImageView ivPreLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPreLevel == null) {
        break missingId;
      }

      id = R.id.medal_list_pager;
      ViewPager2 medalListPager = ViewBindings.findChildViewById(rootView, id);
      if (medalListPager == null) {
        break missingId;
      }

      id = R.id.medal_list_tab;
      MagicIndicator medalListTab = ViewBindings.findChildViewById(rootView, id);
      if (medalListTab == null) {
        break missingId;
      }

      id = R.id.pb_level_progress;
      ProgressBar pbLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbLevelProgress == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_progress_current;
      TextView tvLevelProgressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelProgressCurrent == null) {
        break missingId;
      }

      id = R.id.tv_level_progress_next;
      TextView tvLevelProgressNext = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelProgressNext == null) {
        break missingId;
      }

      id = R.id.tv_medal_count;
      TextView tvMedalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalCount == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_pre_level;
      TextView tvPreLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPreLevel == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed. If the layout's root were not a
      // ConstraintLayout, the cast would throw here, after the child checks had passed.
      return new ActivityMedalListBinding((ConstraintLayout) rootView, anchorNextLevel,
          anchorPreLevel, groupLevelProgress, groupNextLevel, groupPreLevel, iconMedalListNew,
          ivBack, ivCurrentLevel, ivNextLevel, ivPreLevel, medalListPager, medalListTab,
          pbLevelProgress, statusBarView, tvCurrentLevel, tvLevelProgressCurrent,
          tvLevelProgressNext, tvMedalCount, tvNextLevel, tvPreLevel);
    }
    // id still holds the lookup that failed first in the order above. For example, if iv_back and
    // tv_pre_level were both missing, only iv_back is named, with getResourceName giving its full
    // package:id/iv_back form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
