/*
 * Maps the item_personal_dynamic_family layout to typed fields: the shared base item views, a
 * content text, and entrance views with icon, name, medal container and button. bind looks up
 * seven ids in order and binds the base child through ItemPersonalDynamicBaseBinding.bind as soon
 * as it is found. It builds the object only after all lookups pass. A miss among this class's own
 * ids ends in one NullPointerException naming that id, while a miss inside the base child is
 * reported by the nested bind. The inflate overloads inflate the layout and end in bind.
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

public final class ItemPersonalDynamicFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView familyEntranceBtn;

  @NonNull
  public final RoundCornerImageView familyEntranceIcon;

  /**
   * A plain LinearLayout; any children it holds are not bound here, so callers must find them
   * themselves.
   */
  @NonNull
  public final LinearLayout familyEntranceMedal;

  @NonNull
  public final TextView familyEntranceName;

  /**
   * Built from the child view with id item_personal_dynamic_base; its getRoot returns that child,
   * not this binding's root.
   */
  @NonNull
  public final ItemPersonalDynamicBaseBinding itemPersonalDynamicBase;

  @NonNull
  public final TextView itemPersonalDynamicFamilyContent;

  @NonNull
  public final ConstraintLayout itemPersonalDynamicFamilyEntrance;

  private ItemPersonalDynamicFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView familyEntranceBtn, @NonNull RoundCornerImageView familyEntranceIcon,
      @NonNull LinearLayout familyEntranceMedal, @NonNull TextView familyEntranceName,
      @NonNull ItemPersonalDynamicBaseBinding itemPersonalDynamicBase,
      @NonNull TextView itemPersonalDynamicFamilyContent,
      @NonNull ConstraintLayout itemPersonalDynamicFamilyEntrance) {
    this.rootView = rootView;
    this.familyEntranceBtn = familyEntranceBtn;
    this.familyEntranceIcon = familyEntranceIcon;
    this.familyEntranceMedal = familyEntranceMedal;
    this.familyEntranceName = familyEntranceName;
    this.itemPersonalDynamicBase = itemPersonalDynamicBase;
    this.itemPersonalDynamicFamilyContent = itemPersonalDynamicFamilyContent;
    this.itemPersonalDynamicFamilyEntrance = itemPersonalDynamicFamilyEntrance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalDynamicFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalDynamicFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_personal_dynamic_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalDynamicFamilyBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Entrance views are checked first, so when both the button and the base child are missing
      // the message names family_entrance_btn.
      id = R.id.family_entrance_btn;
      TextView familyEntranceBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceBtn == null) {
        break missingId;
      }

      id = R.id.family_entrance_icon;
      RoundCornerImageView familyEntranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceIcon == null) {
        break missingId;
      }

      id = R.id.family_entrance_medal;
      LinearLayout familyEntranceMedal = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceMedal == null) {
        break missingId;
      }

      id = R.id.family_entrance_name;
      TextView familyEntranceName = ViewBindings.findChildViewById(rootView, id);
      if (familyEntranceName == null) {
        break missingId;
      }

      id = R.id.item_personal_dynamic_base;
      View itemPersonalDynamicBase = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicBase == null) {
        break missingId;
      }
      // Runs before the last two lookups; if the base child lacks one of its own ids, the
      // exception comes from the nested bind and names that inner id instead.
      ItemPersonalDynamicBaseBinding binding_itemPersonalDynamicBase = ItemPersonalDynamicBaseBinding.bind(itemPersonalDynamicBase);

      id = R.id.item_personal_dynamic_family_content;
      TextView itemPersonalDynamicFamilyContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicFamilyContent == null) {
        break missingId;
      }

      id = R.id.item_personal_dynamic_family_entrance;
      ConstraintLayout itemPersonalDynamicFamilyEntrance = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonalDynamicFamilyEntrance == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ItemPersonalDynamicFamilyBinding((ConstraintLayout) rootView, familyEntranceBtn,
          familyEntranceIcon, familyEntranceMedal, familyEntranceName,
          binding_itemPersonalDynamicBase, itemPersonalDynamicFamilyContent,
          itemPersonalDynamicFamilyEntrance);
    }
    // id still holds the failing lookup because each id assignment comes before its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
