/*
 * Binds the item_common_collection layout to typed fields: a ConstraintLayout root holding three
 * TextViews, a RoundCornerImageView and an ImageView. Both inflate overloads end in bind, which
 * looks up each child by id and builds the instance only when all five are found; otherwise it
 * throws with the missing id's resource name. The fields are final and set once in the private
 * constructor, so a binding always refers to the views of a single inflated tree.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemCommonCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonCollectionDesc;

  @NonNull
  public final TextView commonCollectionHq;

  @NonNull
  public final RoundCornerImageView commonCollectionImg;

  @NonNull
  public final ImageView commonCollectionMore;

  @NonNull
  public final TextView commonCollectionTitle;

  private ItemCommonCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonCollectionDesc, @NonNull TextView commonCollectionHq,
      @NonNull RoundCornerImageView commonCollectionImg, @NonNull ImageView commonCollectionMore,
      @NonNull TextView commonCollectionTitle) {
    this.rootView = rootView;
    this.commonCollectionDesc = commonCollectionDesc;
    this.commonCollectionHq = commonCollectionHq;
    this.commonCollectionImg = commonCollectionImg;
    this.commonCollectionMore = commonCollectionMore;
    this.commonCollectionTitle = commonCollectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so the inflater uses parent only for layout
    // params; attaching is done below by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_common_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so on the first null the break leaves id
    // naming that view; for example, if desc and hq are found but common_collection_img is not,
    // the message names common_collection_img and the last two ids are never searched.
    missingId: {
      id = R.id.common_collection_desc;
      TextView commonCollectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionDesc == null) {
        break missingId;
      }

      id = R.id.common_collection_hq;
      TextView commonCollectionHq = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionHq == null) {
        break missingId;
      }

      id = R.id.common_collection_img;
      RoundCornerImageView commonCollectionImg = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionImg == null) {
        break missingId;
      }

      id = R.id.common_collection_more;
      ImageView commonCollectionMore = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionMore == null) {
        break missingId;
      }

      id = R.id.common_collection_title;
      TextView commonCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonCollectionTitle == null) {
        break missingId;
      }

      // This cast runs only after all five children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemCommonCollectionBinding((ConstraintLayout) rootView, commonCollectionDesc,
          commonCollectionHq, commonCollectionImg, commonCollectionMore, commonCollectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
