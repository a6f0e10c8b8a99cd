/*
 * Binds eight views of R.layout.item_login_history (a RoundCornerImageView, three ImageViews,
 * three TextViews and a LinearLayout) to typed, non-null fields under a ConstraintLayout root. The
 * inflate overloads inflate the layout detached, attach it only when asked, and pass the root to
 * bind. bind looks each view up by its snake_case id in a fixed order and stores it in the
 * matching camelCase field. It constructs the binding only after all eight are found; the first
 * absent id ends the search and is named in a NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemLoginHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundCornerImageView, a widget class of this app; a view of another class with this
   * id makes bind throw ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView itemLoginHistoryAvatar;

  @NonNull
  public final ImageView itemLoginHistoryBg;

  @NonNull
  public final ImageView itemLoginHistoryDelete;

  @NonNull
  public final ImageView itemLoginHistoryEasyUnbind;

  @NonNull
  public final TextView itemLoginHistoryExtra;

  @NonNull
  public final TextView itemLoginHistoryName;

  /**
   * Typed as LinearLayout, so the id item_login_history_name_layout must name a LinearLayout in
   * the layout.
   */
  @NonNull
  public final LinearLayout itemLoginHistoryNameLayout;

  @NonNull
  public final TextView itemLoginHistoryPlatform;

  /**
   * Only bind constructs instances, after all eight lookups have succeeded.
   */
  private ItemLoginHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemLoginHistoryAvatar, @NonNull ImageView itemLoginHistoryBg,
      @NonNull ImageView itemLoginHistoryDelete, @NonNull ImageView itemLoginHistoryEasyUnbind,
      @NonNull TextView itemLoginHistoryExtra, @NonNull TextView itemLoginHistoryName,
      @NonNull LinearLayout itemLoginHistoryNameLayout, @NonNull TextView itemLoginHistoryPlatform) {
    this.rootView = rootView;
    this.itemLoginHistoryAvatar = itemLoginHistoryAvatar;
    this.itemLoginHistoryBg = itemLoginHistoryBg;
    this.itemLoginHistoryDelete = itemLoginHistoryDelete;
    this.itemLoginHistoryEasyUnbind = itemLoginHistoryEasyUnbind;
    this.itemLoginHistoryExtra = itemLoginHistoryExtra;
    this.itemLoginHistoryName = itemLoginHistoryName;
    this.itemLoginHistoryNameLayout = itemLoginHistoryNameLayout;
    this.itemLoginHistoryPlatform = itemLoginHistoryPlatform;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for the root while leaving it
    // unattached.
    View root = inflater.inflate(R.layout.item_login_history, parent, false);
    // When true, parent must be non-null; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: if item_login_history_delete is missing, id holds R.id.item_login_history_delete at
    // the break and the message names it, while easy_unbind, extra, name, name_layout and platform
    // are not searched.
    missingId: {
      // Resource ids use snake_case while fields use camelCase; each field keeps the view of the
      // matching id.
      id = R.id.item_login_history_avatar;
      RoundCornerImageView itemLoginHistoryAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginHistoryAvatar == null) {
        break missingId;
      }

      id = R.id.item_login_history_bg;
      ImageView itemLoginHistoryBg = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginHistoryBg == null) {
        break missingId;
      }

      id = R.id.item_login_history_delete;
      ImageView itemLoginHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginHistoryDelete == null) {
        break missingId;
      }

      id = R.id.item_login_history_easy_unbind;
      ImageView itemLoginHistoryEasyUnbind = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginHistoryEasyUnbind == null) {
        break missingId;
      }

      id = R.id.item_login_history_extra;
      TextView itemLoginHistoryExtra = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginHistoryExtra == null) {
        break missingId;
      }

      id = R.id.item_login_history_name;
      TextView itemLoginHistoryName = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginHistoryName == null) {
        break missingId;
      }

      id = R.id.item_login_history_name_layout;
      LinearLayout itemLoginHistoryNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginHistoryNameLayout == null) {
        break missingId;
      }

      id = R.id.item_login_history_platform;
      TextView itemLoginHistoryPlatform = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginHistoryPlatform == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemLoginHistoryBinding((ConstraintLayout) rootView, itemLoginHistoryAvatar,
          itemLoginHistoryBg, itemLoginHistoryDelete, itemLoginHistoryEasyUnbind,
          itemLoginHistoryExtra, itemLoginHistoryName, itemLoginHistoryNameLayout,
          itemLoginHistoryPlatform);
    }
    // getResourceName expands the id into its full name, for example one ending in
    // id/item_login_history_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
