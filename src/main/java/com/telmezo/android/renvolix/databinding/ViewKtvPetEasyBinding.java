/*
 * Binds view_ktv_pet_easy, a ConstraintLayout root holding a background image, a countdown text,
 * an owner image and a status image. It uses the ktv_pet_background, ktv_pet_owner and
 * ktv_pet_status id constants that ViewKtvPetBinding also uses, while inflating a different
 * layout. Control runs from inflate, through an optional addView, to bind. bind either returns all
 * four children or throws on the first one missing.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewKtvPetEasyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ktvPetBackground;

  @NonNull
  public final TextView ktvPetCountDown;

  @NonNull
  public final ImageView ktvPetOwner;

  @NonNull
  public final ImageView ktvPetStatus;

  private ViewKtvPetEasyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ktvPetBackground, @NonNull TextView ktvPetCountDown,
      @NonNull ImageView ktvPetOwner, @NonNull ImageView ktvPetStatus) {
    this.rootView = rootView;
    this.ktvPetBackground = ktvPetBackground;
    this.ktvPetCountDown = ktvPetCountDown;
    this.ktvPetOwner = ktvPetOwner;
    this.ktvPetStatus = ktvPetStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKtvPetEasyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKtvPetEasyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added, so the returned binding's root is this
    // layout's ConstraintLayout rather than the parent. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_ktv_pet_easy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKtvPetEasyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.ktv_pet_background;
      // The declared type is part of the check: a plain ImageView under ktv_pet_background would
      // throw ClassCastException on this assignment.
      RoundCornerImageView ktvPetBackground = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetBackground == null) {
        break missingId;
      }

      id = R.id.ktv_pet_count_down;
      TextView ktvPetCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetCountDown == null) {
        break missingId;
      }

      id = R.id.ktv_pet_owner;
      ImageView ktvPetOwner = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetOwner == null) {
        break missingId;
      }

      id = R.id.ktv_pet_status;
      ImageView ktvPetStatus = ViewBindings.findChildViewById(rootView, id);
      if (ktvPetStatus == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a non-ConstraintLayout root
      // surfaces as ClassCastException at this point.
      return new ViewKtvPetEasyBinding((ConstraintLayout) rootView, ktvPetBackground,
          ktvPetCountDown, ktvPetOwner, ktvPetStatus);
    }
    // The message names the first missing id in the order background, count_down, owner, status;
    // if ktv_pet_count_down alone is absent, only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
