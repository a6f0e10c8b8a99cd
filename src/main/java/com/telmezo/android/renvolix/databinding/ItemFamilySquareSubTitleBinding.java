/*
 * Binds the two text views of the item_family_square_sub_title layout to typed fields on an object
 * whose root is a ConstraintLayout. inflate creates the layout and passes the root to bind. bind
 * returns a binding only if both children are found, and otherwise throws.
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

public final class ItemFamilySquareSubTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familySquareSubTitleInfo;

  @NonNull
  public final TextView familySquareSubTitleMore;

  /**
   * Private, so a binding exists only after bind has found both text views.
   */
  private ItemFamilySquareSubTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familySquareSubTitleInfo, @NonNull TextView familySquareSubTitleMore) {
    this.rootView = rootView;
    this.familySquareSubTitleInfo = familySquareSubTitleInfo;
    this.familySquareSubTitleMore = familySquareSubTitleMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySquareSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilySquareSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so the inflater uses parent only for layout
    // params; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_family_square_sub_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySquareSubTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in order, info then more, and the first one missing breaks out with id set
    // to its id. If info is present and more is not, the message names
    // family_square_sub_title_more.
    missingId: {
      id = R.id.family_square_sub_title_info;
      TextView familySquareSubTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (familySquareSubTitleInfo == null) {
        break missingId;
      }

      id = R.id.family_square_sub_title_more;
      TextView familySquareSubTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (familySquareSubTitleMore == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // even when both children exist.
      return new ItemFamilySquareSubTitleBinding((ConstraintLayout) rootView,
          familySquareSubTitleInfo, familySquareSubTitleMore);
    }
    // Runs only after a break, turning the failed id into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
