/*
 * Holds typed references to the views of the layout_sing_result_dimension_container layout under a
 * ConstraintLayout root: a centre view, four guidelines, and five title/info label pairs. The
 * inflate overloads inflate and optionally attach the layout, then call bind. bind resolves each
 * required child by id, in declaration order, and builds the holder through the private
 * constructor. The first missing child ends the lookup with a NullPointerException naming its id.
 * rootContainer is not looked up; it is the root itself, so getRoot and rootContainer return the
 * same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutSingResultDimensionContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view type with this id is accepted without a cast.
   */
  @NonNull
  public final View dimensionCenterContainer;

  /**
   * Together with the three guidelines below, these are found only by id. Nothing in this code
   * positions them; they are exposed so callers can read or adjust them.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLine4;

  /**
   * Same object as rootView, stored under a second public name. Changing one changes what the
   * other refers to.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Labels come in numbered pairs, 1 to 5, each with an Info and a Title TextView. Every pair must
   * be present in the layout or bind fails.
   */
  @NonNull
  public final TextView singResultLabel1Info;

  @NonNull
  public final TextView singResultLabel1Title;

  @NonNull
  public final TextView singResultLabel2Info;

  @NonNull
  public final TextView singResultLabel2Title;

  @NonNull
  public final TextView singResultLabel3Info;

  @NonNull
  public final TextView singResultLabel3Title;

  @NonNull
  public final TextView singResultLabel4Info;

  @NonNull
  public final TextView singResultLabel4Title;

  @NonNull
  public final TextView singResultLabel5Info;

  @NonNull
  public final TextView singResultLabel5Title;

  private LayoutSingResultDimensionContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dimensionCenterContainer, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull Guideline guideLine3, @NonNull Guideline guideLine4,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView singResultLabel1Info,
      @NonNull TextView singResultLabel1Title, @NonNull TextView singResultLabel2Info,
      @NonNull TextView singResultLabel2Title, @NonNull TextView singResultLabel3Info,
      @NonNull TextView singResultLabel3Title, @NonNull TextView singResultLabel4Info,
      @NonNull TextView singResultLabel4Title, @NonNull TextView singResultLabel5Info,
      @NonNull TextView singResultLabel5Title) {
    this.rootView = rootView;
    this.dimensionCenterContainer = dimensionCenterContainer;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLine4 = guideLine4;
    this.rootContainer = rootContainer;
    this.singResultLabel1Info = singResultLabel1Info;
    this.singResultLabel1Title = singResultLabel1Title;
    this.singResultLabel2Info = singResultLabel2Info;
    this.singResultLabel2Title = singResultLabel2Title;
    this.singResultLabel3Info = singResultLabel3Info;
    this.singResultLabel3Title = singResultLabel3Title;
    this.singResultLabel4Info = singResultLabel4Info;
    this.singResultLabel4Title = singResultLabel4Title;
    this.singResultLabel5Info = singResultLabel5Info;
    this.singResultLabel5Title = singResultLabel5Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingResultDimensionContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingResultDimensionContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the ConstraintLayout root, not the parent. That root is what bind
    // searches and casts.
    View root = inflater.inflate(R.layout.layout_sing_result_dimension_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingResultDimensionContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break leaves this block with id set to the lookup that just failed. For example, if
    // guide_line_3 is absent, lookups stop there, and no label is searched.
    missingId: {
      id = R.id.dimension_center_container;
      View dimensionCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (dimensionCenterContainer == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.guide_line_3;
      Guideline guideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = R.id.guide_line_4;
      Guideline guideLine4 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine4 == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups, not found by id. A root of another
      // type throws a ClassCastException before any label is checked, even if a label is also
      // missing.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Each label is looked up as Info before Title. If both views of a pair are missing, the
      // error names the Info id.
      id = R.id.sing_result_label_1_info;
      TextView singResultLabel1Info = ViewBindings.findChildViewById(rootView, id);
      if (singResultLabel1Info == null) {
        break missingId;
      }

      id = R.id.sing_result_label_1_title;
      TextView singResultLabel1Title = ViewBindings.findChildViewById(rootView, id);
      if (singResultLabel1Title == null) {
        break missingId;
      }

      id = R.id.sing_result_label_2_info;
      TextView singResultLabel2Info = ViewBindings.findChildViewById(rootView, id);
      if (singResultLabel2Info == null) {
        break missingId;
      }

      id = R.id.sing_result_label_2_title;
      TextView singResultLabel2Title = ViewBindings.findChildViewById(rootView, id);
      if (singResultLabel2Title == null) {
        break missingId;
      }

      id = R.id.sing_result_label_3_info;
      TextView singResultLabel3Info = ViewBindings.findChildViewById(rootView, id);
      if (singResultLabel3Info == null) {
        break missingId;
      }

      id = R.id.sing_result_label_3_title;
      TextView singResultLabel3Title = ViewBindings.findChildViewById(rootView, id);
      if (singResultLabel3Title == null) {
        break missingId;
      }

      id = R.id.sing_result_label_4_info;
      TextView singResultLabel4Info = ViewBindings.findChildViewById(rootView, id);
      if (singResultLabel4Info == null) {
        break missingId;
      }

      id = R.id.sing_result_label_4_title;
      TextView singResultLabel4Title = ViewBindings.findChildViewById(rootView, id);
      if (singResultLabel4Title == null) {
        break missingId;
      }

      id = R.id.sing_result_label_5_info;
      TextView singResultLabel5Info = ViewBindings.findChildViewById(rootView, id);
      if (singResultLabel5Info == null) {
        break missingId;
      }

      id = R.id.sing_result_label_5_title;
      TextView singResultLabel5Title = ViewBindings.findChildViewById(rootView, id);
      if (singResultLabel5Title == null) {
        break missingId;
      }

      // The root is passed twice: cast again as rootView and already held as rootContainer. Both
      // arguments refer to the same view.
      return new LayoutSingResultDimensionContainerBinding((ConstraintLayout) rootView, dimensionCenterContainer, guideLine1, guideLine2, guideLine3, guideLine4, rootContainer, singResultLabel1Info, singResultLabel1Title, singResultLabel2Info, singResultLabel2Title, singResultLabel3Info, singResultLabel3Title, singResultLabel4Info, singResultLabel4Title, singResultLabel5Info, singResultLabel5Title);
    }
    // Only a break reaches this line. getResourceName turns the failed numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
