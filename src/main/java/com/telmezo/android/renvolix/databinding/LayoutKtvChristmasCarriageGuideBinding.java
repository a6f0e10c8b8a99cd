/*
 * Binds a carriage guide layout whose root is a ConstraintLayout holding a background view, an
 * icon and a text. inflate always builds a detached root first and adds it to a parent only on
 * request. bind resolves the background and icon, exposes the root itself as a second field, and
 * then resolves the text, throwing on the first child it cannot find.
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

public final class LayoutKtvChristmasCarriageGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ktvCarriageGuideBg;

  @NonNull
  public final ImageView ktvCarriageGuideIcon;

  /**
   * Refers to the same object as rootView, so changes through either field affect the one root
   * view.
   */
  @NonNull
  public final ConstraintLayout ktvCarriageGuideRoot;

  @NonNull
  public final TextView ktvCarriageGuideTv;

  private LayoutKtvChristmasCarriageGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ktvCarriageGuideBg, @NonNull ImageView ktvCarriageGuideIcon,
      @NonNull ConstraintLayout ktvCarriageGuideRoot, @NonNull TextView ktvCarriageGuideTv) {
    this.rootView = rootView;
    this.ktvCarriageGuideBg = ktvCarriageGuideBg;
    this.ktvCarriageGuideIcon = ktvCarriageGuideIcon;
    this.ktvCarriageGuideRoot = ktvCarriageGuideRoot;
    this.ktvCarriageGuideTv = ktvCarriageGuideTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKtvChristmasCarriageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKtvChristmasCarriageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the layout params; the view is added separately
    // below.
    View root = inflater.inflate(R.layout.layout_ktv_christmas_carriage_guide, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKtvChristmasCarriageGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ktv_carriage_guide_bg;
      View ktvCarriageGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (ktvCarriageGuideBg == null) {
        break missingId;
      }

      id = R.id.ktv_carriage_guide_icon;
      ImageView ktvCarriageGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ktvCarriageGuideIcon == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is not changed here; if the root is
      // not a ConstraintLayout this cast throws ClassCastException, but only after the background
      // and icon were found.
      ConstraintLayout ktvCarriageGuideRoot = (ConstraintLayout) rootView;

      // The text is searched last, so a missing background or icon is reported ahead of it.
      id = R.id.ktv_carriage_guide_tv;
      TextView ktvCarriageGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (ktvCarriageGuideTv == null) {
        break missingId;
      }

      return new LayoutKtvChristmasCarriageGuideBinding((ConstraintLayout) rootView,
          ktvCarriageGuideBg, ktvCarriageGuideIcon, ktvCarriageGuideRoot, ktvCarriageGuideTv);
    }
    // Only a break leads here, so id names the first child, in the order background, icon, text,
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
