/*
 * Binds the item_personal_dynamic_picture_recycler_child layout, which holds a single
 * RoundCornerImageView. bind looks that id up and either builds the binding or throws a
 * NullPointerException naming it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemPersonalDynamicPictureRecyclerChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView itemPersonalDynamicPictureRecyclerChildIv;

  private ItemPersonalDynamicPictureRecyclerChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemPersonalDynamicPictureRecyclerChildIv) {
    this.rootView = rootView;
    this.itemPersonalDynamicPictureRecyclerChildIv = itemPersonalDynamicPictureRecyclerChildIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDynamicPictureRecyclerChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDynamicPictureRecyclerChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_personal_dynamic_picture_recycler_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDynamicPictureRecyclerChildBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path below can name the id; with a single lookup it can
    // only hold item_personal_dynamic_picture_recycler_child_iv.
    int id;
    missingId: {
      id = R.id.item_personal_dynamic_picture_recycler_child_iv;
      RoundCornerImageView itemPersonalDynamicPictureRecyclerChildIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicPictureRecyclerChildIv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemPersonalDynamicPictureRecyclerChildBinding((ConstraintLayout) rootView,
          itemPersonalDynamicPictureRecyclerChildIv);
    }
    // Reached only when the image view is missing; getResourceName gives a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
