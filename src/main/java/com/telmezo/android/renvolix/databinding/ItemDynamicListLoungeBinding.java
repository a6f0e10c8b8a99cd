/*
 * Wraps one inflated item_dynamic_list_lounge layout and gives typed references to seven child
 * views plus the root. Both inflate overloads inflate without attaching, add the root to the
 * parent by hand if asked, then call bind. bind looks up the children in a fixed order and leaves
 * with the id of the first one that is missing. Only when all are present does it call the private
 * constructor, so a constructed binding never holds a null field.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemDynamicListLoungeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemDynamicListLoungeDrag;

  @NonNull
  public final ImageView itemDynamicListLoungeFollow;

  @NonNull
  public final RoundCornerImageView itemDynamicListLoungeIcon;

  /**
   * The view under this id must be a LottieAnimationView or subclass; otherwise the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView itemDynamicListLoungeLottie;

  /**
   * Declared as plain View, so bind accepts any view type under this id, and callers get only View
   * methods on it.
   */
  @NonNull
  public final View itemDynamicListLoungeLottieBg;

  @NonNull
  public final TextView itemDynamicListLoungeName;

  @NonNull
  public final TextView itemDynamicListLoungeUser;

  /**
   * Argument order must match the call in bind; the two ImageView and two TextView parameters sit
   * side by side, so swapping them would still compile.
   */
  private ItemDynamicListLoungeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemDynamicListLoungeDrag, @NonNull ImageView itemDynamicListLoungeFollow,
      @NonNull RoundCornerImageView itemDynamicListLoungeIcon,
      @NonNull LottieAnimationView itemDynamicListLoungeLottie,
      @NonNull View itemDynamicListLoungeLottieBg, @NonNull TextView itemDynamicListLoungeName,
      @NonNull TextView itemDynamicListLoungeUser) {
    this.rootView = rootView;
    this.itemDynamicListLoungeDrag = itemDynamicListLoungeDrag;
    this.itemDynamicListLoungeFollow = itemDynamicListLoungeFollow;
    this.itemDynamicListLoungeIcon = itemDynamicListLoungeIcon;
    this.itemDynamicListLoungeLottie = itemDynamicListLoungeLottie;
    this.itemDynamicListLoungeLottieBg = itemDynamicListLoungeLottieBg;
    this.itemDynamicListLoungeName = itemDynamicListLoungeName;
    this.itemDynamicListLoungeUser = itemDynamicListLoungeUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicListLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached, and the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicListLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; a given parent only supplies LayoutParams, so bind gets the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.item_dynamic_list_lounge, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicListLoungeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Check order is drag, follow, icon, lottie, lottie_bg, name, user; if icon and name are both
    // missing, the message names item_dynamic_list_lounge_icon.
    missingId: {
      id = R.id.item_dynamic_list_lounge_drag;
      ImageView itemDynamicListLoungeDrag = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListLoungeDrag == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_lounge_follow;
      ImageView itemDynamicListLoungeFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListLoungeFollow == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_lounge_icon;
      RoundCornerImageView itemDynamicListLoungeIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListLoungeIcon == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_lounge_lottie;
      LottieAnimationView itemDynamicListLoungeLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListLoungeLottie == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_lounge_lottie_bg;
      // Nothing narrower than View is required here, so this step fails only when no view has the
      // id.
      View itemDynamicListLoungeLottieBg = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListLoungeLottieBg == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_lounge_name;
      TextView itemDynamicListLoungeName = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListLoungeName == null) {
        break missingId;
      }

      id = R.id.item_dynamic_list_lounge_user;
      TextView itemDynamicListLoungeUser = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicListLoungeUser == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed; a root of another
      // type fails here with ClassCastException.
      return new ItemDynamicListLoungeBinding((ConstraintLayout) rootView,
          itemDynamicListLoungeDrag, itemDynamicListLoungeFollow, itemDynamicListLoungeIcon,
          itemDynamicListLoungeLottie, itemDynamicListLoungeLottieBg, itemDynamicListLoungeName,
          itemDynamicListLoungeUser);
    }
    // Reached only through a break; id is the one set just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
