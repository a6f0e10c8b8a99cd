/*
 * Binds the item_personal_dynamic_personal_label layout, which reuses the shared base item views
 * and adds one text view. bind first resolves the base child and binds it through
 * ItemPersonalDynamicBaseBinding.bind, then finds the content text. A miss throws a
 * NullPointerException naming the failed id. The inflate overloads inflate the layout and call
 * bind.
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

public final class ItemPersonalDynamicPersonalLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included base child; its getRoot is that child view, not this
   * rootView.
   */
  @NonNull
  public final ItemPersonalDynamicBaseBinding itemPersonalDynamicBase;

  @NonNull
  public final TextView itemPersonalDynamicPersonalLabelContent;

  private ItemPersonalDynamicPersonalLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPersonalDynamicBaseBinding itemPersonalDynamicBase,
      @NonNull TextView itemPersonalDynamicPersonalLabelContent) {
    this.rootView = rootView;
    this.itemPersonalDynamicBase = itemPersonalDynamicBase;
    this.itemPersonalDynamicPersonalLabelContent = itemPersonalDynamicPersonalLabelContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDynamicPersonalLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDynamicPersonalLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_personal_dynamic_personal_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDynamicPersonalLabelBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_personal_dynamic_base;
      View itemPersonalDynamicBase = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicBase == null) {
        break missingId;
      }
      // If the base child lacks one of its own seven ids, the nested bind throws with that inner
      // id, and the content lookup below never runs.
      ItemPersonalDynamicBaseBinding binding_itemPersonalDynamicBase = ItemPersonalDynamicBaseBinding.bind(itemPersonalDynamicBase);

      id = R.id.item_personal_dynamic_personal_label_content;
      TextView itemPersonalDynamicPersonalLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicPersonalLabelContent == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemPersonalDynamicPersonalLabelBinding((ConstraintLayout) rootView,
          binding_itemPersonalDynamicBase, itemPersonalDynamicPersonalLabelContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
