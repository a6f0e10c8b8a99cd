/*
 * Binds the item_gift_history_select layout to a holder with a divider and two text selectors.
 * bind searches for them in field order and stops at the first missing one. It then throws
 * NullPointerException with that id's resource name. Both inflate overloads end in bind. The root
 * has to be a ConstraintLayout.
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

public final class ItemGiftHistorySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView optionsSelector;

  @NonNull
  public final TextView timeSelector;

  private ItemGiftHistorySelectBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView optionsSelector, @NonNull TextView timeSelector) {
    this.rootView = rootView;
    this.divider = divider;
    this.optionsSelector = optionsSelector;
    this.timeSelector = timeSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftHistorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftHistorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the parent only provides layout params. addView attaches
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_history_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftHistorySelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. For example, with divider and options_selector present but
    // time_selector absent, the break leaves id as R.id.time_selector.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.options_selector;
      TextView optionsSelector = ViewBindings.findChildViewById(rootView, id);
      if (optionsSelector == null) {
        break missingId;
      }

      id = R.id.time_selector;
      TextView timeSelector = ViewBindings.findChildViewById(rootView, id);
      if (timeSelector == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new ItemGiftHistorySelectBinding((ConstraintLayout) rootView, divider, optionsSelector,
          timeSelector);
    }
    // getResourceName yields the id's full resource name, so the message points to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
