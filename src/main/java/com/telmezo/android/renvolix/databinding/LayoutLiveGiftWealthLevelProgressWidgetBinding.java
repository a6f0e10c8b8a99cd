/*
 * Holds typed references to nine views of the wealth-level progress layout, whose root is a
 * LiveGiftWealthLevelProgressWidget: image views, a progress bar, two text views, a
 * ConstraintLayout and two CftTextButton views. Inflating builds the tree and passes its root to
 * bind, which resolves each snake_case id in declaration order and creates the binding only after
 * every view is found. A missing view stops the lookup at once and is reported by resource name in
 * a NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.widget.LiveGiftWealthLevelProgressWidget;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class LayoutLiveGiftWealthLevelProgressWidgetBinding implements ViewBinding {
  /**
   * Typed as the widget class so getRoot hands callers the widget itself without a cast on their
   * side.
   */
  @NonNull
  private final LiveGiftWealthLevelProgressWidget rootView;

  @NonNull
  public final ImageView levelHintGuide;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelProgressDesc;

  @NonNull
  public final TextView levelProgressTip;

  @NonNull
  public final ImageView probabilityGiftEntrance;

  @NonNull
  public final ConstraintLayout probabilityGiftEntranceCl;

  @NonNull
  public final CftTextButton probabilityGiftEntranceTip;

  @NonNull
  public final CftTextButton probabilityGiftEntranceTv;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private LayoutLiveGiftWealthLevelProgressWidgetBinding(
      @NonNull LiveGiftWealthLevelProgressWidget rootView, @NonNull ImageView levelHintGuide,
      @NonNull ImageView levelIcon, @NonNull ProgressBar levelProgress,
      @NonNull TextView levelProgressDesc, @NonNull TextView levelProgressTip,
      @NonNull ImageView probabilityGiftEntrance,
      @NonNull ConstraintLayout probabilityGiftEntranceCl,
      @NonNull CftTextButton probabilityGiftEntranceTip,
      @NonNull CftTextButton probabilityGiftEntranceTv) {
    this.rootView = rootView;
    this.levelHintGuide = levelHintGuide;
    this.levelIcon = levelIcon;
    this.levelProgress = levelProgress;
    this.levelProgressDesc = levelProgressDesc;
    this.levelProgressTip = levelProgressTip;
    this.probabilityGiftEntrance = probabilityGiftEntrance;
    this.probabilityGiftEntranceCl = probabilityGiftEntranceCl;
    this.probabilityGiftEntranceTip = probabilityGiftEntranceTip;
    this.probabilityGiftEntranceTv = probabilityGiftEntranceTv;
  }

  @Override
  @NonNull
  public LiveGiftWealthLevelProgressWidget getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the root detached and without
   * parent layout params.
   */
  @NonNull
  public static LayoutLiveGiftWealthLevelProgressWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveGiftWealthLevelProgressWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout's own root; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_live_gift_wealth_level_progress_widget, parent, false);
    // Passing true with a null parent fails here with a NullPointerException, since addView is
    // called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveGiftWealthLevelProgressWidgetBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break.
    int id;
    // Each step stores the next id before searching, so a break carries exactly that id out; for
    // instance a layout lacking probability_gift_entrance_cl but holding the first six views exits
    // with id equal to R.id.probability_gift_entrance_cl.
    missingId: {
      id = R.id.level_hint_guide;
      ImageView levelHintGuide = ViewBindings.findChildViewById(rootView, id);
      if (levelHintGuide == null) {
        break missingId;
      }

      id = R.id.level_icon;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.level_progress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.level_progress_desc;
      TextView levelProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressDesc == null) {
        break missingId;
      }

      id = R.id.level_progress_tip;
      TextView levelProgressTip = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressTip == null) {
        break missingId;
      }

      id = R.id.probability_gift_entrance;
      ImageView probabilityGiftEntrance = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftEntrance == null) {
        break missingId;
      }

      id = R.id.probability_gift_entrance_cl;
      ConstraintLayout probabilityGiftEntranceCl = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftEntranceCl == null) {
        break missingId;
      }

      id = R.id.probability_gift_entrance_tip;
      CftTextButton probabilityGiftEntranceTip = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftEntranceTip == null) {
        break missingId;
      }

      id = R.id.probability_gift_entrance_tv;
      CftTextButton probabilityGiftEntranceTv = ViewBindings.findChildViewById(rootView, id);
      if (probabilityGiftEntranceTv == null) {
        break missingId;
      }

      // If the root is some other view type, this cast throws ClassCastException instead of the
      // missing-view error.
      return new LayoutLiveGiftWealthLevelProgressWidgetBinding((LiveGiftWealthLevelProgressWidget) rootView,
          levelHintGuide, levelIcon, levelProgress, levelProgressDesc, levelProgressTip,
          probabilityGiftEntrance, probabilityGiftEntranceCl, probabilityGiftEntranceTip,
          probabilityGiftEntranceTv);
    }
    // Reached only through a break; the resource name turns the raw integer id into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
