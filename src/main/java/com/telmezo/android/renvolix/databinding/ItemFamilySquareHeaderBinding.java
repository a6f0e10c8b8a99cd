/*
 * Binds the item_family_square_header layout, whose root is a ConstraintLayout holding a create
 * frame and rank and search rows, as typed final fields. Both inflate methods end in bind, which
 * finds each of the three children by id in turn and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemFamilySquareHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout familySquareHeaderCreate;

  @NonNull
  public final LinearLayout familySquareHeaderRank;

  @NonNull
  public final LinearLayout familySquareHeaderSearch;

  /**
   * Private, so instances come only from bind, after all three children have been found.
   */
  private ItemFamilySquareHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout familySquareHeaderCreate,
      @NonNull LinearLayout familySquareHeaderRank,
      @NonNull LinearLayout familySquareHeaderSearch) {
    this.rootView = rootView;
    this.familySquareHeaderCreate = familySquareHeaderCreate;
    this.familySquareHeaderRank = familySquareHeaderRank;
    this.familySquareHeaderSearch = familySquareHeaderSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySquareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params built from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilySquareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is handled by
    // the check below.
    View root = inflater.inflate(R.layout.item_family_square_header, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySquareHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    missingId: {
      // The create view is checked first, then rank, then search; only the first missing one
      // reaches the message.
      id = R.id.family_square_header_create;
      // The result is cast to the variable's type, so a child with this id that is not a
      // FrameLayout throws a ClassCastException.
      FrameLayout familySquareHeaderCreate = ViewBindings.findChildViewById(rootView, id);
      if (familySquareHeaderCreate == null) {
        break missingId;
      }

      id = R.id.family_square_header_rank;
      LinearLayout familySquareHeaderRank = ViewBindings.findChildViewById(rootView, id);
      if (familySquareHeaderRank == null) {
        break missingId;
      }

      id = R.id.family_square_header_search;
      LinearLayout familySquareHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (familySquareHeaderSearch == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a ConstraintLayout for this
      // cast to hold.
      return new ItemFamilySquareHeaderBinding((ConstraintLayout) rootView,
          familySquareHeaderCreate, familySquareHeaderRank, familySquareHeaderSearch);
    }
    // Resolves the id from the failing step to its resource name, e.g. a message ending in
    // id/family_square_header_rank when the rank row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
