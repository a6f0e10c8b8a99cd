/*
 * Binds the item_sing_bg_landscape layout, exposing a RoundCornerImageView and two ImageView
 * children of a ConstraintLayout root. Creation runs from inflate into bind, or into bind alone
 * for a view inflated elsewhere. bind finds itemSingBgImg, itemSingBgLayer and itemSingBgStatus in
 * turn and throws on the first that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSingBgLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView itemSingBgImg;

  @NonNull
  public final ImageView itemSingBgLayer;

  @NonNull
  public final ImageView itemSingBgStatus;

  private ItemSingBgLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemSingBgImg, @NonNull ImageView itemSingBgLayer,
      @NonNull ImageView itemSingBgStatus) {
    this.rootView = rootView;
    this.itemSingBgImg = itemSingBgImg;
    this.itemSingBgLayer = itemSingBgLayer;
    this.itemSingBgStatus = itemSingBgStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingBgLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingBgLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater build layout params; attachment
    // then depends solely on attachToParent, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_sing_bg_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingBgLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // For a root lacking itemSingBgLayer, id ends as R.id.itemSingBgLayer and the exception text
    // names it, while itemSingBgStatus is never searched.
    missingId: {
      id = R.id.itemSingBgImg;
      // The lookup result is cast to RoundCornerImageView on assignment, so a different class
      // under this id throws ClassCastException rather than breaking out.
      RoundCornerImageView itemSingBgImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSingBgImg == null) {
        break missingId;
      }

      id = R.id.itemSingBgLayer;
      ImageView itemSingBgLayer = ViewBindings.findChildViewById(rootView, id);
      if (itemSingBgLayer == null) {
        break missingId;
      }

      id = R.id.itemSingBgStatus;
      ImageView itemSingBgStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemSingBgStatus == null) {
        break missingId;
      }

      return new ItemSingBgLandscapeBinding((ConstraintLayout) rootView, itemSingBgImg,
          itemSingBgLayer, itemSingBgStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
