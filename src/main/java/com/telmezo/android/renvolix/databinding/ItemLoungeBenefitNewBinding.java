/*
 * Binds the item_lounge_benefit_new layout into a count TextView, a description TextView and an
 * ImageView icon under a ConstraintLayout root. The two inflate overloads create the tree. bind
 * then resolves the three children in a fixed order and fails fast with a NullPointerException on
 * the first one missing.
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

public final class ItemLoungeBenefitNewBinding implements ViewBinding {
  /**
   * Private root handed out by getRoot. bind requires the view it receives to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loungeBenefitNewCount;

  @NonNull
  public final TextView loungeBenefitNewDesc;

  @NonNull
  public final ImageView loungeBenefitNewIcon;

  private ItemLoungeBenefitNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loungeBenefitNewCount, @NonNull TextView loungeBenefitNewDesc,
      @NonNull ImageView loungeBenefitNewIcon) {
    this.rootView = rootView;
    this.loungeBenefitNewCount = loungeBenefitNewCount;
    this.loungeBenefitNewDesc = loungeBenefitNewDesc;
    this.loungeBenefitNewIcon = loungeBenefitNewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeBenefitNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent with attachToParent false. The root is built
    // without parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeBenefitNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the item root, which bind
    // needs. Any attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_lounge_benefit_new, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent. Calling inflate with a null parent and true reaches
      // this line and fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeBenefitNewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID being searched for.
    // For example, a layout lacking only the icon passes the count and desc checks and reports
    // lounge_benefit_new_icon.
    missingId: {
      id = R.id.lounge_benefit_new_count;
      TextView loungeBenefitNewCount = ViewBindings.findChildViewById(rootView, id);
      if (loungeBenefitNewCount == null) {
        break missingId;
      }

      id = R.id.lounge_benefit_new_desc;
      TextView loungeBenefitNewDesc = ViewBindings.findChildViewById(rootView, id);
      if (loungeBenefitNewDesc == null) {
        break missingId;
      }

      id = R.id.lounge_benefit_new_icon;
      ImageView loungeBenefitNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (loungeBenefitNewIcon == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point, so the constructor receives no nulls.
      return new ItemLoungeBenefitNewBinding((ConstraintLayout) rootView, loungeBenefitNewCount,
          loungeBenefitNewDesc, loungeBenefitNewIcon);
    }
    // getResourceName expands the integer ID into its resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
