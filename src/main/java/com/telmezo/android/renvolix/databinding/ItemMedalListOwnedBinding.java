/*
 * Binds the list-item layout for an owned medal: a ConstraintLayout root with six required views,
 * namely the icon, selected and treasure marks, a background image and two text views. The inflate
 * overloads create the root and pass it to bind, which looks the children up in a fixed order and
 * throws on the first one it cannot find. The icon, name and text lookups use the same id values
 * as ItemMedalListNotOwnedBinding.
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

import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMedalListOwnedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivMedalIcon;

  @NonNull
  public final ImageView ivSelectedMark;

  @NonNull
  public final ImageView ivTreasureMark;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvMedalText;

  @NonNull
  public final ImageView viewBg;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance.
   */
  private ItemMedalListOwnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivMedalIcon, @NonNull ImageView ivSelectedMark,
      @NonNull ImageView ivTreasureMark, @NonNull TextView tvMedalName,
      @NonNull TextView tvMedalText, @NonNull ImageView viewBg) {
    this.rootView = rootView;
    this.ivMedalIcon = ivMedalIcon;
    this.ivSelectedMark = ivSelectedMark;
    this.ivTreasureMark = ivTreasureMark;
    this.tvMedalName = tvMedalName;
    this.tvMedalText = tvMedalText;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root given to bind.
    return rootView;
  }

  @NonNull
  public static ItemMedalListOwnedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalListOwnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the item root, not the parent, is returned and bound.
    View root = inflater.inflate(2131559769, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalListOwnedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // id is overwritten before each lookup, so the value left after a break identifies the first
    // child not found.
    missingId: {
      id = 2131367119;
      RoundCornerImageView ivMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalIcon == null) {
        break missingId;
      }

      id = 2131367148;
      ImageView ivSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedMark == null) {
        break missingId;
      }

      id = 2131367159;
      ImageView ivTreasureMark = ViewBindings.findChildViewById(rootView, id);
      if (ivTreasureMark == null) {
        break missingId;
      }

      id = 2131373366;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = 2131373368;
      TextView tvMedalText = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalText == null) {
        break missingId;
      }

      id = 2131374071;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Constructed only after all six views resolve; the cast throws if the root is not a
      // ConstraintLayout.
      return new ItemMedalListOwnedBinding((ConstraintLayout) rootView, ivMedalIcon, ivSelectedMark,
          ivTreasureMark, tvMedalName, tvMedalText, viewBg);
    }
    // Turns the failing id into its resource name for the exception, so a layout that lacks, for
    // example, viewBg fails with that view named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
