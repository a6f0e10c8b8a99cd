/*
 * Binds view_ktv_pet, a layout rooted in a ConstraintLayout, and exposes fifteen children. They
 * include text and image views, a shadow view, a ProgressBar with a companion image, and a nested
 * ConstraintLayout that is also looked up as a child. The one-argument inflate delegates to the
 * three-argument one. That overload inflates detached, optionally adds the result to a parent, and
 * passes the inflated root to bind. bind resolves all fifteen ids in field order and either
 * returns a fully populated binding or throws, so callers never see a binding with a null field.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewKtvPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ktvPetAdopt;

  @NonNull
  public final View ktvPetAdoptShadow;

  @NonNull
  public final RoundCornerImageView ktvPetBackground;

  @NonNull
  public final TextView ktvPetExp;

  /**
   * A ConstraintLayout separate from the root. The five images ktvPetExpChange1 through
   * ktvPetExpChange5 are found by searching from the root, so their lookup does not depend on
   * whether they sit inside this inner layout.
   */
  @NonNull
  public final ConstraintLayout ktvPetExpChange;

  @NonNull
  public final ImageView ktvPetExpChange1;

  @NonNull
  public final ImageView ktvPetExpChange2;

  @NonNull
  public final ImageView ktvPetExpChange3;

  @NonNull
  public final ImageView ktvPetExpChange4;

  @NonNull
  public final ImageView ktvPetExpChange5;

  @NonNull
  public final ImageView ktvPetExpLevelUp;

  @NonNull
  public final ImageView ktvPetOwner;

  /**
   * The only ProgressBar in the binding. Its id must resolve to a ProgressBar, or the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar ktvPetProgress;

  @NonNull
  public final ImageView ktvPetProgressLight;

  @NonNull
  public final ImageView ktvPetStatus;

  private ViewKtvPetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ktvPetAdopt,
      @NonNull View ktvPetAdoptShadow, @NonNull RoundCornerImageView ktvPetBackground,
      @NonNull TextView ktvPetExp, @NonNull ConstraintLayout ktvPetExpChange,
      @NonNull ImageView ktvPetExpChange1, @NonNull ImageView ktvPetExpChange2,
      @NonNull ImageView ktvPetExpChange3, @NonNull ImageView ktvPetExpChange4,
      @NonNull ImageView ktvPetExpChange5, @NonNull ImageView ktvPetExpLevelUp,
      @NonNull ImageView ktvPetOwner, @NonNull ProgressBar ktvPetProgress,
      @NonNull ImageView ktvPetProgressLight, @NonNull ImageView ktvPetStatus) {
    this.rootView = rootView;
    this.ktvPetAdopt = ktvPetAdopt;
    this.ktvPetAdoptShadow = ktvPetAdoptShadow;
    this.ktvPetBackground = ktvPetBackground;
    this.ktvPetExp = ktvPetExp;
    this.ktvPetExpChange = ktvPetExpChange;
    this.ktvPetExpChange1 = ktvPetExpChange1;
    this.ktvPetExpChange2 = ktvPetExpChange2;
    this.ktvPetExpChange3 = ktvPetExpChange3;
    this.ktvPetExpChange4 = ktvPetExpChange4;
    this.ktvPetExpChange5 = ktvPetExpChange5;
    this.ktvPetExpLevelUp = ktvPetExpLevelUp;
    this.ktvPetOwner = ktvPetOwner;
    this.ktvPetProgress = ktvPetProgress;
    this.ktvPetProgressLight = ktvPetProgressLight;
    this.ktvPetStatus = ktvPetStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKtvPetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams;
    // the caller gets a detached view and must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKtvPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so the binding's root is the inflated
    // ConstraintLayout even when attachToParent is true. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_ktv_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKtvPetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.ktv_pet_adopt;
      TextView ktvPetAdopt = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetAdopt == null) {
        break missingId;
      }

      id = R.id.ktv_pet_adopt_shadow;
      View ktvPetAdoptShadow = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetAdoptShadow == null) {
        break missingId;
      }

      id = R.id.ktv_pet_background;
      // findChildViewById returns whatever type the assignment asks for. A view of another class
      // under ktv_pet_background therefore surfaces as ClassCastException here, not as the
      // missing-id error.
      RoundCornerImageView ktvPetBackground = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetBackground == null) {
        break missingId;
      }

      id = R.id.ktv_pet_exp;
      TextView ktvPetExp = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetExp == null) {
        break missingId;
      }

      id = R.id.ktv_pet_exp_change;
      ConstraintLayout ktvPetExpChange = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetExpChange == null) {
        break missingId;
      }

      id = R.id.ktv_pet_exp_change1;
      ImageView ktvPetExpChange1 = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetExpChange1 == null) {
        break missingId;
      }

      id = R.id.ktv_pet_exp_change2;
      ImageView ktvPetExpChange2 = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetExpChange2 == null) {
        break missingId;
      }

      id = R.id.ktv_pet_exp_change3;
      ImageView ktvPetExpChange3 = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetExpChange3 == null) {
        break missingId;
      }

      id = R.id.ktv_pet_exp_change4;
      ImageView ktvPetExpChange4 = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetExpChange4 == null) {
        break missingId;
      }

      id = R.id.ktv_pet_exp_change5;
      ImageView ktvPetExpChange5 = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetExpChange5 == null) {
        break missingId;
      }

      id = R.id.ktv_pet_exp_level_up;
      ImageView ktvPetExpLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetExpLevelUp == null) {
        break missingId;
      }

      id = R.id.ktv_pet_owner;
      ImageView ktvPetOwner = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetOwner == null) {
        break missingId;
      }

      id = R.id.ktv_pet_progress;
      ProgressBar ktvPetProgress = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetProgress == null) {
        break missingId;
      }

      id = R.id.ktv_pet_progress_light;
      ImageView ktvPetProgressLight = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetProgressLight == null) {
        break missingId;
      }

      id = R.id.ktv_pet_status;
      ImageView ktvPetStatus = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetStatus == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups have succeeded. A root of the wrong type
      // therefore throws ClassCastException only when every child was found.
      return new ViewKtvPetBinding((ConstraintLayout) rootView, ktvPetAdopt, ktvPetAdoptShadow,
          ktvPetBackground, ktvPetExp, ktvPetExpChange, ktvPetExpChange1, ktvPetExpChange2,
          ktvPetExpChange3, ktvPetExpChange4, ktvPetExpChange5, ktvPetExpLevelUp, ktvPetOwner,
          ktvPetProgress, ktvPetProgressLight, ktvPetStatus);
    }
    // With fifteen required children, the message reports just the first one missing. For example,
    // if both ktv_pet_exp_change3 and ktv_pet_status are absent, only ktv_pet_exp_change3 is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
