/*
 * Binds the item_avatar_bg layout, rooted at a CftConstraintLayout, into five typed fields. bind
 * looks each child up by ID in declaration order and throws NullPointerException naming the first
 * missing ID. The binding is therefore built only when every field is non-null. The inflate
 * overloads only create the tree and optionally add it to a parent before delegating to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

public final class ItemAvatarBgBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final CftFrameLayout flBorder;

  /**
   * A ConstraintLayout Group is itself a view whose visibility is applied to the views it
   * references. Showing or hiding it toggles several children together.
   */
  @NonNull
  public final Group groupSelected;

  @NonNull
  public final RoundCornerImageView ivCover;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View maskView;

  private ItemAvatarBgBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftFrameLayout flBorder, @NonNull Group groupSelected,
      @NonNull RoundCornerImageView ivCover, @NonNull ImageView ivSelect, @NonNull View maskView) {
    this.rootView = rootView;
    this.flBorder = flBorder;
    this.groupSelected = groupSelected;
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the return value is the item root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_avatar_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarBgBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the shared error path,
    // with id holding the ID that failed. For example, a layout lacking iv_select reports
    // iv_select even if mask_view is also absent.
    missingId: {
      id = R.id.fl_border;
      CftFrameLayout flBorder = ViewBindings.findChildViewById(rootView, id);
      if (flBorder == null) {
        break missingId;
      }

      id = R.id.group_selected;
      Group groupSelected = ViewBindings.findChildViewById(rootView, id);
      if (groupSelected == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      return new ItemAvatarBgBinding((CftConstraintLayout) rootView, flBorder, groupSelected, ivCover,
          ivSelect, maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
