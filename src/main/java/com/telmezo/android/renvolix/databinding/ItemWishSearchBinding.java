/*
 * Binds the wish search row layout, rooted in a RelativeLayout, to its arrow, avatar and five text
 * views. bind looks up seven children by id in order and throws with the resource name of the
 * first id it cannot find. rootWishSearch is the root itself, taken by a cast partway through the
 * lookups, so it and getRoot return the same RelativeLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Only bind can create an instance, since the constructor is private; all fields are final.
 */
public final class ItemWishSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RoundCornerImageView avatar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView name;

  /**
   * This is the root rather than a child; bind sets it with a cast instead of an id lookup.
   */
  @NonNull
  public final RelativeLayout rootWishSearch;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView wishUse;

  /**
   * Assigns the views as bind found them, with no checks of its own.
   */
  private ItemWishSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RoundCornerImageView avatar, @NonNull TextView desc, @NonNull TextView from,
      @NonNull TextView name, @NonNull RelativeLayout rootWishSearch, @NonNull TextView tip,
      @NonNull TextView wishUse) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatar = avatar;
    this.desc = desc;
    this.from = from;
    this.name = name;
    this.rootWishSearch = rootWishSearch;
    this.tip = tip;
    this.wishUse = wishUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, which fails with
    // NullPointerException if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.item_wish_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves id holding the first missing view; if
      // arrow and avatar exist but desc does not, the message names desc.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundCornerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.from;
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast sits between the name and tip lookups, so a root that is not a RelativeLayout
      // throws ClassCastException only after the first five children are found, and the tip and
      // wish_use checks are never reached in that case.
      RelativeLayout rootWishSearch = (RelativeLayout) rootView;

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.wish_use;
      TextView wishUse = ViewBindings.findChildViewById(rootView, id);
      if (wishUse == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast again here, giving the same
      // object as rootWishSearch.
      return new ItemWishSearchBinding((RelativeLayout) rootView, arrow, avatar, desc, from, name,
          rootWishSearch, tip, wishUse);
    }
    // Converts the missing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
