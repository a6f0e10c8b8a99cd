/*
 * Binds the item_family_search layout and exposes its header image, join text, member and mv count
 * texts, split view and title text as typed final fields. Both inflate methods end in bind, and
 * bind can also be called on a root that is already inflated. bind looks up each child by id and
 * throws a NullPointerException naming the first child it cannot find, so a returned binding
 * always has every field set.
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

public final class ItemFamilySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView itemFamilySearchHeader;

  @NonNull
  public final TextView itemFamilySearchJoin;

  @NonNull
  public final TextView itemFamilySearchMemberCount;

  @NonNull
  public final TextView itemFamilySearchMvCount;

  @NonNull
  public final View itemFamilySearchSplit;

  @NonNull
  public final TextView itemFamilySearchTitle;

  /**
   * Private, so the only way to get an instance is through bind, after all six child lookups have
   * succeeded.
   */
  private ItemFamilySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemFamilySearchHeader, @NonNull TextView itemFamilySearchJoin,
      @NonNull TextView itemFamilySearchMemberCount, @NonNull TextView itemFamilySearchMvCount,
      @NonNull View itemFamilySearchSplit, @NonNull TextView itemFamilySearchTitle) {
    this.rootView = rootView;
    this.itemFamilySearchHeader = itemFamilySearchHeader;
    this.itemFamilySearchJoin = itemFamilySearchJoin;
    this.itemFamilySearchMemberCount = itemFamilySearchMemberCount;
    this.itemFamilySearchMvCount = itemFamilySearchMvCount;
    this.itemFamilySearchSplit = itemFamilySearchSplit;
    this.itemFamilySearchTitle = itemFamilySearchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater cannot build layout params for the root from a parent,
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build the root's layout params; attaching
    // is left to the check below, so the inflater never adds the view itself.
    View root = inflater.inflate(R.layout.item_family_search, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing child view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing, only the first one
      // reached is named in the exception.
      id = R.id.item_family_search_header;
      // The result type is inferred from the variable, so a child with this id but of another
      // class fails with a ClassCastException rather than being treated as missing.
      RoundCornerImageView itemFamilySearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilySearchHeader == null) {
        break missingId;
      }

      id = R.id.item_family_search_join;
      TextView itemFamilySearchJoin = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilySearchJoin == null) {
        break missingId;
      }

      id = R.id.item_family_search_member_count;
      TextView itemFamilySearchMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilySearchMemberCount == null) {
        break missingId;
      }

      id = R.id.item_family_search_mv_count;
      TextView itemFamilySearchMvCount = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilySearchMvCount == null) {
        break missingId;
      }

      id = R.id.item_family_search_split;
      View itemFamilySearchSplit = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilySearchSplit == null) {
        break missingId;
      }

      id = R.id.item_family_search_title;
      TextView itemFamilySearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilySearchTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root itself must be a ConstraintLayout,
      // or this cast throws.
      return new ItemFamilySearchBinding((ConstraintLayout) rootView, itemFamilySearchHeader,
          itemFamilySearchJoin, itemFamilySearchMemberCount, itemFamilySearchMvCount,
          itemFamilySearchSplit, itemFamilySearchTitle);
    }
    // Turns the id left by the failing step into its resource name, so a missing join text gives a
    // message ending in id/item_family_search_join.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
