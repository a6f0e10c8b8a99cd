/*
 * Binds the item_family_entrance_header layout, a LinearLayout holding a create control (a
 * LinearLayout plus its text) and a square control (a FrameLayout plus its text). inflate builds
 * the tree and passes it to bind. bind checks four ids in turn and either returns a binding over
 * all of them or throws a NullPointerException naming the first absent one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemFamilyEntranceHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The create text is found by its own id under the root, so bind does not require it to sit
   * inside this container.
   */
  @NonNull
  public final LinearLayout familyEntranceHeaderCreate;

  @NonNull
  public final TextView familyEntranceHeaderCreateTxt;

  @NonNull
  public final FrameLayout familyEntranceHeaderSquare;

  @NonNull
  public final TextView familyEntranceHeaderSquareTxt;

  private ItemFamilyEntranceHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout familyEntranceHeaderCreate,
      @NonNull TextView familyEntranceHeaderCreateTxt,
      @NonNull FrameLayout familyEntranceHeaderSquare,
      @NonNull TextView familyEntranceHeaderSquareTxt) {
    this.rootView = rootView;
    this.familyEntranceHeaderCreate = familyEntranceHeaderCreate;
    this.familyEntranceHeaderCreateTxt = familyEntranceHeaderCreateTxt;
    this.familyEntranceHeaderSquare = familyEntranceHeaderSquare;
    this.familyEntranceHeaderSquareTxt = familyEntranceHeaderSquareTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyEntranceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyEntranceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attaching is deferred to addView, so a true
    // attachToParent with a null parent is not supported.
    View root = inflater.inflate(R.layout.item_family_entrance_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyEntranceHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If the square FrameLayout is absent but its text is present, the block exits at
    // family_entrance_header_square after the create pair has already resolved, so the error names
    // the square.
    missingId: {
      id = R.id.family_entrance_header_create;
      LinearLayout familyEntranceHeaderCreate = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceHeaderCreate == null) {
        break missingId;
      }

      id = R.id.family_entrance_header_create_txt;
      TextView familyEntranceHeaderCreateTxt = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceHeaderCreateTxt == null) {
        break missingId;
      }

      id = R.id.family_entrance_header_square;
      FrameLayout familyEntranceHeaderSquare = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceHeaderSquare == null) {
        break missingId;
      }

      id = R.id.family_entrance_header_square_txt;
      TextView familyEntranceHeaderSquareTxt = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceHeaderSquareTxt == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast throws ClassCastException
      // when the root is not a LinearLayout.
      return new ItemFamilyEntranceHeaderBinding((LinearLayout) rootView,
          familyEntranceHeaderCreate, familyEntranceHeaderCreateTxt, familyEntranceHeaderSquare,
          familyEntranceHeaderSquareTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
