/*
 * Gives typed access to a row built from R.layout.item_avatar_mall_filter: a divider View, a name
 * TextView and a select ImageView. inflate creates the tree and always finishes through bind. bind
 * fetches the three children in order and either builds the binding or throws NullPointerException
 * naming the first id it could not find. The root must be a ConstraintLayout, because bind casts
 * it to that type.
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

public final class ItemAvatarMallFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View avatarMallFilterDivider;

  @NonNull
  public final TextView avatarMallFilterName;

  @NonNull
  public final ImageView avatarMallFilterSelect;

  /**
   * Private, so instances come only from bind, where each argument has already passed its null
   * check.
   */
  private ItemAvatarMallFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarMallFilterDivider, @NonNull TextView avatarMallFilterName,
      @NonNull ImageView avatarMallFilterSelect) {
    this.rootView = rootView;
    this.avatarMallFilterDivider = avatarMallFilterDivider;
    this.avatarMallFilterName = avatarMallFilterName;
    this.avatarMallFilterSelect = avatarMallFilterSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemAvatarMallFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarMallFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attaching happens afterwards through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_avatar_mall_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarMallFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the error. With the divider present but the name and select views
      // missing, the exception names avatar_mall_filter_name.
      id = R.id.avatar_mall_filter_divider;
      View avatarMallFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallFilterDivider == null) {
        break missingId;
      }

      id = R.id.avatar_mall_filter_name;
      TextView avatarMallFilterName = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallFilterName == null) {
        break missingId;
      }

      id = R.id.avatar_mall_filter_select;
      ImageView avatarMallFilterSelect = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallFilterSelect == null) {
        break missingId;
      }

      // A root of another class fails this cast with ClassCastException rather than the
      // NullPointerException used for missing children.
      return new ItemAvatarMallFilterBinding((ConstraintLayout) rootView, avatarMallFilterDivider,
          avatarMallFilterName, avatarMallFilterSelect);
    }
    // The labelled block is left only by a break, so id here is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
