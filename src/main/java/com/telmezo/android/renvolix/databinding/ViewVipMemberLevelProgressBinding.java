/*
 * Binds a membership-level progress layout rooted at a ConstraintLayout. It holds a Guideline, a
 * CtfRoundRectProgressBar, current, min and max level TextViews, three LinearLayouts, and tip and
 * receive TextViews for the left, right and _1_2 variants. Every inflate ends in bind, which looks
 * up fourteen ids in a fixed order. bind either returns an instance holding all of them or throws
 * for the first missing id, so each public field is non-null on a returned binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CtfRoundRectProgressBar;

public final class ViewVipMemberLevelProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name differs in case from its resource id: the layout id to look for is
   * R.id.guideline, not guideLine.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final LinearLayout llLeftTip;

  /**
   * Fields ending in 12 are bound to ids ending in _1_2. They are separate views from the
   * unsuffixed left tip views and are looked up independently.
   */
  @NonNull
  public final LinearLayout llLeftTip12;

  @NonNull
  public final LinearLayout llRightTip;

  /**
   * bind only checks that a view with R.id.progressBar exists and casts it. Changing that view's
   * class in the layout breaks this assignment with ClassCastException.
   */
  @NonNull
  public final CtfRoundRectProgressBar progressBar;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvLeftReceive;

  @NonNull
  public final TextView tvLeftReceive12;

  @NonNull
  public final TextView tvLeftTip;

  @NonNull
  public final TextView tvLeftTip12;

  @NonNull
  public final TextView tvLevelMax;

  @NonNull
  public final TextView tvLevelMin;

  @NonNull
  public final TextView tvRightReceive;

  @NonNull
  public final TextView tvRightTip;

  private ViewVipMemberLevelProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull LinearLayout llLeftTip,
      @NonNull LinearLayout llLeftTip12, @NonNull LinearLayout llRightTip,
      @NonNull CtfRoundRectProgressBar progressBar, @NonNull TextView tvCurrentLevel,
      @NonNull TextView tvLeftReceive, @NonNull TextView tvLeftReceive12,
      @NonNull TextView tvLeftTip, @NonNull TextView tvLeftTip12, @NonNull TextView tvLevelMax,
      @NonNull TextView tvLevelMin, @NonNull TextView tvRightReceive,
      @NonNull TextView tvRightTip) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.llLeftTip = llLeftTip;
    this.llLeftTip12 = llLeftTip12;
    this.llRightTip = llRightTip;
    this.progressBar = progressBar;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvLeftReceive = tvLeftReceive;
    this.tvLeftReceive12 = tvLeftReceive12;
    this.tvLeftTip = tvLeftTip;
    this.tvLeftTip12 = tvLeftTip12;
    this.tvLevelMax = tvLevelMax;
    this.tvLevelMin = tvLevelMin;
    this.tvRightReceive = tvRightReceive;
    this.tvRightTip = tvRightTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipMemberLevelProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipMemberLevelProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent false lets the inflater build the root's layout
    // params from the parent's type and still return the root itself for bind. The attach happens
    // in the following addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vip_member_level_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipMemberLevelProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the assignments below and stop at the first failure; once one is
    // missing, later views are not searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ll_left_tip;
      LinearLayout llLeftTip = ViewBindings.findChildViewById(rootView, id);
      if (llLeftTip == null) {
        break missingId;
      }

      id = R.id.ll_left_tip_1_2;
      LinearLayout llLeftTip12 = ViewBindings.findChildViewById(rootView, id);
      if (llLeftTip12 == null) {
        break missingId;
      }

      id = R.id.ll_right_tip;
      LinearLayout llRightTip = ViewBindings.findChildViewById(rootView, id);
      if (llRightTip == null) {
        break missingId;
      }

      // Example: a layout without the progress bar passes the guideline and the three LinearLayout
      // lookups, then leaves id at R.id.progressBar, and the exception names that resource.
      id = R.id.progressBar;
      CtfRoundRectProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_current_level;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tv_left_receive;
      TextView tvLeftReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftReceive == null) {
        break missingId;
      }

      id = R.id.tv_left_receive_1_2;
      TextView tvLeftReceive12 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftReceive12 == null) {
        break missingId;
      }

      id = R.id.tv_left_tip;
      TextView tvLeftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip == null) {
        break missingId;
      }

      id = R.id.tv_left_tip_1_2;
      TextView tvLeftTip12 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip12 == null) {
        break missingId;
      }

      id = R.id.tv_level_max;
      TextView tvLevelMax = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMax == null) {
        break missingId;
      }

      id = R.id.tv_level_min;
      TextView tvLevelMin = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMin == null) {
        break missingId;
      }

      id = R.id.tv_right_receive;
      TextView tvRightReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvRightReceive == null) {
        break missingId;
      }

      id = R.id.tv_right_tip;
      TextView tvRightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all fourteen children are found. A
      // wrong root type therefore surfaces as ClassCastException rather than as a missing-id
      // error.
      return new ViewVipMemberLevelProgressBinding((ConstraintLayout) rootView, guideLine,
          llLeftTip, llLeftTip12, llRightTip, progressBar, tvCurrentLevel, tvLeftReceive,
          tvLeftReceive12, tvLeftTip, tvLeftTip12, tvLevelMax, tvLevelMin, tvRightReceive,
          tvRightTip);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
