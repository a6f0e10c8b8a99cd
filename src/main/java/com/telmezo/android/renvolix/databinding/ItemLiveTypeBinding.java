/*
 * Gives typed access to six named views of the item_live_type layout under a ConstraintLayout
 * root: an inner container, three text views and two image views. inflate creates the tree and
 * hands the root to bind. bind resolves each view once by id and either returns a complete binding
 * or throws, so a binding never holds a null field.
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

public final class ItemLiveTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView: this is a nested ConstraintLayout found by id beneath the root, not
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout itemLiveTypeContainer;

  @NonNull
  public final TextView liveTypeApplyText;

  @NonNull
  public final ImageView liveTypeArrow;

  @NonNull
  public final ImageView liveTypeCover;

  @NonNull
  public final TextView liveTypeDesc;

  @NonNull
  public final TextView liveTypeName;

  private ItemLiveTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLiveTypeContainer, @NonNull TextView liveTypeApplyText,
      @NonNull ImageView liveTypeArrow, @NonNull ImageView liveTypeCover,
      @NonNull TextView liveTypeDesc, @NonNull TextView liveTypeName) {
    this.rootView = rootView;
    this.itemLiveTypeContainer = itemLiveTypeContainer;
    this.liveTypeApplyText = liveTypeApplyText;
    this.liveTypeArrow = liveTypeArrow;
    this.liveTypeCover = liveTypeCover;
    this.liveTypeDesc = liveTypeDesc;
    this.liveTypeName = liveTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only supplies layout parameters. The root
    // is added afterwards when attachToParent is true, which requires a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.item_live_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTypeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_live_type_container;
      // The six lookups run in declaration order. If live_type_arrow were absent, the container
      // and apply text would be found, id would end as live_type_arrow, and cover, desc and name
      // would not be searched.
      ConstraintLayout itemLiveTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveTypeContainer == null) {
        break missingId;
      }

      id = R.id.live_type_apply_text;
      TextView liveTypeApplyText = ViewBindings.findChildViewById(rootView, id);
      if (liveTypeApplyText == null) {
        break missingId;
      }

      id = R.id.live_type_arrow;
      ImageView liveTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (liveTypeArrow == null) {
        break missingId;
      }

      id = R.id.live_type_cover;
      ImageView liveTypeCover = ViewBindings.findChildViewById(rootView, id);
      if (liveTypeCover == null) {
        break missingId;
      }

      id = R.id.live_type_desc;
      TextView liveTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveTypeDesc == null) {
        break missingId;
      }

      id = R.id.live_type_name;
      TextView liveTypeName = ViewBindings.findChildViewById(rootView, id);
      if (liveTypeName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException here even after every child was found.
      return new ItemLiveTypeBinding((ConstraintLayout) rootView, itemLiveTypeContainer,
          liveTypeApplyText, liveTypeArrow, liveTypeCover, liveTypeDesc, liveTypeName);
    }
    // Resolves the id left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
