/*
 * Binds the dialog_avatar_clothes_single_gift_detail layout to typed fields. It uses the same
 * avatar_clothes_synthesize id constants as the synthesize dialog's binding, but requires nine
 * children instead of eleven, leaving out the extra and name text views. inflate creates the view
 * tree and hands it to bind, which looks up each id, casts the root to ConstraintLayout and calls
 * the private constructor. Since R.id constants are shared across layouts, each id resolves to
 * whichever view carries it in this layout. Every field is final and set once, so an instance
 * always has all nine views.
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
import com.opensource.svgaplayer.SVGAImageView;

/**
 * The field set is a subset of the synthesize binding's, so code that uses only these nine views
 * can be written the same way against either class.
 */
public final class DialogAvatarClothesSingleGiftDetailBinding implements ViewBinding {
  /**
   * Same object that bind received; the cast in bind makes ConstraintLayout the required top
   * element of this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView avatarClothesSynthesizeBGSVGA;

  @NonNull
  public final SVGAImageView avatarClothesSynthesizeBoomSVGA;

  @NonNull
  public final View avatarClothesSynthesizeCenterBg;

  @NonNull
  public final View avatarClothesSynthesizeCenterBgHolder;

  @NonNull
  public final ImageView avatarClothesSynthesizeCenterIcon;

  @NonNull
  public final SVGAImageView avatarClothesSynthesizeCenterLightSVGA;

  @NonNull
  public final TextView avatarClothesSynthesizeConfirm;

  @NonNull
  public final ConstraintLayout avatarClothesSynthesizeContainer;

  @NonNull
  public final ImageView avatarClothesSynthesizeTopIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogAvatarClothesSingleGiftDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView avatarClothesSynthesizeBGSVGA,
      @NonNull SVGAImageView avatarClothesSynthesizeBoomSVGA,
      @NonNull View avatarClothesSynthesizeCenterBg,
      @NonNull View avatarClothesSynthesizeCenterBgHolder,
      @NonNull ImageView avatarClothesSynthesizeCenterIcon,
      @NonNull SVGAImageView avatarClothesSynthesizeCenterLightSVGA,
      @NonNull TextView avatarClothesSynthesizeConfirm,
      @NonNull ConstraintLayout avatarClothesSynthesizeContainer,
      @NonNull ImageView avatarClothesSynthesizeTopIcon) {
    this.rootView = rootView;
    this.avatarClothesSynthesizeBGSVGA = avatarClothesSynthesizeBGSVGA;
    this.avatarClothesSynthesizeBoomSVGA = avatarClothesSynthesizeBoomSVGA;
    this.avatarClothesSynthesizeCenterBg = avatarClothesSynthesizeCenterBg;
    this.avatarClothesSynthesizeCenterBgHolder = avatarClothesSynthesizeCenterBgHolder;
    this.avatarClothesSynthesizeCenterIcon = avatarClothesSynthesizeCenterIcon;
    this.avatarClothesSynthesizeCenterLightSVGA = avatarClothesSynthesizeCenterLightSVGA;
    this.avatarClothesSynthesizeConfirm = avatarClothesSynthesizeConfirm;
    this.avatarClothesSynthesizeContainer = avatarClothesSynthesizeContainer;
    this.avatarClothesSynthesizeTopIcon = avatarClothesSynthesizeTopIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarClothesSingleGiftDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarClothesSingleGiftDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.dialog_avatar_clothes_single_gift_detail, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens first, so a failing bind still leaves root inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogAvatarClothesSingleGiftDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The order of the checks below decides which id is reported when several are absent. For
    // example, if the center icon and top icon are both missing, the center icon is named because
    // it is checked earlier.
    missingId: {
      id = R.id.avatar_clothes_synthesize_b_g_s_v_g_a;
      SVGAImageView avatarClothesSynthesizeBGSVGA = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeBGSVGA == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_synthesize_boom_s_v_g_a;
      SVGAImageView avatarClothesSynthesizeBoomSVGA = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeBoomSVGA == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_synthesize_center_bg;
      View avatarClothesSynthesizeCenterBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeCenterBg == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_synthesize_center_bg_holder;
      View avatarClothesSynthesizeCenterBgHolder = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeCenterBgHolder == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_synthesize_center_icon;
      ImageView avatarClothesSynthesizeCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeCenterIcon == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_synthesize_center_light_s_v_g_a;
      SVGAImageView avatarClothesSynthesizeCenterLightSVGA = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeCenterLightSVGA == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_synthesize_confirm;
      TextView avatarClothesSynthesizeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeConfirm == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_synthesize_container;
      ConstraintLayout avatarClothesSynthesizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeContainer == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_synthesize_top_icon;
      ImageView avatarClothesSynthesizeTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeTopIcon == null) {
        break missingId;
      }

      // The cast of rootView comes after all nine lookups, so a wrong root type shows up as
      // ClassCastException only once every child has been found.
      return new DialogAvatarClothesSingleGiftDetailBinding((ConstraintLayout) rootView,
          avatarClothesSynthesizeBGSVGA, avatarClothesSynthesizeBoomSVGA,
          avatarClothesSynthesizeCenterBg, avatarClothesSynthesizeCenterBgHolder,
          avatarClothesSynthesizeCenterIcon, avatarClothesSynthesizeCenterLightSVGA,
          avatarClothesSynthesizeConfirm, avatarClothesSynthesizeContainer,
          avatarClothesSynthesizeTopIcon);
    }
    // Only reachable through a break, so id is always the constant whose lookup returned null;
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
