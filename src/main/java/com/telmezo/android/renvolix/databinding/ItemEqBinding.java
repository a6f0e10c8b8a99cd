/*
 * Wraps the item_eq layout, a LinearLayout root with an icon ImageView and a name TextView, so
 * callers use typed fields instead of looking views up by id. Both inflate overloads end in bind,
 * which resolves each child and builds the binding only when both are present. getRoot returns
 * that same LinearLayout for attaching or display.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemEqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemEqIcon;

  @NonNull
  public final TextView itemEqName;

  private ItemEqBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemEqIcon,
      @NonNull TextView itemEqName) {
    this.rootView = rootView;
    this.itemEqIcon = itemEqIcon;
    this.itemEqName = itemEqName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent; attaching happens next when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_eq_icon;
      ImageView itemEqIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemEqIcon == null) {
        break missingId;
      }

      id = R.id.item_eq_name;
      TextView itemEqName = ViewBindings.findChildViewById(rootView, id);
      if (itemEqName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, so no binding
      // is built in that case.
      return new ItemEqBinding((LinearLayout) rootView, itemEqIcon, itemEqName);
    }
    // id still holds the last id tried, which is the missing one, so the message names it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
