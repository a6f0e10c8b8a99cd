/*
 * Binds the list-item layout for a medal that is not owned: a ConstraintLayout root holding seven
 * required views, namely an icon, lock and treasure images, a Space and three text views. Callers
 * go through either inflate overload, which delegates to bind, or call bind on an existing view.
 * bind resolves each child in a fixed order and constructs the binding only after all of them are
 * found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMedalListNotOwnedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView ivMedalIcon;

  @NonNull
  public final ImageView ivMedalLock;

  @NonNull
  public final ImageView ivMedalTreasure;

  @NonNull
  public final Space spaceTreasureAnchor;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvMedalStatus;

  @NonNull
  public final TextView tvMedalText;

  /**
   * Private so instances exist only after bind has found all seven views.
   */
  private ItemMedalListNotOwnedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView ivMedalIcon, @NonNull ImageView ivMedalLock,
      @NonNull ImageView ivMedalTreasure, @NonNull Space spaceTreasureAnchor,
      @NonNull TextView tvMedalName, @NonNull TextView tvMedalStatus,
      @NonNull TextView tvMedalText) {
    this.rootView = rootView;
    this.ivMedalIcon = ivMedalIcon;
    this.ivMedalLock = ivMedalLock;
    this.ivMedalTreasure = ivMedalTreasure;
    this.spaceTreasureAnchor = spaceTreasureAnchor;
    this.tvMedalName = tvMedalName;
    this.tvMedalStatus = tvMedalStatus;
    this.tvMedalText = tvMedalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The ConstraintLayout root passed to bind, which is what a caller attaches to a list.
    return rootView;
  }

  @NonNull
  public static ItemMedalListNotOwnedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalListNotOwnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root; the optional parent only
    // contributes layout params.
    View root = inflater.inflate(2131559768, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalListNotOwnedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Each step writes id before searching, so the id left after a break is that of the first
    // unresolved child in the written order.
    missingId: {
      id = 2131367119;
      RoundCornerImageView ivMedalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalIcon == null) {
        break missingId;
      }

      id = 2131367120;
      ImageView ivMedalLock = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalLock == null) {
        break missingId;
      }

      id = 2131367121;
      ImageView ivMedalTreasure = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalTreasure == null) {
        break missingId;
      }

      id = 2131371874;
      // The Space is required like every other child, so removing it from the layout makes bind
      // throw even though it draws nothing.
      Space spaceTreasureAnchor = ViewBindings.findChildViewById(rootView, id);
      if (spaceTreasureAnchor == null) {
        break missingId;
      }

      id = 2131373366;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = 2131373367;
      TextView tvMedalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalStatus == null) {
        break missingId;
      }

      id = 2131373368;
      TextView tvMedalText = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalText == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; a root that is not a ConstraintLayout makes
      // this cast throw.
      return new ItemMedalListNotOwnedBinding((ConstraintLayout) rootView, ivMedalIcon, ivMedalLock,
          ivMedalTreasure, spaceTreasureAnchor, tvMedalName, tvMedalStatus, tvMedalText);
    }
    // Names the failing view in the exception message by resolving the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
