/*
 * Holds typed references to the item_family_entrance layout: a ConstraintLayout root with a button
 * text, a label text, a ViewFlipper, a rounded icon, a medal row, a name text and a red-point
 * view. Both inflate overloads build the view tree and hand it to bind. bind looks up seven
 * children in a fixed order and stops at the first absent one with a NullPointerException that
 * names it. A successful bind returns a binding whose fields are final and non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemFamilyEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyEntranceBtn;

  @NonNull
  public final ViewFlipper familyEntranceFlipper;

  @NonNull
  public final RoundCornerImageView familyEntranceIcon;

  @NonNull
  public final TextView familyEntranceLabel;

  @NonNull
  public final LinearLayout familyEntranceMedal;

  @NonNull
  public final TextView familyEntranceName;

  @NonNull
  public final View familyEntranceRedPoint;

  /**
   * Points at the same ConstraintLayout as rootView and getRoot(); bind fills both from the one
   * rootView argument.
   */
  @NonNull
  public final ConstraintLayout root;

  private ItemFamilyEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyEntranceBtn, @NonNull ViewFlipper familyEntranceFlipper,
      @NonNull RoundCornerImageView familyEntranceIcon, @NonNull TextView familyEntranceLabel,
      @NonNull LinearLayout familyEntranceMedal, @NonNull TextView familyEntranceName,
      @NonNull View familyEntranceRedPoint, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.familyEntranceBtn = familyEntranceBtn;
    this.familyEntranceFlipper = familyEntranceFlipper;
    this.familyEntranceIcon = familyEntranceIcon;
    this.familyEntranceLabel = familyEntranceLabel;
    this.familyEntranceMedal = familyEntranceMedal;
    this.familyEntranceName = familyEntranceName;
    this.familyEntranceRedPoint = familyEntranceRedPoint;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // separate addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_family_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in the order btn, flipper, icon, label, medal, name, red point. If the label
    // and the medal were both absent, id would stop at family_entrance_label, and only that name
    // would reach the exception.
    missingId: {
      id = R.id.family_entrance_btn;
      TextView familyEntranceBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceBtn == null) {
        break missingId;
      }

      id = R.id.family_entrance_flipper;
      ViewFlipper familyEntranceFlipper = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceFlipper == null) {
        break missingId;
      }

      id = R.id.family_entrance_icon;
      RoundCornerImageView familyEntranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceIcon == null) {
        break missingId;
      }

      id = R.id.family_entrance_label;
      TextView familyEntranceLabel = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceLabel == null) {
        break missingId;
      }

      id = R.id.family_entrance_medal;
      LinearLayout familyEntranceMedal = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceMedal == null) {
        break missingId;
      }

      id = R.id.family_entrance_name;
      TextView familyEntranceName = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceName == null) {
        break missingId;
      }

      id = R.id.family_entrance_red_point;
      View familyEntranceRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceRedPoint == null) {
        break missingId;
      }

      // This entry comes from rootView itself rather than from a lookup, so it can never be
      // missing. A root that is not a ConstraintLayout fails here with ClassCastException instead.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ItemFamilyEntranceBinding((ConstraintLayout) rootView, familyEntranceBtn,
          familyEntranceFlipper, familyEntranceIcon, familyEntranceLabel, familyEntranceMedal,
          familyEntranceName, familyEntranceRedPoint, root);
    }
    // getResourceName turns the numeric id held in id back into its package:type/entry name. Every
    // absent child leads to the same exception type, NullPointerException, with only the name in
    // the message differing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
