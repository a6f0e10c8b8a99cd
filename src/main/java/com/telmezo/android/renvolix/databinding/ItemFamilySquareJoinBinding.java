/*
 * Binds the item_family_square_join layout, whose root is a ConstraintLayout holding a more text,
 * a RecyclerViewInViewPager2 and a title text, as typed final fields. Both inflate methods end in
 * bind, which finds the three children by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent.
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
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;

public final class ItemFamilySquareJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familySquareJoinMore;

  /**
   * Typed as RecyclerViewInViewPager2, so bind accepts only a view of that class or a subclass
   * under this id.
   */
  @NonNull
  public final RecyclerViewInViewPager2 familySquareJoinRecycler;

  @NonNull
  public final TextView familySquareJoinTitle;

  /**
   * Private, so instances come only from bind, once every child has been found.
   */
  private ItemFamilySquareJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familySquareJoinMore,
      @NonNull RecyclerViewInViewPager2 familySquareJoinRecycler,
      @NonNull TextView familySquareJoinTitle) {
    this.rootView = rootView;
    this.familySquareJoinMore = familySquareJoinMore;
    this.familySquareJoinRecycler = familySquareJoinRecycler;
    this.familySquareJoinTitle = familySquareJoinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySquareJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflater builds no layout params for the root from a parent and
    // leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilySquareJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout params; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.item_family_square_join, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySquareJoinBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    missingId: {
      // Order decides what is reported: with the recycler and the title both missing, only the
      // recycler id is named.
      id = R.id.family_square_join_more;
      TextView familySquareJoinMore = ViewBindings.findChildViewById(rootView, id);
      if (familySquareJoinMore == null) {
        break missingId;
      }

      id = R.id.family_square_join_recycler;
      // The found view is cast on assignment, so a child with this id of another class throws a
      // ClassCastException instead of counting as missing.
      RecyclerViewInViewPager2 familySquareJoinRecycler = ViewBindings.findChildViewById(rootView, id);
      if (familySquareJoinRecycler == null) {
        break missingId;
      }

      id = R.id.family_square_join_title;
      TextView familySquareJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (familySquareJoinTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws once all three lookups have
      // passed.
      return new ItemFamilySquareJoinBinding((ConstraintLayout) rootView, familySquareJoinMore,
          familySquareJoinRecycler, familySquareJoinTitle);
    }
    // Maps the id left by the failed step to its resource name, e.g. a message ending in
    // id/family_square_join_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
