/*
 * Keeps references to the avatar image, status image and text of the item_sing_avatar layout under
 * a ConstraintLayout root. Whether reached from inflate or called on an existing view, bind checks
 * the three ids in order and returns a binding only when all are present, throwing with the first
 * missing name otherwise.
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

public final class ItemSingAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSingAvatarImg;

  @NonNull
  public final ImageView itemSingAvatarStatus;

  @NonNull
  public final TextView itemSingAvatarText;

  private ItemSingAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSingAvatarImg, @NonNull ImageView itemSingAvatarStatus,
      @NonNull TextView itemSingAvatarText) {
    this.rootView = rootView;
    this.itemSingAvatarImg = itemSingAvatarImg;
    this.itemSingAvatarStatus = itemSingAvatarStatus;
    this.itemSingAvatarText = itemSingAvatarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's XML layout params are
    // dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sing_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Because id is overwritten just before each search, it marks how far bind got: a missing
    // itemSingAvatarStatus stops the search there and itemSingAvatarText is never checked.
    missingId: {
      id = R.id.itemSingAvatarImg;
      ImageView itemSingAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSingAvatarImg == null) {
        break missingId;
      }

      id = R.id.itemSingAvatarStatus;
      ImageView itemSingAvatarStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemSingAvatarStatus == null) {
        break missingId;
      }

      id = R.id.itemSingAvatarText;
      TextView itemSingAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (itemSingAvatarText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when every child lookup
      // succeeded.
      return new ItemSingAvatarBinding((ConstraintLayout) rootView, itemSingAvatarImg,
          itemSingAvatarStatus, itemSingAvatarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
