/*
 * Binds the item_family_square_creator layout, whose root is a LinearLayout, and exposes its
 * button, a nested ConstraintLayout container, icon, ViewFlipper info container, label, medal row,
 * name, red point and title as typed final fields. Both inflate methods end in bind, which can
 * also take a root that is already inflated. bind checks all nine children by id in a fixed order
 * and throws a NullPointerException naming the first absent one, so a returned binding has every
 * field set.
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

public final class ItemFamilySquareCreatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView familySquareCreatorBtn;

  /**
   * A child of the root found by its own id, unlike a binding whose container is the root itself;
   * it is a ConstraintLayout even though the root is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout familySquareCreatorContainer;

  @NonNull
  public final RoundCornerImageView familySquareCreatorIcon;

  /**
   * Typed as a ViewFlipper, so bind requires the view with this id to be a ViewFlipper or a
   * subclass of it.
   */
  @NonNull
  public final ViewFlipper familySquareCreatorInfoContainer;

  @NonNull
  public final TextView familySquareCreatorLabel;

  @NonNull
  public final LinearLayout familySquareCreatorMedal;

  @NonNull
  public final TextView familySquareCreatorName;

  @NonNull
  public final View familySquareCreatorRedPoint;

  @NonNull
  public final TextView familySquareCreatorTitle;

  /**
   * Private, so instances come only from bind once all nine lookups have succeeded.
   */
  private ItemFamilySquareCreatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView familySquareCreatorBtn,
      @NonNull ConstraintLayout familySquareCreatorContainer,
      @NonNull RoundCornerImageView familySquareCreatorIcon,
      @NonNull ViewFlipper familySquareCreatorInfoContainer,
      @NonNull TextView familySquareCreatorLabel, @NonNull LinearLayout familySquareCreatorMedal,
      @NonNull TextView familySquareCreatorName, @NonNull View familySquareCreatorRedPoint,
      @NonNull TextView familySquareCreatorTitle) {
    this.rootView = rootView;
    this.familySquareCreatorBtn = familySquareCreatorBtn;
    this.familySquareCreatorContainer = familySquareCreatorContainer;
    this.familySquareCreatorIcon = familySquareCreatorIcon;
    this.familySquareCreatorInfoContainer = familySquareCreatorInfoContainer;
    this.familySquareCreatorLabel = familySquareCreatorLabel;
    this.familySquareCreatorMedal = familySquareCreatorMedal;
    this.familySquareCreatorName = familySquareCreatorName;
    this.familySquareCreatorRedPoint = familySquareCreatorRedPoint;
    this.familySquareCreatorTitle = familySquareCreatorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySquareCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no layout params are built for the root from a parent and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilySquareCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for building layout params; attaching is done below, not by the
    // inflater.
    View root = inflater.inflate(R.layout.item_family_square_creator, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySquareCreatorBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: with both the icon and the title missing, only
      // the icon is named.
      id = R.id.family_square_creator_btn;
      TextView familySquareCreatorBtn = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCreatorBtn == null) {
        break missingId;
      }

      id = R.id.family_square_creator_container;
      // The assignment casts the found view, so a child with this id that is not a
      // ConstraintLayout throws a ClassCastException.
      ConstraintLayout familySquareCreatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCreatorContainer == null) {
        break missingId;
      }

      id = R.id.family_square_creator_icon;
      RoundCornerImageView familySquareCreatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCreatorIcon == null) {
        break missingId;
      }

      id = R.id.family_square_creator_info_container;
      // Likewise, the view found with this id must be a ViewFlipper, or the assignment throws a
      // ClassCastException.
      ViewFlipper familySquareCreatorInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCreatorInfoContainer == null) {
        break missingId;
      }

      id = R.id.family_square_creator_label;
      TextView familySquareCreatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCreatorLabel == null) {
        break missingId;
      }

      id = R.id.family_square_creator_medal;
      LinearLayout familySquareCreatorMedal = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCreatorMedal == null) {
        break missingId;
      }

      id = R.id.family_square_creator_name;
      TextView familySquareCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCreatorName == null) {
        break missingId;
      }

      id = R.id.family_square_creator_red_point;
      View familySquareCreatorRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCreatorRedPoint == null) {
        break missingId;
      }

      id = R.id.family_square_creator_title;
      TextView familySquareCreatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCreatorTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a LinearLayout, or this cast
      // throws.
      return new ItemFamilySquareCreatorBinding((LinearLayout) rootView, familySquareCreatorBtn,
          familySquareCreatorContainer, familySquareCreatorIcon, familySquareCreatorInfoContainer,
          familySquareCreatorLabel, familySquareCreatorMedal, familySquareCreatorName,
          familySquareCreatorRedPoint, familySquareCreatorTitle);
    }
    // Maps the id left by the failing step to its resource name, e.g. a message ending in
    // id/family_square_creator_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
