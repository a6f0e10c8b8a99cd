/*
 * Binds the item_family_square_creator_count_layout layout, whose root is a LinearLayout holding a
 * member count text and a work count text. Both inflate methods end in bind, which finds the two
 * texts by id and throws a NullPointerException naming the first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemFamilySquareCreatorCountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView familySquareCreatorMemberCount;

  @NonNull
  public final TextView familySquareCreatorWorkCount;

  /**
   * Private, so the only way to get an instance is through bind, after both texts have been found.
   */
  private ItemFamilySquareCreatorCountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView familySquareCreatorMemberCount,
      @NonNull TextView familySquareCreatorWorkCount) {
    this.rootView = rootView;
    this.familySquareCreatorMemberCount = familySquareCreatorMemberCount;
    this.familySquareCreatorWorkCount = familySquareCreatorWorkCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySquareCreatorCountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build the root's layout params from, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilySquareCreatorCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for building layout params; attaching is done by the check below.
    View root = inflater.inflate(R.layout.item_family_square_creator_count_layout, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySquareCreatorCountLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    missingId: {
      // The member count is checked first, so if both texts are missing, only the member count id
      // is reported.
      id = R.id.family_square_creator_member_count;
      TextView familySquareCreatorMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCreatorMemberCount == null) {
        break missingId;
      }

      id = R.id.family_square_creator_work_count;
      TextView familySquareCreatorWorkCount = ViewBindings.findChildViewById(rootView, id);
      if (familySquareCreatorWorkCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after both
      // lookups have passed.
      return new ItemFamilySquareCreatorCountLayoutBinding((LinearLayout) rootView,
          familySquareCreatorMemberCount, familySquareCreatorWorkCount);
    }
    // Converts the id from the failed lookup to its resource name, e.g. a message ending in
    // id/family_square_creator_work_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
