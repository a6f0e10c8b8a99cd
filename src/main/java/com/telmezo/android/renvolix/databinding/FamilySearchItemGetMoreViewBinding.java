/*
 * Binds the three TextViews of the family_search_item_get_more_view layout, whose root is a
 * FrameLayout, to typed fields. Each inflate overload inflates the layout and hands the root to
 * bind, which finds the center, left and right views in that order and throws naming the first
 * absent one. Instances come only from bind, so every field is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FamilySearchItemGetMoreViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView familySearchItemSearchMoreCenter;

  @NonNull
  public final TextView familySearchItemSearchMoreLeft;

  @NonNull
  public final TextView familySearchItemSearchMoreRight;

  /**
   * Private so only bind, after its null checks, can create an instance; the three TextViews
   * arrive in center, left, right order.
   */
  private FamilySearchItemGetMoreViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView familySearchItemSearchMoreCenter,
      @NonNull TextView familySearchItemSearchMoreLeft,
      @NonNull TextView familySearchItemSearchMoreRight) {
    this.rootView = rootView;
    this.familySearchItemSearchMoreCenter = familySearchItemSearchMoreCenter;
    this.familySearchItemSearchMoreLeft = familySearchItemSearchMoreLeft;
    this.familySearchItemSearchMoreRight = familySearchItemSearchMoreRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root is built without parent layout params and
   * stays unattached.
   */
  @NonNull
  public static FamilySearchItemGetMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySearchItemGetMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root and adding to parent is
    // left to the check below.
    View root = inflater.inflate(R.layout.family_search_item_get_more_view, parent, false);
    // Only done when asked; with attachToParent false the caller owns attaching the returned root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the NullPointerException for an absent child, the cast at the end throws
   * ClassCastException when rootView is not a FrameLayout.
   */
  @NonNull
  public static FamilySearchItemGetMoreViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id tracks the lookup in progress; if center and left are found but right is absent, the
    // break leaves id as R.id.family_search_item_search_more_right.
    missingId: {
      id = R.id.family_search_item_search_more_center;
      TextView familySearchItemSearchMoreCenter = ViewBindings.findChildViewById(rootView, id);
      if (familySearchItemSearchMoreCenter == null) {
        break missingId;
      }

      id = R.id.family_search_item_search_more_left;
      TextView familySearchItemSearchMoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (familySearchItemSearchMoreLeft == null) {
        break missingId;
      }

      id = R.id.family_search_item_search_more_right;
      TextView familySearchItemSearchMoreRight = ViewBindings.findChildViewById(rootView, id);
      if (familySearchItemSearchMoreRight == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new FamilySearchItemGetMoreViewBinding((FrameLayout) rootView,
          familySearchItemSearchMoreCenter, familySearchItemSearchMoreLeft,
          familySearchItemSearchMoreRight);
    }
    // The resource name in package:type/entry form is looked up from rootView's own resources for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
