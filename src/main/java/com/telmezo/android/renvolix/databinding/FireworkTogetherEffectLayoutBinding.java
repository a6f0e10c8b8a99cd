/*
 * Binds the fifteen child views of the firework_together_effect_layout layout to typed final
 * fields: one LinearLayout, three Guidelines, six GifImageViews and five Spaces under a
 * ConstraintLayout root. Both inflate overloads funnel into bind, which resolves every child by ID
 * in declaration order and only then calls the private constructor, so a returned binding has no
 * null field. Guidelines and Spaces are required like any other child, so removing one from the
 * layout makes bind fail even though neither draws anything.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

import pl.droidsonroids.gif.GifImageView;

public final class FireworkTogetherEffectLayoutBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so getRoot returns the layout's real root type; bind supplies it by
   * casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgFl;

  @NonNull
  public final Guideline guideline168;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline89;

  /**
   * GifImageView comes from the android-gif-drawable library; these six fields are only
   * references, and nothing in this class starts, stops or loads their animations.
   */
  @NonNull
  public final GifImageView iv1;

  @NonNull
  public final GifImageView iv2;

  @NonNull
  public final GifImageView iv3;

  @NonNull
  public final GifImageView iv4;

  @NonNull
  public final GifImageView iv5;

  @NonNull
  public final GifImageView iv6;

  @NonNull
  public final Space spaceDp166;

  @NonNull
  public final Space spaceDp192;

  @NonNull
  public final Space spaceDp28;

  @NonNull
  public final Space spaceDp78;

  @NonNull
  public final Space spaceDp96;

  /**
   * Parameter order has to match the argument order in bind, because many parameters share a type
   * and a swap would still compile but put the wrong view in a field.
   */
  private FireworkTogetherEffectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgFl, @NonNull Guideline guideline168, @NonNull Guideline guideline6,
      @NonNull Guideline guideline89, @NonNull GifImageView iv1, @NonNull GifImageView iv2,
      @NonNull GifImageView iv3, @NonNull GifImageView iv4, @NonNull GifImageView iv5,
      @NonNull GifImageView iv6, @NonNull Space spaceDp166, @NonNull Space spaceDp192,
      @NonNull Space spaceDp28, @NonNull Space spaceDp78, @NonNull Space spaceDp96) {
    this.rootView = rootView;
    this.bgFl = bgFl;
    this.guideline168 = guideline168;
    this.guideline6 = guideline6;
    this.guideline89 = guideline89;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.spaceDp166 = spaceDp166;
    this.spaceDp192 = spaceDp192;
    this.spaceDp28 = spaceDp28;
    this.spaceDp78 = spaceDp78;
    this.spaceDp96 = spaceDp96;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireworkTogetherEffectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and the tree is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FireworkTogetherEffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root; attaching,
    // when asked for, happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.firework_together_effect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireworkTogetherEffectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bgFl;
      // The result type is inferred from the variable, so a view that has this ID but a different
      // class throws ClassCastException at this assignment instead of taking the break.
      LinearLayout bgFl = ViewBindings.findChildViewById(rootView, id);
      if (bgFl == null) {
        break missingId;
      }

      id = R.id.guideline168;
      Guideline guideline168 = ViewBindings.findChildViewById(rootView, id);
      if (guideline168 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline89;
      Guideline guideline89 = ViewBindings.findChildViewById(rootView, id);
      if (guideline89 == null) {
        break missingId;
      }

      id = R.id.iv1;
      GifImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      GifImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      GifImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      GifImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      GifImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      GifImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.space_dp166;
      Space spaceDp166 = ViewBindings.findChildViewById(rootView, id);
      if (spaceDp166 == null) {
        break missingId;
      }

      id = R.id.space_dp192;
      Space spaceDp192 = ViewBindings.findChildViewById(rootView, id);
      if (spaceDp192 == null) {
        break missingId;
      }

      id = R.id.space_dp28;
      Space spaceDp28 = ViewBindings.findChildViewById(rootView, id);
      if (spaceDp28 == null) {
        break missingId;
      }

      id = R.id.space_dp78;
      Space spaceDp78 = ViewBindings.findChildViewById(rootView, id);
      if (spaceDp78 == null) {
        break missingId;
      }

      id = R.id.space_dp96;
      Space spaceDp96 = ViewBindings.findChildViewById(rootView, id);
      if (spaceDp96 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, so bind needs this
      // layout's root rather than a child or another layout.
      return new FireworkTogetherEffectLayoutBinding((ConstraintLayout) rootView, bgFl,
          guideline168, guideline6, guideline89, iv1, iv2, iv3, iv4, iv5, iv6, spaceDp166,
          spaceDp192, spaceDp28, spaceDp78, spaceDp96);
    }
    // Only the first missing ID in lookup order is reported. For example, if guideline6 and iv4
    // are both absent, the break happens at guideline6, and the message names guideline6 alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
