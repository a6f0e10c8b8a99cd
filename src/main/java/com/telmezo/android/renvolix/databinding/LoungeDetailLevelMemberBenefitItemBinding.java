/*
 * Binds the lounge_detail_level_member_benefit_item resource: a ConstraintLayout root with a
 * divider view, an ImageView, a RecyclerView and two TextViews. inflate turns the layout into
 * views and passes the root to bind. bind finds each child by id in order and builds the binding
 * once all five are found. The first absent id stops the search and is reported in a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LoungeDetailLevelMemberBenefitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconLevelBenefit;

  /**
   * The binding only holds the RecyclerView; setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView rvLevelBenefitRewards;

  @NonNull
  public final TextView tvLevelBenefitLevel;

  @NonNull
  public final TextView tvLevelBenefitName;

  /**
   * Private, with bind as its sole caller, so every field refers to a view bind found.
   */
  private LoungeDetailLevelMemberBenefitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView iconLevelBenefit,
      @NonNull RecyclerView rvLevelBenefitRewards, @NonNull TextView tvLevelBenefitLevel,
      @NonNull TextView tvLevelBenefitName) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconLevelBenefit = iconLevelBenefit;
    this.rvLevelBenefitRewards = rvLevelBenefitRewards;
    this.tvLevelBenefitLevel = tvLevelBenefitLevel;
    this.tvLevelBenefitName = tvLevelBenefitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungeDetailLevelMemberBenefitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungeDetailLevelMemberBenefitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent with attachToRoot false lets it supply layout params without adding
    // the view. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lounge_detail_level_member_benefit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungeDetailLevelMemberBenefitItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconLevelBenefit;
      ImageView iconLevelBenefit = ViewBindings.findChildViewById(rootView, id);
      if (iconLevelBenefit == null) {
        break missingId;
      }

      id = R.id.rvLevelBenefitRewards;
      // A view with this id that is not a RecyclerView fails with ClassCastException on this
      // assignment, since the lookup's generic result is cast to the variable's type.
      RecyclerView rvLevelBenefitRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvLevelBenefitRewards == null) {
        break missingId;
      }

      id = R.id.tvLevelBenefitLevel;
      TextView tvLevelBenefitLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBenefitLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelBenefitName;
      TextView tvLevelBenefitName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBenefitName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout applies to the root given to bind, so binding a root of
      // another type fails here after all lookups passed.
      return new LoungeDetailLevelMemberBenefitItemBinding((ConstraintLayout) rootView, divider,
          iconLevelBenefit, rvLevelBenefitRewards, tvLevelBenefitLevel, tvLevelBenefitName);
    }
    // id still holds the value set just before the failed lookup, so the name reported is that of
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
