/*
 * Binds R.layout.item_personal_wish, whose root ConstraintLayout is itself the itemBtnProfileWish
 * view, so both fields reference the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemPersonalWishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both fields from the one root.
   */
  @NonNull
  public final ConstraintLayout itemBtnProfileWish;

  private ItemPersonalWishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBtnProfileWish) {
    this.rootView = rootView;
    this.itemBtnProfileWish = itemBtnProfileWish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached first; addView attaches the root only when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_personal_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalWishBinding bind(@NonNull View rootView) {
    // Needed because no lookup runs here: casting null succeeds, so without this check a null root
    // would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    ConstraintLayout itemBtnProfileWish = (ConstraintLayout) rootView;

    return new ItemPersonalWishBinding((ConstraintLayout) rootView, itemBtnProfileWish);
  }
}
