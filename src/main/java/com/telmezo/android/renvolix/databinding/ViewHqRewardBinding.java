/*
 * Gives typed access to the 34 child views of the view_hq_reward layout: eight ImageViews, six
 * LinearLayouts, nine plain Views named step and stepEnd, and eleven TextViews. Either inflate
 * overload inflates the layout and hands its root to bind. bind looks up every id under that root
 * in a fixed order and builds the binding only once all 34 are found. The private constructor
 * copies each reference into a final field, and getRoot returns the ConstraintLayout root that
 * bind received. Any absent id aborts binding with an exception naming that id, so callers never
 * get a partly bound object.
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

/**
 * Every field is final and assigned once in the constructor, so an instance always points at the
 * views it was bound to. Binding a different tree needs a new instance from bind.
 */
public final class ViewHqRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgExtra;

  @NonNull
  public final ImageView imgRule;

  @NonNull
  public final ImageView imgRuleRight;

  @NonNull
  public final ImageView imgStep1;

  @NonNull
  public final ImageView imgStep2;

  @NonNull
  public final ImageView imgStep3;

  @NonNull
  public final ImageView imgStep4;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  @NonNull
  public final LinearLayout layoutStep3;

  @NonNull
  public final LinearLayout layoutStep4;

  /**
   * step1 to step5 and stepEnd1 to stepEnd4 are typed as View, so bind accepts any view class
   * under those ids and callers must cast to reach subclass methods. The other fields check their
   * class at lookup.
   */
  @NonNull
  public final View step1;

  @NonNull
  public final View step2;

  @NonNull
  public final View step3;

  @NonNull
  public final View step4;

  @NonNull
  public final View step5;

  @NonNull
  public final View stepEnd1;

  @NonNull
  public final View stepEnd2;

  @NonNull
  public final View stepEnd3;

  @NonNull
  public final View stepEnd4;

  @NonNull
  public final TextView txtCountStep1;

  @NonNull
  public final TextView txtCountStep2;

  @NonNull
  public final TextView txtCountStep3;

  @NonNull
  public final TextView txtCountStep4;

  @NonNull
  public final TextView txtExtraCount;

  @NonNull
  public final TextView txtRule;

  @NonNull
  public final TextView txtStep1;

  @NonNull
  public final TextView txtStep2;

  @NonNull
  public final TextView txtStep3;

  @NonNull
  public final TextView txtStep4;

  @NonNull
  public final TextView txtTitle;

  /**
   * Thirty-five positional parameters, many of the same type. They must stay in the order bind
   * passes them, because swapping two same-typed arguments compiles yet binds the wrong view to a
   * field.
   */
  private ViewHqRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgExtra, @NonNull ImageView imgRule, @NonNull ImageView imgRuleRight,
      @NonNull ImageView imgStep1, @NonNull ImageView imgStep2, @NonNull ImageView imgStep3,
      @NonNull ImageView imgStep4, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutRight, @NonNull LinearLayout layoutStep1,
      @NonNull LinearLayout layoutStep2, @NonNull LinearLayout layoutStep3,
      @NonNull LinearLayout layoutStep4, @NonNull View step1, @NonNull View step2,
      @NonNull View step3, @NonNull View step4, @NonNull View step5, @NonNull View stepEnd1,
      @NonNull View stepEnd2, @NonNull View stepEnd3, @NonNull View stepEnd4,
      @NonNull TextView txtCountStep1, @NonNull TextView txtCountStep2,
      @NonNull TextView txtCountStep3, @NonNull TextView txtCountStep4,
      @NonNull TextView txtExtraCount, @NonNull TextView txtRule, @NonNull TextView txtStep1,
      @NonNull TextView txtStep2, @NonNull TextView txtStep3, @NonNull TextView txtStep4,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgExtra = imgExtra;
    this.imgRule = imgRule;
    this.imgRuleRight = imgRuleRight;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
    this.imgStep4 = imgStep4;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.layoutStep4 = layoutStep4;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.step5 = step5;
    this.stepEnd1 = stepEnd1;
    this.stepEnd2 = stepEnd2;
    this.stepEnd3 = stepEnd3;
    this.stepEnd4 = stepEnd4;
    this.txtCountStep1 = txtCountStep1;
    this.txtCountStep2 = txtCountStep2;
    this.txtCountStep3 = txtCountStep3;
    this.txtCountStep4 = txtCountStep4;
    this.txtExtraCount = txtExtraCount;
    this.txtRule = txtRule;
    this.txtStep1 = txtStep1;
    this.txtStep2 = txtStep2;
    this.txtStep3 = txtStep3;
    this.txtStep4 = txtStep4;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, so it is the view to attach when inflate was called
    // with attachToParent false.
    return rootView;
  }

  @NonNull
  public static ViewHqRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached. Without a parent, LayoutInflater drops the root's layout_
    // attributes, so the view receives default layout params when it is added to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHqRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only lends layout params during inflation; attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.view_hq_reward, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHqRewardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // The checks run in alphabetical id order, matching the constructor. Example: if both
    // img_extra and txt_title are missing, the img_extra check comes first, so the exception names
    // img_extra and txt_title is never looked up.
    missingId: {
      id = R.id.img_close;
      // findChildViewById returns null when no child below rootView carries the id. It also
      // returns null when rootView is not a ViewGroup, in which case img_close is reported.
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_extra;
      ImageView imgExtra = ViewBindings.findChildViewById(rootView, id);
      if (imgExtra == null) {
        break missingId;
      }

      id = R.id.img_rule;
      ImageView imgRule = ViewBindings.findChildViewById(rootView, id);
      if (imgRule == null) {
        break missingId;
      }

      id = R.id.img_rule_right;
      ImageView imgRuleRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRuleRight == null) {
        break missingId;
      }

      id = R.id.img_step_1;
      ImageView imgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep1 == null) {
        break missingId;
      }

      id = R.id.img_step_2;
      ImageView imgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep2 == null) {
        break missingId;
      }

      id = R.id.img_step_3;
      ImageView imgStep3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep3 == null) {
        break missingId;
      }

      id = R.id.img_step_4;
      ImageView imgStep4 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep4 == null) {
        break missingId;
      }

      id = R.id.layout_left;
      // A view with id layout_left that is not a LinearLayout throws ClassCastException at this
      // assignment instead of reaching the missing-id report.
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_step_1;
      LinearLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layout_step_2;
      LinearLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layout_step_3;
      LinearLayout layoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep3 == null) {
        break missingId;
      }

      id = R.id.layout_step_4;
      LinearLayout layoutStep4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep4 == null) {
        break missingId;
      }

      id = R.id.step_1;
      // Declared as View, so this lookup can only fail because the view is absent, never because
      // of its class.
      View step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_2;
      View step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_3;
      View step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step_4;
      View step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step_5;
      View step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      // stepEnd ids are checked after all five step ids, following alphabetical order, so a layout
      // missing both step_5 and step_end_1 reports step_5.
      id = R.id.step_end_1;
      View stepEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (stepEnd1 == null) {
        break missingId;
      }

      id = R.id.step_end_2;
      View stepEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (stepEnd2 == null) {
        break missingId;
      }

      id = R.id.step_end_3;
      View stepEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (stepEnd3 == null) {
        break missingId;
      }

      id = R.id.step_end_4;
      View stepEnd4 = ViewBindings.findChildViewById(rootView, id);
      if (stepEnd4 == null) {
        break missingId;
      }

      id = R.id.txt_count_step_1;
      TextView txtCountStep1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCountStep1 == null) {
        break missingId;
      }

      id = R.id.txt_count_step_2;
      TextView txtCountStep2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCountStep2 == null) {
        break missingId;
      }

      id = R.id.txt_count_step_3;
      TextView txtCountStep3 = ViewBindings.findChildViewById(rootView, id);
      if (txtCountStep3 == null) {
        break missingId;
      }

      id = R.id.txt_count_step_4;
      TextView txtCountStep4 = ViewBindings.findChildViewById(rootView, id);
      if (txtCountStep4 == null) {
        break missingId;
      }

      id = R.id.txt_extra_count;
      TextView txtExtraCount = ViewBindings.findChildViewById(rootView, id);
      if (txtExtraCount == null) {
        break missingId;
      }

      id = R.id.txt_rule;
      TextView txtRule = ViewBindings.findChildViewById(rootView, id);
      if (txtRule == null) {
        break missingId;
      }

      id = R.id.txt_step_1;
      TextView txtStep1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStep1 == null) {
        break missingId;
      }

      id = R.id.txt_step_2;
      TextView txtStep2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStep2 == null) {
        break missingId;
      }

      id = R.id.txt_step_3;
      TextView txtStep3 = ViewBindings.findChildViewById(rootView, id);
      if (txtStep3 == null) {
        break missingId;
      }

      id = R.id.txt_step_4;
      TextView txtStep4 = ViewBindings.findChildViewById(rootView, id);
      if (txtStep4 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast comes only after all 34 lookups succeed, so a root that is not a ConstraintLayout
      // fails with ClassCastException despite every child being present.
      return new ViewHqRewardBinding((ConstraintLayout) rootView, imgClose, imgExtra, imgRule,
          imgRuleRight, imgStep1, imgStep2, imgStep3, imgStep4, layoutLeft, layoutRight,
          layoutStep1, layoutStep2, layoutStep3, layoutStep4, step1, step2, step3, step4, step5,
          stepEnd1, stepEnd2, stepEnd3, stepEnd4, txtCountStep1, txtCountStep2, txtCountStep3,
          txtCountStep4, txtExtraCount, txtRule, txtStep1, txtStep2, txtStep3, txtStep4, txtTitle);
    }
    // Example: if img_rule_right is absent, id still holds R.id.img_rule_right. getResourceName
    // turns it into a package:id/img_rule_right name, which is appended to the fixed message text
    // before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
