/*
 * Binds the item_sing_preview_mv_ai_chorus layout, a ConstraintLayout root, to six children: an
 * ImageView, two RoundCornerImageView views, a DoubleAvatarView, a TextView and a ThirdAvatarView.
 * Either inflate overload inflates without attaching, optionally adds the root to the parent, then
 * calls bind. bind resolves the children in declaration order and either returns a fully filled
 * instance or throws for the first id it cannot find. The binding holds only final references, so
 * it reflects the single tree it was built from.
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
import com.telmezo.android.renvolix.section.singnew.view.DoubleAvatarView;
import com.telmezo.android.renvolix.section.singnew.view.ThirdAvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSingPreviewMvAiChorusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiChorusCheckedIcon;

  @NonNull
  public final RoundCornerImageView aiChorusCheckedMask;

  @NonNull
  public final RoundCornerImageView aiChorusCover;

  @NonNull
  public final DoubleAvatarView aiChorusDoubleView;

  @NonNull
  public final TextView aiChorusName;

  @NonNull
  public final ThirdAvatarView aiChorusThirdView;

  /**
   * Reached only from bind, after every argument was found.
   */
  private ItemSingPreviewMvAiChorusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiChorusCheckedIcon, @NonNull RoundCornerImageView aiChorusCheckedMask,
      @NonNull RoundCornerImageView aiChorusCover, @NonNull DoubleAvatarView aiChorusDoubleView,
      @NonNull TextView aiChorusName, @NonNull ThirdAvatarView aiChorusThirdView) {
    this.rootView = rootView;
    this.aiChorusCheckedIcon = aiChorusCheckedIcon;
    this.aiChorusCheckedMask = aiChorusCheckedMask;
    this.aiChorusCover = aiChorusCover;
    this.aiChorusDoubleView = aiChorusDoubleView;
    this.aiChorusName = aiChorusName;
    this.aiChorusThirdView = aiChorusThirdView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same ConstraintLayout instance that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ItemSingPreviewMvAiChorusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes produce no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingPreviewMvAiChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching, if wanted, happens once below through addView.
    View root = inflater.inflate(R.layout.item_sing_preview_mv_ai_chorus, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from aiChorusCheckedIcon to aiChorusThirdView; a break on the first null skips the
   * rest.
   */
  @NonNull
  public static ItemSingPreviewMvAiChorusBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup, so after a break it names the missing child.
    int id;
    missingId: {
      id = R.id.ai_chorus_checked_icon;
      ImageView aiChorusCheckedIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusCheckedIcon == null) {
        break missingId;
      }

      id = R.id.ai_chorus_checked_mask;
      RoundCornerImageView aiChorusCheckedMask = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusCheckedMask == null) {
        break missingId;
      }

      id = R.id.ai_chorus_cover;
      RoundCornerImageView aiChorusCover = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusCover == null) {
        break missingId;
      }

      id = R.id.ai_chorus_double_view;
      // DoubleAvatarView and ThirdAvatarView are cast at assignment, so a same-id view of another
      // class throws ClassCastException instead of the missing-id error.
      DoubleAvatarView aiChorusDoubleView = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusDoubleView == null) {
        break missingId;
      }

      id = R.id.ai_chorus_name;
      TextView aiChorusName = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusName == null) {
        break missingId;
      }

      id = R.id.ai_chorus_third_view;
      ThirdAvatarView aiChorusThirdView = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusThirdView == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSingPreviewMvAiChorusBinding((ConstraintLayout) rootView, aiChorusCheckedIcon,
          aiChorusCheckedMask, aiChorusCover, aiChorusDoubleView, aiChorusName, aiChorusThirdView);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
