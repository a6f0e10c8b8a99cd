/*
 * Binds item_contacts_list, a ConstraintLayout row with two TextViews and an ImageView. The
 * one-argument inflate passes a null parent and no attach. The three-argument one inflates with
 * parent for layout params and attaches by hand. Both return bind of the new root. bind checks the
 * three children in a fixed order and either builds the binding or throws, naming the first id not
 * found.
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

public final class ItemContactsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the found view to a TextView, so a view of an unrelated class under this id fails
   * with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final TextView blackcontactslistItemButton;

  @NonNull
  public final ImageView blackcontactslistItemImageview;

  @NonNull
  public final TextView blackcontactslistItemTextview;

  private ItemContactsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blackcontactslistItemButton,
      @NonNull ImageView blackcontactslistItemImageview,
      @NonNull TextView blackcontactslistItemTextview) {
    this.rootView = rootView;
    this.blackcontactslistItemButton = blackcontactslistItemButton;
    this.blackcontactslistItemImageview = blackcontactslistItemImageview;
    this.blackcontactslistItemTextview = blackcontactslistItemTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsListBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips the constructor and falls through to the throw, with id
    // still holding the id just searched.
    missingId: {
      id = R.id.blackcontactslist_item_button;
      TextView blackcontactslistItemButton = ViewBindings.findChildViewById(rootView, id);
      if (blackcontactslistItemButton == null) {
        break missingId;
      }

      id = R.id.blackcontactslist_item_imageview;
      ImageView blackcontactslistItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (blackcontactslistItemImageview == null) {
        break missingId;
      }

      id = R.id.blackcontactslist_item_textview;
      TextView blackcontactslistItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (blackcontactslistItemTextview == null) {
        break missingId;
      }

      // The root cast happens only after all three children exist. A root that is not a ViewGroup
      // yields null from the first lookup and so reports the missing id instead.
      return new ItemContactsListBinding((ConstraintLayout) rootView, blackcontactslistItemButton,
          blackcontactslistItemImageview, blackcontactslistItemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
