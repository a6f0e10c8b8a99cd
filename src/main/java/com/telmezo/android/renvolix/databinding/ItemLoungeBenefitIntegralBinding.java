/*
 * Binds the item_lounge_benefit_integral layout, a ConstraintLayout root with a title and a
 * description TextView. inflate builds the tree and defers to bind, which either returns a binding
 * holding all three views or throws naming the first missing child ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemLoungeBenefitIntegralBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is cast from the View passed to bind, so that root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loungeBenefitIntegralDesc;

  @NonNull
  public final TextView loungeBenefitIntegralTitle;

  private ItemLoungeBenefitIntegralBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loungeBenefitIntegralDesc, @NonNull TextView loungeBenefitIntegralTitle) {
    this.rootView = rootView;
    this.loungeBenefitIntegralDesc = loungeBenefitIntegralDesc;
    this.loungeBenefitIntegralTitle = loungeBenefitIntegralTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoungeBenefitIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoungeBenefitIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the returned View is the item root and not the
    // parent. Attaching happens on the next line and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_lounge_benefit_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoungeBenefitIntegralBinding bind(@NonNull View rootView) {
    int id;
    // The description is looked up before the title. If both are absent, the reported ID is
    // lounge_benefit_integral_desc, because the break happens as soon as id holds it.
    missingId: {
      id = R.id.lounge_benefit_integral_desc;
      TextView loungeBenefitIntegralDesc = ViewBindings.findChildViewById(rootView, id);
      if (loungeBenefitIntegralDesc == null) {
        break missingId;
      }

      id = R.id.lounge_benefit_integral_title;
      TextView loungeBenefitIntegralTitle = ViewBindings.findChildViewById(rootView, id);
      if (loungeBenefitIntegralTitle == null) {
        break missingId;
      }

      // This is reached only after both lookups succeed, so every field of the new binding is
      // non-null.
      return new ItemLoungeBenefitIntegralBinding((ConstraintLayout) rootView,
          loungeBenefitIntegralDesc, loungeBenefitIntegralTitle);
    }
    // This runs only after a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
