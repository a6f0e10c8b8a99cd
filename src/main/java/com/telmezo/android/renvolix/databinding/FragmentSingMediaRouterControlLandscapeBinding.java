/*
 * Binds the fragment_sing_media_router_control_landscape layout, whose ConstraintLayout root holds
 * three tab labels in a LinearLayout, a ViewPager2, a background and a blank area. inflate hands
 * the built tree to bind, which checks seven ids in order and throws on the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

public final class FragmentSingMediaRouterControlLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three tab TextViews carry no click handling or selection state here; tying them to pages
   * of the ViewPager2 is left to the caller.
   */
  @NonNull
  public final TextView mrEffectTab;

  @NonNull
  public final TextView mrGuideTab;

  @NonNull
  public final View mrSingControlBg;

  @NonNull
  public final View mrSingControlBlankArea;

  @NonNull
  public final LinearLayout mrSingControlTab;

  /**
   * A ViewPager2 shows no pages until the caller sets an adapter on it.
   */
  @NonNull
  public final ViewPager2 mrSingControlViewPager;

  @NonNull
  public final TextView mrSoundTab;

  private FragmentSingMediaRouterControlLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mrEffectTab, @NonNull TextView mrGuideTab, @NonNull View mrSingControlBg,
      @NonNull View mrSingControlBlankArea, @NonNull LinearLayout mrSingControlTab,
      @NonNull ViewPager2 mrSingControlViewPager, @NonNull TextView mrSoundTab) {
    this.rootView = rootView;
    this.mrEffectTab = mrEffectTab;
    this.mrGuideTab = mrGuideTab;
    this.mrSingControlBg = mrSingControlBg;
    this.mrSingControlBlankArea = mrSingControlBlankArea;
    this.mrSingControlTab = mrSingControlTab;
    this.mrSingControlViewPager = mrSingControlViewPager;
    this.mrSoundTab = mrSoundTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingMediaRouterControlLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingMediaRouterControlLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attachment is deferred; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_sing_media_router_control_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingMediaRouterControlLandscapeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the exception.
    int id;
    // The first missing id ends the search, so a layout lacking both mr_guide_tab and mr_sound_tab
    // reports only mr_guide_tab, which is checked earlier.
    missingId: {
      id = R.id.mr_effect_tab;
      TextView mrEffectTab = ViewBindings.findChildViewById(rootView, id);
      if (mrEffectTab == null) {
        break missingId;
      }

      id = R.id.mr_guide_tab;
      TextView mrGuideTab = ViewBindings.findChildViewById(rootView, id);
      if (mrGuideTab == null) {
        break missingId;
      }

      id = R.id.mr_sing_control_bg;
      View mrSingControlBg = ViewBindings.findChildViewById(rootView, id);
      if (mrSingControlBg == null) {
        break missingId;
      }

      id = R.id.mr_sing_control_blankArea;
      View mrSingControlBlankArea = ViewBindings.findChildViewById(rootView, id);
      if (mrSingControlBlankArea == null) {
        break missingId;
      }

      id = R.id.mr_sing_control_tab;
      LinearLayout mrSingControlTab = ViewBindings.findChildViewById(rootView, id);
      if (mrSingControlTab == null) {
        break missingId;
      }

      id = R.id.mr_sing_control_viewPager;
      ViewPager2 mrSingControlViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mrSingControlViewPager == null) {
        break missingId;
      }

      id = R.id.mr_sound_tab;
      TextView mrSoundTab = ViewBindings.findChildViewById(rootView, id);
      if (mrSoundTab == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type fails here with
      // ClassCastException.
      return new FragmentSingMediaRouterControlLandscapeBinding((ConstraintLayout) rootView,
          mrEffectTab, mrGuideTab, mrSingControlBg, mrSingControlBlankArea, mrSingControlTab,
          mrSingControlViewPager, mrSoundTab);
    }
    // Example: if mr_sing_control_viewPager is absent, id still holds it from its lookup, and the
    // message ends with :id/mr_sing_control_viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
