/*
 * Binds item_more_family_ktv_list, a ConstraintLayout row with a RoundCornerImageView, three
 * TextViews and a LinearLayout. Unlike the other children, moreFamilyKtvListcontainer is not
 * looked up by ID: bind uses the root itself, so that field and getRoot return the same object.
 * The remaining five children are found by ID, and bind either builds the binding or throws naming
 * the first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMoreFamilyKtvListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding it by ID.
   */
  @NonNull
  public final ConstraintLayout moreFamilyKtvListcontainer;

  @NonNull
  public final TextView moreFamilyKtvListfamilyCount;

  @NonNull
  public final TextView moreFamilyKtvListfamilyName;

  @NonNull
  public final RoundCornerImageView moreFamilyKtvListicon;

  @NonNull
  public final TextView moreFamilyKtvListsongName;

  /**
   * Looked up like the other children, under moreFamilyKtvListsongNameContainer; nothing in bind
   * checks where the song-name text sits relative to it.
   */
  @NonNull
  public final LinearLayout moreFamilyKtvListsongNameContainer;

  private ItemMoreFamilyKtvListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moreFamilyKtvListcontainer,
      @NonNull TextView moreFamilyKtvListfamilyCount,
      @NonNull TextView moreFamilyKtvListfamilyName,
      @NonNull RoundCornerImageView moreFamilyKtvListicon,
      @NonNull TextView moreFamilyKtvListsongName,
      @NonNull LinearLayout moreFamilyKtvListsongNameContainer) {
    this.rootView = rootView;
    this.moreFamilyKtvListcontainer = moreFamilyKtvListcontainer;
    this.moreFamilyKtvListfamilyCount = moreFamilyKtvListfamilyCount;
    this.moreFamilyKtvListfamilyName = moreFamilyKtvListfamilyName;
    this.moreFamilyKtvListicon = moreFamilyKtvListicon;
    this.moreFamilyKtvListsongName = moreFamilyKtvListsongName;
    this.moreFamilyKtvListsongNameContainer = moreFamilyKtvListsongNameContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreFamilyKtvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreFamilyKtvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true; the explicit addView below adds the
    // root once.
    View root = inflater.inflate(R.layout.item_more_family_ktv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreFamilyKtvListBinding bind(@NonNull View rootView) {
    int id;
    // The container cast runs before the block can break, so a root that is not a ConstraintLayout
    // throws ClassCastException before any missing-ID check.
    missingId: {
      // The root view itself serves as the container
      ConstraintLayout moreFamilyKtvListcontainer = (ConstraintLayout) rootView;

      // If familyCount is absent, id already equals R.id.moreFamilyKtvListfamilyCount when the
      // block breaks, and the message names it. No lookup comes earlier, because the container is
      // taken from the root.
      id = R.id.moreFamilyKtvListfamilyCount;
      TextView moreFamilyKtvListfamilyCount = ViewBindings.findChildViewById(rootView, id);
      if (moreFamilyKtvListfamilyCount == null) {
        break missingId;
      }

      id = R.id.moreFamilyKtvListfamilyName;
      TextView moreFamilyKtvListfamilyName = ViewBindings.findChildViewById(rootView, id);
      if (moreFamilyKtvListfamilyName == null) {
        break missingId;
      }

      id = R.id.moreFamilyKtvListicon;
      RoundCornerImageView moreFamilyKtvListicon = ViewBindings.findChildViewById(rootView, id);
      if (moreFamilyKtvListicon == null) {
        break missingId;
      }

      id = R.id.moreFamilyKtvListsongName;
      TextView moreFamilyKtvListsongName = ViewBindings.findChildViewById(rootView, id);
      if (moreFamilyKtvListsongName == null) {
        break missingId;
      }

      id = R.id.moreFamilyKtvListsongNameContainer;
      LinearLayout moreFamilyKtvListsongNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreFamilyKtvListsongNameContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and
      // moreFamilyKtvListcontainer hold the same reference.
      return new ItemMoreFamilyKtvListBinding((ConstraintLayout) rootView,
          moreFamilyKtvListcontainer, moreFamilyKtvListfamilyCount, moreFamilyKtvListfamilyName,
          moreFamilyKtvListicon, moreFamilyKtvListsongName, moreFamilyKtvListsongNameContainer);
    }
    // id holds one of the five looked-up IDs here; the container never reaches this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
