/*
 * Holds typed references to a layout that embeds the shared base item views plus a text view and a
 * rounded image. bind finds the nested base view first and hands it to
 * ItemPersonalDynamicBaseBinding.bind, then finds its own two views. It returns a binding only
 * when every lookup succeeds. The inflate overloads inflate item_personal_dynamic_birthday and
 * delegate to bind.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemPersonalDynamicBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding rather than a View; its own getRoot is the included child view, not this
   * class's rootView.
   */
  @NonNull
  public final ItemPersonalDynamicBaseBinding itemPersonalDynamicBase;

  @NonNull
  public final TextView itemPersonalDynamicBirthdayContent;

  @NonNull
  public final RoundCornerImageView itemPersonalDynamicBirthdayImg;

  private ItemPersonalDynamicBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemPersonalDynamicBaseBinding itemPersonalDynamicBase,
      @NonNull TextView itemPersonalDynamicBirthdayContent,
      @NonNull RoundCornerImageView itemPersonalDynamicBirthdayImg) {
    this.rootView = rootView;
    this.itemPersonalDynamicBase = itemPersonalDynamicBase;
    this.itemPersonalDynamicBirthdayContent = itemPersonalDynamicBirthdayContent;
    this.itemPersonalDynamicBirthdayImg = itemPersonalDynamicBirthdayImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDynamicBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDynamicBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so the parent only supplies layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_personal_dynamic_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDynamicBirthdayBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_personal_dynamic_base;
      View itemPersonalDynamicBase = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicBase == null) {
        break missingId;
      }
      // The nested bind checks its seven ids on its own and throws its own NullPointerException
      // naming one of them, so that failure never reaches this block's handler and the ids below
      // are never checked.
      ItemPersonalDynamicBaseBinding binding_itemPersonalDynamicBase = ItemPersonalDynamicBaseBinding.bind(itemPersonalDynamicBase);

      id = R.id.item_personal_dynamic_birthday_content;
      TextView itemPersonalDynamicBirthdayContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicBirthdayContent == null) {
        break missingId;
      }

      id = R.id.item_personal_dynamic_birthday_img;
      RoundCornerImageView itemPersonalDynamicBirthdayImg = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicBirthdayImg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, else ClassCastException.
      return new ItemPersonalDynamicBirthdayBinding((ConstraintLayout) rootView,
          binding_itemPersonalDynamicBase, itemPersonalDynamicBirthdayContent,
          itemPersonalDynamicBirthdayImg);
    }
    // id holds the last value set before the break, e.g. item_personal_dynamic_birthday_img when
    // the base and content were found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
