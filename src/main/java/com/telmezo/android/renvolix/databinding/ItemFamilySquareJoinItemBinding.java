/*
 * Binds the views of the item_family_square_join_item layout to typed fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up each required child by id and builds the object through the private
 * constructor only when every lookup succeeds. The root ConstraintLayout is stored twice: as
 * rootView, returned by getRoot, and as familySquareJoinItemContainer.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemFamilySquareJoinItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familySquareJoinItemBottomText;

  /**
   * Same object as the root, since bind takes it from the root instead of from a child lookup, so
   * this field can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout familySquareJoinItemContainer;

  @NonNull
  public final ViewFlipper familySquareJoinItemFamilyCount;

  @NonNull
  public final TextView familySquareJoinItemFamilyName;

  @NonNull
  public final RoundCornerImageView familySquareJoinItemIcon;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; nothing is checked again here.
   */
  private ItemFamilySquareJoinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familySquareJoinItemBottomText,
      @NonNull ConstraintLayout familySquareJoinItemContainer,
      @NonNull ViewFlipper familySquareJoinItemFamilyCount,
      @NonNull TextView familySquareJoinItemFamilyName,
      @NonNull RoundCornerImageView familySquareJoinItemIcon) {
    this.rootView = rootView;
    this.familySquareJoinItemBottomText = familySquareJoinItemBottomText;
    this.familySquareJoinItemContainer = familySquareJoinItemContainer;
    this.familySquareJoinItemFamilyCount = familySquareJoinItemFamilyCount;
    this.familySquareJoinItemFamilyName = familySquareJoinItemFamilyName;
    this.familySquareJoinItemIcon = familySquareJoinItemIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySquareJoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilySquareJoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens just below through addView, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_family_square_join_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySquareJoinItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup breaks out of this block past the return, with id still holding the id
    // that failed. For example, if bottom_text is found but family_count is absent, id is
    // R.id.family_square_join_item_family_count, and the exception names that view.
    missingId: {
      id = R.id.family_square_join_item_bottom_text;
      TextView familySquareJoinItemBottomText = ViewBindings.findChildViewById(rootView, id);
      if (familySquareJoinItemBottomText == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of another view type fails with ClassCastException
      // instead of the missing-view message.
      ConstraintLayout familySquareJoinItemContainer = (ConstraintLayout) rootView;

      id = R.id.family_square_join_item_family_count;
      ViewFlipper familySquareJoinItemFamilyCount = ViewBindings.findChildViewById(rootView, id);
      if (familySquareJoinItemFamilyCount == null) {
        break missingId;
      }

      id = R.id.family_square_join_item_family_name;
      TextView familySquareJoinItemFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (familySquareJoinItemFamilyName == null) {
        break missingId;
      }

      id = R.id.family_square_join_item_icon;
      RoundCornerImageView familySquareJoinItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (familySquareJoinItemIcon == null) {
        break missingId;
      }

      // Reached only after all four child lookups returned non-null views.
      return new ItemFamilySquareJoinItemBinding((ConstraintLayout) rootView,
          familySquareJoinItemBottomText, familySquareJoinItemContainer,
          familySquareJoinItemFamilyCount, familySquareJoinItemFamilyName,
          familySquareJoinItemIcon);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
