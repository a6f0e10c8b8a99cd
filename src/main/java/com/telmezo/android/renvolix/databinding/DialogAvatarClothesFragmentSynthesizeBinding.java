/*
 * Exposes the views of the dialog_avatar_clothes_fragment_synthesize layout as typed fields, so
 * callers do not need repeated findViewById calls. Both inflate overloads lead into bind, which
 * resolves eleven child views by id, casts the root to ConstraintLayout and passes everything to
 * the private constructor. An instance cannot exist with a missing view, because bind either fills
 * every field or throws before construction. The object holds only these final references, and
 * getRoot returns the same root that bind received.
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
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * layout is behind it.
 */
public final class DialogAvatarClothesFragmentSynthesizeBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; bind casts the inflated root to this type, so the
   * layout's top element must be a ConstraintLayout.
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
  public final TextView avatarClothesSynthesizeExtra;

  @NonNull
  public final TextView avatarClothesSynthesizeName;

  @NonNull
  public final ImageView avatarClothesSynthesizeTopIcon;

  /**
   * Private, so bind is the only way to create an instance; it stores each reference as given and
   * relies on bind to have already rejected missing views.
   */
  private DialogAvatarClothesFragmentSynthesizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView avatarClothesSynthesizeBGSVGA,
      @NonNull SVGAImageView avatarClothesSynthesizeBoomSVGA,
      @NonNull View avatarClothesSynthesizeCenterBg,
      @NonNull View avatarClothesSynthesizeCenterBgHolder,
      @NonNull ImageView avatarClothesSynthesizeCenterIcon,
      @NonNull SVGAImageView avatarClothesSynthesizeCenterLightSVGA,
      @NonNull TextView avatarClothesSynthesizeConfirm,
      @NonNull ConstraintLayout avatarClothesSynthesizeContainer,
      @NonNull TextView avatarClothesSynthesizeExtra, @NonNull TextView avatarClothesSynthesizeName,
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
    this.avatarClothesSynthesizeExtra = avatarClothesSynthesizeExtra;
    this.avatarClothesSynthesizeName = avatarClothesSynthesizeName;
    this.avatarClothesSynthesizeTopIcon = avatarClothesSynthesizeTopIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarClothesFragmentSynthesizeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is inflated without parent layout params and stays
    // detached; the caller must add it somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarClothesFragmentSynthesizeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in only so the root gets layout params that suit it. False keeps
    // inflate from attaching, which leaves the addView below as the one place that attaches.
    View root = inflater.inflate(R.layout.dialog_avatar_clothes_fragment_synthesize, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogAvatarClothesFragmentSynthesizeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the constant that failed. For example, if both the boom and name views are
    // absent, the break happens at the boom check and only that id is reported.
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

      id = R.id.avatar_clothes_synthesize_extra;
      TextView avatarClothesSynthesizeExtra = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeExtra == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_synthesize_name;
      TextView avatarClothesSynthesizeName = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeName == null) {
        break missingId;
      }

      id = R.id.avatar_clothes_synthesize_top_icon;
      ImageView avatarClothesSynthesizeTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarClothesSynthesizeTopIcon == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed. A layout whose top element is
      // not a ConstraintLayout therefore fails here with ClassCastException rather than with a
      // missing-view error.
      return new DialogAvatarClothesFragmentSynthesizeBinding((ConstraintLayout) rootView,
          avatarClothesSynthesizeBGSVGA, avatarClothesSynthesizeBoomSVGA,
          avatarClothesSynthesizeCenterBg, avatarClothesSynthesizeCenterBgHolder,
          avatarClothesSynthesizeCenterIcon, avatarClothesSynthesizeCenterLightSVGA,
          avatarClothesSynthesizeConfirm, avatarClothesSynthesizeContainer,
          avatarClothesSynthesizeExtra, avatarClothesSynthesizeName, avatarClothesSynthesizeTopIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the exception message, for example
    // com.telmezo.android.renvolix:id/avatar_clothes_synthesize_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
