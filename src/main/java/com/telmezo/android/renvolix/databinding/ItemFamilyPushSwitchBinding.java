/*
 * Turns the item_family_push_switch layout into typed references to a name label and a KaraSwitch
 * inside a ConstraintLayout root. inflate builds the tree and passes its root to bind, which
 * requires both children and otherwise throws a NullPointerException naming the first missing id.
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
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class ItemFamilyPushSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyPushName;

  /**
   * Typed as KaraSwitch, so the view at family_push_switch must be that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final KaraSwitch familyPushSwitch;

  private ItemFamilyPushSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyPushName, @NonNull KaraSwitch familyPushSwitch) {
    this.rootView = rootView;
    this.familyPushName = familyPushName;
    this.familyPushSwitch = familyPushSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyPushSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyPushSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs the root's layout params here; attachment is handled by the flag check,
    // which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_family_push_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyPushSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // family_push_name is checked before family_push_switch, so if both are absent the message
    // names family_push_name.
    missingId: {
      id = R.id.family_push_name;
      TextView familyPushName = ViewBindings.findChildViewById(rootView, id);
      if (familyPushName == null) {
        break missingId;
      }

      id = R.id.family_push_switch;
      KaraSwitch familyPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (familyPushSwitch == null) {
        break missingId;
      }

      return new ItemFamilyPushSwitchBinding((ConstraintLayout) rootView, familyPushName,
          familyPushSwitch);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
