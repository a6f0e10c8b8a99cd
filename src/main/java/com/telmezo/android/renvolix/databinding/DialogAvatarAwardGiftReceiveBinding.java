/*
 * Inflates a dialog layout with a ConstraintLayout root and binds its required children, two of
 * which are whole sub-layouts wrapped in their own binding classes,
 * DialogAvatarClothesEggDetailBinding and DialogAvatarClothesSingleGiftDetailBinding. bind looks
 * up six views in field order. After each sub-layout's root is found it is passed to that class's
 * bind, and the resulting binding, not the raw view, goes into the field. The other fields hold
 * plain views, including an SVGAImageView from the SVGA player library. Any failed lookup ends in
 * the missing-view exception before the private constructor runs.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;

public final class DialogAvatarAwardGiftReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout awardGiftReceiveEggDetailContainer;

  @NonNull
  public final TextView awardGiftReceiveGroupName;

  /**
   * Holds a binding for the sub-layout found under its ID, built by that class's bind, instead of
   * the view itself.
   */
  @NonNull
  public final DialogAvatarClothesEggDetailBinding awardGiftReceiveResultContainer;

  @NonNull
  public final SVGAImageView awardGiftReceiveSVGA;

  @NonNull
  public final ConstraintLayout awardGiftReceiveSingleGiftContainer;

  @NonNull
  public final DialogAvatarClothesSingleGiftDetailBinding awardSingleGiftReceiveResultContainer;

  private DialogAvatarAwardGiftReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout awardGiftReceiveEggDetailContainer,
      @NonNull TextView awardGiftReceiveGroupName,
      @NonNull DialogAvatarClothesEggDetailBinding awardGiftReceiveResultContainer,
      @NonNull SVGAImageView awardGiftReceiveSVGA,
      @NonNull ConstraintLayout awardGiftReceiveSingleGiftContainer,
      @NonNull DialogAvatarClothesSingleGiftDetailBinding awardSingleGiftReceiveResultContainer) {
    this.rootView = rootView;
    this.awardGiftReceiveEggDetailContainer = awardGiftReceiveEggDetailContainer;
    this.awardGiftReceiveGroupName = awardGiftReceiveGroupName;
    this.awardGiftReceiveResultContainer = awardGiftReceiveResultContainer;
    this.awardGiftReceiveSVGA = awardGiftReceiveSVGA;
    this.awardGiftReceiveSingleGiftContainer = awardGiftReceiveSingleGiftContainer;
    this.awardSingleGiftReceiveResultContainer = awardSingleGiftReceiveResultContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarAwardGiftReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarAwardGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching happens below so that bind receives the dialog's own root.
    View root = inflater.inflate(2131558752, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarAwardGiftReceiveBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = 2131362659;
      ConstraintLayout awardGiftReceiveEggDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardGiftReceiveEggDetailContainer == null) {
        break missingId;
      }

      id = 2131362660;
      TextView awardGiftReceiveGroupName = ViewBindings.findChildViewById(rootView, id);
      if (awardGiftReceiveGroupName == null) {
        break missingId;
      }

      id = 2131362661;
      // Kept as plain View because it is only passed on to the sub-binding's bind.
      View awardGiftReceiveResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardGiftReceiveResultContainer == null) {
        break missingId;
      }
      // Runs after the null check so the nested bind never gets null, and before the remaining
      // lookups, so anything it throws stops binding before the SVGA view is checked.
      DialogAvatarClothesEggDetailBinding binding_awardGiftReceiveResultContainer = DialogAvatarClothesEggDetailBinding.bind(awardGiftReceiveResultContainer);

      id = 2131362662;
      // The generic lookup casts on assignment, so the view under this ID must be an
      // SVGAImageView.
      SVGAImageView awardGiftReceiveSVGA = ViewBindings.findChildViewById(rootView, id);
      if (awardGiftReceiveSVGA == null) {
        break missingId;
      }

      id = 2131362663;
      ConstraintLayout awardGiftReceiveSingleGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardGiftReceiveSingleGiftContainer == null) {
        break missingId;
      }

      id = 2131362664;
      View awardSingleGiftReceiveResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (awardSingleGiftReceiveResultContainer == null) {
        break missingId;
      }
      // Same pattern as the first sub-layout: found, checked, then wrapped, so both binding fields
      // are set only when each sub-layout root exists.
      DialogAvatarClothesSingleGiftDetailBinding binding_awardSingleGiftReceiveResultContainer = DialogAvatarClothesSingleGiftDetailBinding.bind(awardSingleGiftReceiveResultContainer);

      return new DialogAvatarAwardGiftReceiveBinding((ConstraintLayout) rootView,
          awardGiftReceiveEggDetailContainer, awardGiftReceiveGroupName,
          binding_awardGiftReceiveResultContainer, awardGiftReceiveSVGA,
          awardGiftReceiveSingleGiftContainer, binding_awardSingleGiftReceiveResultContainer);
    }
    // id is the ID of the lookup that broke out; a failure inside a nested bind does not reach
    // here, since that call cannot use this block's break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
