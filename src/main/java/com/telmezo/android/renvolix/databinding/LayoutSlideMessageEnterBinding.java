/*
 * Binds the layout_slide_message_enter layout, a ConstraintLayout root with twenty-two required
 * descendants, to public final fields. Either inflate overload creates the tree and calls bind,
 * which looks each id up in field order. bind returns a new binding only when all twenty-two are
 * found; otherwise it throws a NullPointerException naming the first absent id. findChildViewById
 * searches below each direct child of the root, so views nested inside the two inner
 * ConstraintLayouts are found the same way as direct children.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RealBorderTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutSlideMessageEnterBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it typed as ConstraintLayout, and bind casts to that class
   * only after every lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final RoundCornerImageView icon;

  @NonNull
  public final ImageView light;

  /**
   * Typed as AppCompatImageView, so the view under normal_enter_effect_avatar must be that class
   * or a subclass; a plain ImageView there makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final AppCompatImageView normalEnterEffectAvatar;

  /**
   * android.widget.Space draws nothing and only occupies the room its constraints give it, as does
   * rightSpace below.
   */
  @NonNull
  public final Space normalEnterEffectPlaceholder;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final View slideEnterBg;

  @NonNull
  public final View slideEnterBg2;

  @NonNull
  public final ImageView slideEnterIcon;

  @NonNull
  public final ImageView slideEnterIvLight;

  @NonNull
  public final ImageView slideEnterIvStar;

  /**
   * Declared as RealBorderTextView, not TextView, so the XML view with this id has to stay that
   * class for the lookup to succeed.
   */
  @NonNull
  public final RealBorderTextView slideEnterTvLevel;

  @NonNull
  public final TextView slideEnterTvName;

  @NonNull
  public final TextView slideEnterTvStatic;

  /**
   * This and slideMessageEnterOld are nested ConstraintLayouts bound as plain fields; the binding
   * itself does not choose which one is visible.
   */
  @NonNull
  public final ConstraintLayout slideMessageEnterNew;

  @NonNull
  public final ConstraintLayout slideMessageEnterOld;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  /**
   * LottieAnimationView comes from the Lottie library; the binding only holds the reference and
   * starts no animation.
   */
  @NonNull
  public final LottieAnimationView starLottie;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility or elevation applies to
   * each view it references.
   */
  @NonNull
  public final Group stars;

  @NonNull
  public final TextView text;

  /**
   * Private and reached only from bind after all twenty-two lookups returned non-null, so every
   * field stays non-null for the life of the binding.
   */
  private LayoutSlideMessageEnterBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull RoundCornerImageView icon, @NonNull ImageView light,
      @NonNull AppCompatImageView normalEnterEffectAvatar,
      @NonNull Space normalEnterEffectPlaceholder, @NonNull Space rightSpace,
      @NonNull View slideEnterBg, @NonNull View slideEnterBg2, @NonNull ImageView slideEnterIcon,
      @NonNull ImageView slideEnterIvLight, @NonNull ImageView slideEnterIvStar,
      @NonNull RealBorderTextView slideEnterTvLevel, @NonNull TextView slideEnterTvName,
      @NonNull TextView slideEnterTvStatic,
      @NonNull ConstraintLayout slideMessageEnterNew,
      @NonNull ConstraintLayout slideMessageEnterOld, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3,
      @NonNull LottieAnimationView starLottie, @NonNull Group stars, @NonNull TextView text) {
    this.rootView = rootView;
    this.bg = bg;
    this.icon = icon;
    this.light = light;
    this.normalEnterEffectAvatar = normalEnterEffectAvatar;
    this.normalEnterEffectPlaceholder = normalEnterEffectPlaceholder;
    this.rightSpace = rightSpace;
    this.slideEnterBg = slideEnterBg;
    this.slideEnterBg2 = slideEnterBg2;
    this.slideEnterIcon = slideEnterIcon;
    this.slideEnterIvLight = slideEnterIvLight;
    this.slideEnterIvStar = slideEnterIvStar;
    this.slideEnterTvLevel = slideEnterTvLevel;
    this.slideEnterTvName = slideEnterTvName;
    this.slideEnterTvStatic = slideEnterTvStatic;
    this.slideMessageEnterNew = slideMessageEnterNew;
    this.slideMessageEnterOld = slideMessageEnterOld;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.starLottie = starLottie;
    this.stars = stars;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideMessageEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies LayoutParams for the root even when not attaching; attachToParent true needs a
   * non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutSlideMessageEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slide_message_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, provided its root is a ConstraintLayout holding every
   * required id below it.
   */
  @NonNull
  public static LayoutSlideMessageEnterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Stops at the first null in field order. For example, if bg and icon are found but light is
    // missing, control leaves after the third lookup, id is R.id.light, and the ids after it are
    // never checked.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundCornerImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.light;
      ImageView light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.normal_enter_effect_avatar;
      // The lookup's generic type comes from this local, so a view of an unrelated class under
      // this id fails with ClassCastException here rather than breaking out.
      AppCompatImageView normalEnterEffectAvatar = ViewBindings.findChildViewById(rootView, id);
      if (normalEnterEffectAvatar == null) {
        break missingId;
      }

      id = R.id.normal_enter_effect_placeholder;
      Space normalEnterEffectPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (normalEnterEffectPlaceholder == null) {
        break missingId;
      }

      id = R.id.right_space;
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.slide_enter_bg;
      View slideEnterBg = ViewBindings.findChildViewById(rootView, id);
      if (slideEnterBg == null) {
        break missingId;
      }

      id = R.id.slide_enter_bg_2;
      View slideEnterBg2 = ViewBindings.findChildViewById(rootView, id);
      if (slideEnterBg2 == null) {
        break missingId;
      }

      id = R.id.slide_enter_icon;
      ImageView slideEnterIcon = ViewBindings.findChildViewById(rootView, id);
      if (slideEnterIcon == null) {
        break missingId;
      }

      id = R.id.slide_enter_iv_light;
      ImageView slideEnterIvLight = ViewBindings.findChildViewById(rootView, id);
      if (slideEnterIvLight == null) {
        break missingId;
      }

      id = R.id.slide_enter_iv_star;
      ImageView slideEnterIvStar = ViewBindings.findChildViewById(rootView, id);
      if (slideEnterIvStar == null) {
        break missingId;
      }

      id = R.id.slide_enter_tv_level;
      RealBorderTextView slideEnterTvLevel = ViewBindings.findChildViewById(rootView, id);
      if (slideEnterTvLevel == null) {
        break missingId;
      }

      id = R.id.slide_enter_tv_name;
      TextView slideEnterTvName = ViewBindings.findChildViewById(rootView, id);
      if (slideEnterTvName == null) {
        break missingId;
      }

      id = R.id.slide_enter_tv_static;
      TextView slideEnterTvStatic = ViewBindings.findChildViewById(rootView, id);
      if (slideEnterTvStatic == null) {
        break missingId;
      }

      id = R.id.slide_message_enter_new;
      ConstraintLayout slideMessageEnterNew = ViewBindings.findChildViewById(rootView, id);
      if (slideMessageEnterNew == null) {
        break missingId;
      }

      id = R.id.slide_message_enter_old;
      ConstraintLayout slideMessageEnterOld = ViewBindings.findChildViewById(rootView, id);
      if (slideMessageEnterOld == null) {
        break missingId;
      }

      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_lottie;
      LottieAnimationView starLottie = ViewBindings.findChildViewById(rootView, id);
      if (starLottie == null) {
        break missingId;
      }

      id = R.id.stars;
      Group stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new LayoutSlideMessageEnterBinding((ConstraintLayout) rootView, bg, icon, light,
          normalEnterEffectAvatar, normalEnterEffectPlaceholder, rightSpace, slideEnterBg,
          slideEnterBg2, slideEnterIcon, slideEnterIvLight, slideEnterIvStar, slideEnterTvLevel,
          slideEnterTvName, slideEnterTvStatic, slideMessageEnterNew, slideMessageEnterOld, star1,
          star2, star3, starLottie, stars, text);
    }
    // getResourceName returns the package:type/entry form, so the light example gives a message
    // ending in ":id/light".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
