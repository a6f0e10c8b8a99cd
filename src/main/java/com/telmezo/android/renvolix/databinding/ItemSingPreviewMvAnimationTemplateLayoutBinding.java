/*
 * Binds the item_sing_preview_mv_animation_template_layout layout, a ConstraintLayout root, to
 * five children: two ImageView views, two RoundCornerImageView views and a TextView. inflate
 * builds the tree without attaching, adds it to the parent only on request, and hands it to bind.
 * bind finds each child in turn and throws for the first one that is absent. Lookups search only
 * inside the given root, so short ids such as name or cover used in other layouts do not clash.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSingPreviewMvAnimationTemplateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkedIcon;

  @NonNull
  public final RoundCornerImageView checkedMask;

  @NonNull
  public final RoundCornerImageView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Only bind calls this, after finding every view.
   */
  private ItemSingPreviewMvAnimationTemplateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkedIcon, @NonNull RoundCornerImageView checkedMask,
      @NonNull RoundCornerImageView cover, @NonNull TextView name, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.checkedIcon = checkedIcon;
    this.checkedMask = checkedMask;
    this.cover = cover;
    this.name = name;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingPreviewMvAnimationTemplateLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller must place getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingPreviewMvAnimationTemplateLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply LayoutParams without adding the
    // view twice.
    View root = inflater.inflate(R.layout.item_sing_preview_mv_animation_template_layout, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingPreviewMvAnimationTemplateLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress for the error message.
    int id;
    // Order is checkedIcon, checkedMask, cover, name, vipIcon; the first null breaks out to the
    // error path.
    missingId: {
      id = R.id.checked_icon;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.checked_mask;
      RoundCornerImageView checkedMask = ViewBindings.findChildViewById(rootView, id);
      if (checkedMask == null) {
        break missingId;
      }

      id = R.id.cover;
      RoundCornerImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout.
      return new ItemSingPreviewMvAnimationTemplateLayoutBinding((ConstraintLayout) rootView,
          checkedIcon, checkedMask, cover, name, vipIcon);
    }
    // For example, an absent vipIcon yields a message ending in id/vip_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
