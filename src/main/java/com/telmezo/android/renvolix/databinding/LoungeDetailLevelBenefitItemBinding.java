/*
 * Gives typed access to the five named views of the lounge_detail_level_benefit_item resource: two
 * ImageViews and three TextViews under a ConstraintLayout. inflate creates the tree, optionally
 * adds it to a parent, and always finishes through bind. bind resolves the ids one after another
 * and only constructs the binding when none is missing. Otherwise it throws with the resource name
 * of the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LoungeDetailLevelBenefitItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconLevelBenefit;

  @NonNull
  public final ImageView ivLevelBenefitArrow;

  @NonNull
  public final TextView tvLevelBenefitCurrent;

  @NonNull
  public final TextView tvLevelBenefitName;

  @NonNull
  public final TextView tvLevelBenefitNext;

  /**
   * Private and reached only from bind, so no field can be set to a view that was not found.
   */
  private LoungeDetailLevelBenefitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconLevelBenefit, @NonNull ImageView ivLevelBenefitArrow,
      @NonNull TextView tvLevelBenefitCurrent, @NonNull TextView tvLevelBenefitName,
      @NonNull TextView tvLevelBenefitNext) {
    this.rootView = rootView;
    this.iconLevelBenefit = iconLevelBenefit;
    this.ivLevelBenefitArrow = ivLevelBenefitArrow;
    this.tvLevelBenefitCurrent = tvLevelBenefitCurrent;
    this.tvLevelBenefitName = tvLevelBenefitName;
    this.tvLevelBenefitNext = tvLevelBenefitNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungeDetailLevelBenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungeDetailLevelBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here because attachToRoot is false. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.lounge_detail_level_benefit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungeDetailLevelBenefitItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iconLevelBenefit;
      // Lookups follow this order, so if both iconLevelBenefit and tvLevelBenefitName are missing,
      // the exception names iconLevelBenefit.
      ImageView iconLevelBenefit = ViewBindings.findChildViewById(rootView, id);
      if (iconLevelBenefit == null) {
        break missingId;
      }

      id = R.id.ivLevelBenefitArrow;
      ImageView ivLevelBenefitArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBenefitArrow == null) {
        break missingId;
      }

      id = R.id.tvLevelBenefitCurrent;
      TextView tvLevelBenefitCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBenefitCurrent == null) {
        break missingId;
      }

      id = R.id.tvLevelBenefitName;
      TextView tvLevelBenefitName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBenefitName == null) {
        break missingId;
      }

      id = R.id.tvLevelBenefitNext;
      TextView tvLevelBenefitNext = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBenefitNext == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast fails if the root is not a
      // ConstraintLayout.
      return new LoungeDetailLevelBenefitItemBinding((ConstraintLayout) rootView, iconLevelBenefit,
          ivLevelBenefitArrow, tvLevelBenefitCurrent, tvLevelBenefitName, tvLevelBenefitNext);
    }
    // Resources.getResourceName throws Resources.NotFoundException if id matches no resource, in
    // which case that error replaces the one below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
