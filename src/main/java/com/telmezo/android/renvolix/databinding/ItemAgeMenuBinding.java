/*
 * Binds the item_age_menu layout, a LinearLayout root with one TextView exposed as itemAgeTv. Both
 * inflate overloads end in bind, which returns the binding or throws with the name of the missing
 * id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemAgeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAgeTv;

  /**
   * Private, so only bind creates instances, after its null check.
   */
  private ItemAgeMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView itemAgeTv) {
    this.rootView = rootView;
    this.itemAgeTv = itemAgeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout_ attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_age_menu, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgeMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.item_age_tv;
      TextView itemAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAgeTv == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ItemAgeMenuBinding((LinearLayout) rootView, itemAgeTv);
    }
    // Looks up the readable resource name for the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
