/*
 * Binds the actvity_family_square_rank layout: a LinearLayout root with two image views, a
 * MagicIndicator, a ViewPager2 and a view with the id statusBarView. bind resolves all five
 * children by id, in declaration order, before constructing the binding. It throws a
 * NullPointerException naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActvityFamilySquareRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnRule;

  /**
   * Typed as the MagicIndicator library view. Nothing in this binding links it to the ViewPager2
   * below.
   */
  @NonNull
  public final MagicIndicator familySquareRankMagicIndicator;

  @NonNull
  public final ViewPager2 familySquareRankViewpager;

  /**
   * Plain View type, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View statusBarView;

  private ActvityFamilySquareRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnRule, @NonNull MagicIndicator familySquareRankMagicIndicator,
      @NonNull ViewPager2 familySquareRankViewpager, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRule = btnRule;
    this.familySquareRankMagicIndicator = familySquareRankMagicIndicator;
    this.familySquareRankViewpager = familySquareRankViewpager;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, giving a detached root without parent layout
   * params.
   */
  @NonNull
  public static ActvityFamilySquareRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvityFamilySquareRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here so the value kept is the inflated root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.actvity_family_square_rank, parent, false);
    // With a null parent, a true flag throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvityFamilySquareRankBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters only for the error: if btnRule and statusBarView are both missing, btnRule is
    // checked first and is the one named.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRule;
      ImageView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.family_square_rank_magic_indicator;
      MagicIndicator familySquareRankMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (familySquareRankMagicIndicator == null) {
        break missingId;
      }

      id = R.id.family_square_rank_viewpager;
      ViewPager2 familySquareRankViewpager = ViewBindings.findChildViewById(rootView, id);
      if (familySquareRankViewpager == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActvityFamilySquareRankBinding((LinearLayout) rootView, btnBack, btnRule,
          familySquareRankMagicIndicator, familySquareRankViewpager, statusBarView);
    }
    // Turns the int id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
