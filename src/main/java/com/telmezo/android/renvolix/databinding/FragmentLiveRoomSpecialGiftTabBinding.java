/*
 * Holds typed references to a tab layout whose LinearLayout root contains two included
 * special-gift entrance layouts, each wrapped in its own IncludeSpecialGiftEntranceBinding. Both
 * inflate overloads end in bind, which looks up each child by id and throws an exception naming
 * the first id it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLiveRoomSpecialGiftTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeSpecialGiftEntranceBinding specialGiftEntrance1;

  @NonNull
  public final IncludeSpecialGiftEntranceBinding specialGiftEntrance2;

  private FragmentLiveRoomSpecialGiftTabBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeSpecialGiftEntranceBinding specialGiftEntrance1,
      @NonNull IncludeSpecialGiftEntranceBinding specialGiftEntrance2) {
    this.rootView = rootView;
    this.specialGiftEntrance1 = specialGiftEntrance1;
    this.specialGiftEntrance2 = specialGiftEntrance2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomSpecialGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomSpecialGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added by hand only when asked;
    // parent must then be non-null or addView throws.
    View root = inflater.inflate(2131559170, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRoomSpecialGiftTabBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path, and id holds the id being
    // looked up, so the message names the exact missing view.
    missingId: {
      id = 2131371885;
      View specialGiftEntrance1 = ViewBindings.findChildViewById(rootView, id);
      if (specialGiftEntrance1 == null) {
        break missingId;
      }
      IncludeSpecialGiftEntranceBinding binding_specialGiftEntrance1 = IncludeSpecialGiftEntranceBinding.bind(specialGiftEntrance1);

      id = 2131371886;
      View specialGiftEntrance2 = ViewBindings.findChildViewById(rootView, id);
      if (specialGiftEntrance2 == null) {
        break missingId;
      }
      IncludeSpecialGiftEntranceBinding binding_specialGiftEntrance2 = IncludeSpecialGiftEntranceBinding.bind(specialGiftEntrance2);

      // The root is cast to LinearLayout, so bind expects a view of that type.
      return new FragmentLiveRoomSpecialGiftTabBinding((LinearLayout) rootView,
          binding_specialGiftEntrance1, binding_specialGiftEntrance2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
