/*
 * Binds the views of the layout_singing_ground_guide layout to typed final fields, so callers
 * reach them without their own id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up fourteen required descendants by id and passes them, with the
 * root cast to RelativeLayout, to the private constructor. bind also accepts a tree inflated
 * elsewhere. If any required child is absent, no binding is made and a NullPointerException names
 * the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutSingingGroundGuideBinding implements ViewBinding {
  /**
   * The root of the tree, exposed only through getRoot, which narrows the ViewBinding return type
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideStepBtn1;

  @NonNull
  public final TextView guideStepBtn2;

  @NonNull
  public final TextView guideStepBtn3;

  @NonNull
  public final HintBubbleView guideStepContainer1;

  @NonNull
  public final HintBubbleView guideStepContainer2;

  @NonNull
  public final HintBubbleView guideStepContainer3;

  @NonNull
  public final RoundCornerImageView guideStepImg2;

  @NonNull
  public final RoundCornerImageView guideStepImg3;

  @NonNull
  public final RoundCornerImageView guideStepImgFemale;

  @NonNull
  public final ImageView guideStepImgFemaleCheck;

  @NonNull
  public final RoundCornerImageView guideStepImgMale;

  @NonNull
  public final ImageView guideStepImgMaleCheck;

  @NonNull
  public final View guideStepNameFemaleBg;

  @NonNull
  public final View guideStepNameMaleBg;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field of a built
   * binding is ever null.
   */
  private LayoutSingingGroundGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView guideStepBtn1, @NonNull TextView guideStepBtn2,
      @NonNull TextView guideStepBtn3, @NonNull HintBubbleView guideStepContainer1,
      @NonNull HintBubbleView guideStepContainer2, @NonNull HintBubbleView guideStepContainer3,
      @NonNull RoundCornerImageView guideStepImg2, @NonNull RoundCornerImageView guideStepImg3,
      @NonNull RoundCornerImageView guideStepImgFemale, @NonNull ImageView guideStepImgFemaleCheck,
      @NonNull RoundCornerImageView guideStepImgMale, @NonNull ImageView guideStepImgMaleCheck,
      @NonNull View guideStepNameFemaleBg, @NonNull View guideStepNameMaleBg) {
    this.rootView = rootView;
    this.guideStepBtn1 = guideStepBtn1;
    this.guideStepBtn2 = guideStepBtn2;
    this.guideStepBtn3 = guideStepBtn3;
    this.guideStepContainer1 = guideStepContainer1;
    this.guideStepContainer2 = guideStepContainer2;
    this.guideStepContainer3 = guideStepContainer3;
    this.guideStepImg2 = guideStepImg2;
    this.guideStepImg3 = guideStepImg3;
    this.guideStepImgFemale = guideStepImgFemale;
    this.guideStepImgFemaleCheck = guideStepImgFemaleCheck;
    this.guideStepImgMale = guideStepImgMale;
    this.guideStepImgMaleCheck = guideStepImgMaleCheck;
    this.guideStepNameFemaleBg = guideStepNameFemaleBg;
    this.guideStepNameMaleBg = guideStepNameMaleBg;
  }

  /**
   * Returns the same RelativeLayout on every call; when inflate did not attach it, the caller has
   * to place this view in a hierarchy before it can show.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the layout_
   * attributes on the XML root are not applied.
   */
  @NonNull
  public static LayoutSingingGroundGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater even when attachToParent is false, so the root gets LayoutParams
   * built from parent without being added. The view is added here only when attachToParent is
   * true, and in that case a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutSingingGroundGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_singing_ground_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * The lookups run before the RelativeLayout cast, so a root of another ViewGroup class that
   * holds every id passes all lookups and then throws ClassCastException. findChildViewById
   * returns null when rootView is not a ViewGroup, so a bare view reports guide_step_btn_1 as
   * missing.
   */
  @NonNull
  public static LayoutSingingGroundGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are checked in a fixed order and the block stops at the first null, so only one missing
    // id is reported. For example, with guide_step_btn_1 present and guide_step_btn_2 absent, id
    // holds R.id.guide_step_btn_2 when control leaves the block.
    missingId: {
      id = R.id.guide_step_btn_1;
      // The generic lookup takes its type from the local variable, so a view of an unrelated class
      // under this id throws ClassCastException here instead of returning null.
      TextView guideStepBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (guideStepBtn1 == null) {
        break missingId;
      }

      id = R.id.guide_step_btn_2;
      TextView guideStepBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (guideStepBtn2 == null) {
        break missingId;
      }

      id = R.id.guide_step_btn_3;
      TextView guideStepBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (guideStepBtn3 == null) {
        break missingId;
      }

      id = R.id.guide_step_container_1;
      HintBubbleView guideStepContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (guideStepContainer1 == null) {
        break missingId;
      }

      id = R.id.guide_step_container_2;
      HintBubbleView guideStepContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (guideStepContainer2 == null) {
        break missingId;
      }

      id = R.id.guide_step_container_3;
      HintBubbleView guideStepContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (guideStepContainer3 == null) {
        break missingId;
      }

      id = R.id.guide_step_img_2;
      RoundCornerImageView guideStepImg2 = ViewBindings.findChildViewById(rootView, id);
      if (guideStepImg2 == null) {
        break missingId;
      }

      id = R.id.guide_step_img_3;
      RoundCornerImageView guideStepImg3 = ViewBindings.findChildViewById(rootView, id);
      if (guideStepImg3 == null) {
        break missingId;
      }

      id = R.id.guide_step_img_female;
      RoundCornerImageView guideStepImgFemale = ViewBindings.findChildViewById(rootView, id);
      if (guideStepImgFemale == null) {
        break missingId;
      }

      id = R.id.guide_step_img_female_check;
      ImageView guideStepImgFemaleCheck = ViewBindings.findChildViewById(rootView, id);
      if (guideStepImgFemaleCheck == null) {
        break missingId;
      }

      id = R.id.guide_step_img_male;
      RoundCornerImageView guideStepImgMale = ViewBindings.findChildViewById(rootView, id);
      if (guideStepImgMale == null) {
        break missingId;
      }

      id = R.id.guide_step_img_male_check;
      ImageView guideStepImgMaleCheck = ViewBindings.findChildViewById(rootView, id);
      if (guideStepImgMaleCheck == null) {
        break missingId;
      }

      id = R.id.guide_step_name_female_bg;
      View guideStepNameFemaleBg = ViewBindings.findChildViewById(rootView, id);
      if (guideStepNameFemaleBg == null) {
        break missingId;
      }

      id = R.id.guide_step_name_male_bg;
      View guideStepNameMaleBg = ViewBindings.findChildViewById(rootView, id);
      if (guideStepNameMaleBg == null) {
        break missingId;
      }

      return new LayoutSingingGroundGuideBinding((RelativeLayout) rootView, guideStepBtn1,
          guideStepBtn2, guideStepBtn3, guideStepContainer1, guideStepContainer2,
          guideStepContainer3, guideStepImg2, guideStepImg3, guideStepImgFemale,
          guideStepImgFemaleCheck, guideStepImgMale, guideStepImgMaleCheck, guideStepNameFemaleBg,
          guideStepNameMaleBg);
    }
    // getResourceName yields the full package:type/entry name, so the example above gives a
    // message ending in ":id/guide_step_btn_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
