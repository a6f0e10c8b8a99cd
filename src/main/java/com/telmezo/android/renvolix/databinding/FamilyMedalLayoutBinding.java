/*
 * Binds the medal image and medal text that family_medal_layout places directly into a container
 * supplied by the caller. inflate adds the layout's views to parent and then binds against parent
 * itself. The binding's root is therefore the caller's container rather than a newly created view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class FamilyMedalLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundCornerImageView ivMedal;

  @NonNull
  public final TextView tvMedal;

  private FamilyMedalLayoutBinding(@NonNull View rootView, @NonNull RoundCornerImageView ivMedal,
      @NonNull TextView tvMedal) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.tvMedal = tvMedal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // No overload without a parent is offered because the inflated views need a container to go
    // into; a null parent fails here with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why no addView step
    // follows, and why bind is given parent instead of the returned view.
    inflater.inflate(R.layout.family_medal_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FamilyMedalLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_medal;
      RoundCornerImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      return new FamilyMedalLayoutBinding(rootView, ivMedal, tvMedal);
    }
    // id names whichever of the two lookups returned null; if iv_medal is missing, tv_medal is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
