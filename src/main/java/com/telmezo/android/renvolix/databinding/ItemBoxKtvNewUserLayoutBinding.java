/*
 * Binds the item_box_ktv_new_user_layout layout, a ConstraintLayout root with nine required
 * children: four ImageViews, four TextViews and one plain View. Both inflate methods end in bind,
 * which resolves the ids in declaration order and throws a NullPointerException naming the first
 * one it cannot find. The private constructor fills the final fields once, only after all nine
 * lookups succeed.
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

public final class ItemBoxKtvNewUserLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boxKtvNewBg;

  @NonNull
  public final TextView boxKtvNewDesc;

  @NonNull
  public final TextView boxKtvNewExposureTv;

  @NonNull
  public final ImageView boxKtvNewFirm;

  @NonNull
  public final ImageView boxKtvNewGet;

  @NonNull
  public final ImageView boxKtvNewMore;

  @NonNull
  public final TextView boxKtvNewNum;

  @NonNull
  public final TextView boxKtvNewTitle;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View boxKtvNewView;

  private ItemBoxKtvNewUserLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boxKtvNewBg, @NonNull TextView boxKtvNewDesc,
      @NonNull TextView boxKtvNewExposureTv, @NonNull ImageView boxKtvNewFirm,
      @NonNull ImageView boxKtvNewGet, @NonNull ImageView boxKtvNewMore,
      @NonNull TextView boxKtvNewNum, @NonNull TextView boxKtvNewTitle,
      @NonNull View boxKtvNewView) {
    this.rootView = rootView;
    this.boxKtvNewBg = boxKtvNewBg;
    this.boxKtvNewDesc = boxKtvNewDesc;
    this.boxKtvNewExposureTv = boxKtvNewExposureTv;
    this.boxKtvNewFirm = boxKtvNewFirm;
    this.boxKtvNewGet = boxKtvNewGet;
    this.boxKtvNewMore = boxKtvNewMore;
    this.boxKtvNewNum = boxKtvNewNum;
    this.boxKtvNewTitle = boxKtvNewTitle;
    this.boxKtvNewView = boxKtvNewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxKtvNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxKtvNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to give the root suitable layout params; attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_box_ktv_new_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxKtvNewUserLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nine checks run in the order listed; with box_ktv_new_firm and box_ktv_new_title both
    // absent, the block exits at the fourth lookup and reports the firm id.
    missingId: {
      id = R.id.box_ktv_new_bg;
      // findChildViewById returns null rather than throwing for an absent id; a view of another
      // class under this id throws ClassCastException on the inferred assignment.
      ImageView boxKtvNewBg = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvNewBg == null) {
        break missingId;
      }

      id = R.id.box_ktv_new_desc;
      TextView boxKtvNewDesc = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvNewDesc == null) {
        break missingId;
      }

      id = R.id.box_ktv_new_exposure_tv;
      TextView boxKtvNewExposureTv = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvNewExposureTv == null) {
        break missingId;
      }

      id = R.id.box_ktv_new_firm;
      ImageView boxKtvNewFirm = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvNewFirm == null) {
        break missingId;
      }

      id = R.id.box_ktv_new_get;
      ImageView boxKtvNewGet = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvNewGet == null) {
        break missingId;
      }

      id = R.id.box_ktv_new_more;
      ImageView boxKtvNewMore = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvNewMore == null) {
        break missingId;
      }

      id = R.id.box_ktv_new_num;
      TextView boxKtvNewNum = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvNewNum == null) {
        break missingId;
      }

      id = R.id.box_ktv_new_title;
      TextView boxKtvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvNewTitle == null) {
        break missingId;
      }

      id = R.id.box_ktv_new_view;
      // Last check; passing it means every required child is present.
      View boxKtvNewView = ViewBindings.findChildViewById(rootView, id);
      if (boxKtvNewView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a ConstraintLayout or this throws
      // ClassCastException.
      return new ItemBoxKtvNewUserLayoutBinding((ConstraintLayout) rootView, boxKtvNewBg,
          boxKtvNewDesc, boxKtvNewExposureTv, boxKtvNewFirm, boxKtvNewGet, boxKtvNewMore,
          boxKtvNewNum, boxKtvNewTitle, boxKtvNewView);
    }
    // In the example above id still holds box_ktv_new_firm, so the message ends in
    // :id/box_ktv_new_firm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
