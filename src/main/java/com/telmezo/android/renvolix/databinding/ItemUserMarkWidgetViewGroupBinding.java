/*
 * Binds the item_user_mark_widget_view_group layout, a FrameLayout root around one required
 * PokeFlowLayout; inflate builds the tree and bind resolves that child, so a returned binding
 * holds both views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.PokeFlowLayout;

public final class ItemUserMarkWidgetViewGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PokeFlowLayout userWidgetFlow;

  private ItemUserMarkWidgetViewGroupBinding(@NonNull FrameLayout rootView,
      @NonNull PokeFlowLayout userWidgetFlow) {
    this.rootView = rootView;
    this.userWidgetFlow = userWidgetFlow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMarkWidgetViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMarkWidgetViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but never attached by the inflater, so bind
    // gets the layout root; attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_mark_widget_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMarkWidgetViewGroupBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks past the return to the shared throw below, carrying
    // R.id.user_widget_flow in id.
    missingId: {
      id = R.id.user_widget_flow;
      PokeFlowLayout userWidgetFlow = ViewBindings.findChildViewById(rootView, id);
      if (userWidgetFlow == null) {
        break missingId;
      }

      // bind takes any view, but this cast requires a FrameLayout root; another type fails with
      // ClassCastException.
      return new ItemUserMarkWidgetViewGroupBinding((FrameLayout) rootView, userWidgetFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
