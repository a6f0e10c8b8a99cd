/*
 * Binds the focus item view holder layout: a ConstraintLayout root with a background view, three
 * TextViews, an ImageView and an AvatarView. inflate builds the tree, adds it to a parent if
 * asked, and passes the root to bind. bind resolves the six IDs in order and returns a holder of
 * final references, or throws naming the first ID it could not find.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class LayoutFocusItemViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under focus_item_bg is accepted.
   */
  @NonNull
  public final View focusItemBg;

  @NonNull
  public final TextView focusItemButton;

  @NonNull
  public final TextView focusItemDesc;

  @NonNull
  public final ImageView focusItemGenderIcon;

  /**
   * bind only requires that the view under focus_item_icon is an AvatarView; any other class fails
   * its cast.
   */
  @NonNull
  public final AvatarView focusItemIcon;

  @NonNull
  public final TextView focusItemName;

  private LayoutFocusItemViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View focusItemBg, @NonNull TextView focusItemButton, @NonNull TextView focusItemDesc,
      @NonNull ImageView focusItemGenderIcon, @NonNull AvatarView focusItemIcon,
      @NonNull TextView focusItemName) {
    this.rootView = rootView;
    this.focusItemBg = focusItemBg;
    this.focusItemButton = focusItemButton;
    this.focusItemDesc = focusItemDesc;
    this.focusItemGenderIcon = focusItemGenderIcon;
    this.focusItemIcon = focusItemIcon;
    this.focusItemName = focusItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFocusItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false limits the parent's role to supplying LayoutParams;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_focus_item_view_holder, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFocusItemViewHolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // The order of checks fixes which ID is reported: if focus_item_bg and focus_item_name are
    // both absent, focus_item_bg is named because it is checked first.
    missingId: {
      id = R.id.focus_item_bg;
      View focusItemBg = ViewBindings.findChildViewById(rootView, id);
      if (focusItemBg == null) {
        break missingId;
      }

      id = R.id.focus_item_button;
      TextView focusItemButton = ViewBindings.findChildViewById(rootView, id);
      if (focusItemButton == null) {
        break missingId;
      }

      id = R.id.focus_item_desc;
      TextView focusItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (focusItemDesc == null) {
        break missingId;
      }

      id = R.id.focus_item_gender_icon;
      ImageView focusItemGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (focusItemGenderIcon == null) {
        break missingId;
      }

      id = R.id.focus_item_icon;
      AvatarView focusItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (focusItemIcon == null) {
        break missingId;
      }

      id = R.id.focus_item_name;
      TextView focusItemName = ViewBindings.findChildViewById(rootView, id);
      if (focusItemName == null) {
        break missingId;
      }

      // All six children were found, but the root must still be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new LayoutFocusItemViewHolderBinding((ConstraintLayout) rootView, focusItemBg,
          focusItemButton, focusItemDesc, focusItemGenderIcon, focusItemIcon, focusItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
