/*
 * Binds the item_dialog_wish_user layout: a RelativeLayout root with an avatar image and TextViews
 * for name, fansCount and mvCount. inflate creates the layout and passes its root to bind. bind
 * looks up the four children and builds the binding only when all exist. The root is stored twice,
 * as the private rootView returned by getRoot and as the public root field. A missing child throws
 * a NullPointerException that names the first ID not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemDialogWishUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView avatar;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final TextView mvCount;

  @NonNull
  public final TextView name;

  /**
   * Always the same object as rootView; bind assigns both from the one view passed in, so it gives
   * public typed access to the root.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Only bind calls this, after the four lookups returned non-null.
   */
  private ItemDialogWishUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView avatar, @NonNull TextView fansCount, @NonNull TextView mvCount,
      @NonNull TextView name, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fansCount = fansCount;
    this.mvCount = mvCount;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogWishUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogWishUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_dialog_wish_user, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogWishUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundCornerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fansCount;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.mvCount;
      TextView mvCount = ViewBindings.findChildViewById(rootView, id);
      if (mvCount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Not looked up by ID: findChildViewById searches only the views below rootView, so the root
      // is taken by casting. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ItemDialogWishUserBinding((RelativeLayout) rootView, avatar, fansCount, mvCount,
          name, root);
    }
    // If fansCount is absent, the message names R.id.fansCount, and mvCount and name are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
