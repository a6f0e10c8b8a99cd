/*
 * Binds the single required TextView with id dynamic_empty in R.layout.item_personal_dynamic_title
 * to a field; inflate creates the layout and hands it to bind, which throws with the id's resource
 * name if the view is absent.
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

public final class ItemPersonalDynamicTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dynamicEmpty;

  private ItemPersonalDynamicTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dynamicEmpty) {
    this.rootView = rootView;
    this.dynamicEmpty = dynamicEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDynamicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDynamicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_personal_dynamic_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDynamicTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the failure path below can report which id was missing.
      id = R.id.dynamic_empty;
      TextView dynamicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (dynamicEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemPersonalDynamicTitleBinding((ConstraintLayout) rootView, dynamicEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
