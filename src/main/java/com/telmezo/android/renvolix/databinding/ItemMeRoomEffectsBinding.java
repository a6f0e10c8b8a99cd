/*
 * Binds a ConstraintLayout-rooted list item with five required child views: a nested
 * ConstraintLayout, two images, a text view and a CftTextButton. The inflate overloads create the
 * view and then delegate to bind, which checks each child in turn and throws if one cannot be
 * found.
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

import com.telmezo.basic.R;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemMeRoomEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivEffects;

  @NonNull
  public final TextView tvEffectName;

  @NonNull
  public final CftTextButton tvOverdue;

  @NonNull
  public final ImageView viewFlag;

  /**
   * Private so the only route to an instance is bind, which guarantees each argument is non-null.
   */
  private ItemMeRoomEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivEffects, @NonNull TextView tvEffectName,
      @NonNull CftTextButton tvOverdue, @NonNull ImageView viewFlag) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivEffects = ivEffects;
    this.tvEffectName = tvEffectName;
    this.tvOverdue = tvOverdue;
    this.viewFlag = viewFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The outer ConstraintLayout, which is a separate object from the clRoot field found by
    // lookup.
    return rootView;
  }

  @NonNull
  public static ItemMeRoomEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeRoomEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the item root, not the parent, is what bind receives.
    View root = inflater.inflate(2131559766, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeRoomEffectsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Because id is set before every search, a break reports the first unresolved child in the
    // order written here.
    missingId: {
      // This id is the constant from com.telmezo.basic.R, not a literal like the other lookups.
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = 2131367098;
      ImageView ivEffects = ViewBindings.findChildViewById(rootView, id);
      if (ivEffects == null) {
        break missingId;
      }

      id = 2131373307;
      TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      id = 2131373395;
      CftTextButton tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = 2131374086;
      ImageView viewFlag = ViewBindings.findChildViewById(rootView, id);
      if (viewFlag == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemMeRoomEffectsBinding((ConstraintLayout) rootView, clRoot, ivEffects,
          tvEffectName, tvOverdue, viewFlag);
    }
    // Builds the error message from the resource name of whichever id was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
