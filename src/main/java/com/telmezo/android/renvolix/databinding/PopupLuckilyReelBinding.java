/*
 * Binds the popup_luckily_reel layout, rooted in a ConstraintLayout, to five typed child views.
 * These are an arrow icon, a background view, a slit view and two text views. inflate builds the
 * view tree and passes it to bind. bind looks each view up by id in turn and either returns a
 * filled binding or throws an exception naming the first id it could not find.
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

public final class PopupLuckilyReelBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts to ConstraintLayout without a check, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonPopupArrowIcon;

  /**
   * Typed as plain View, so any view class with common_popup_bg satisfies the lookup. The same
   * holds for commonPopupSlit1.
   */
  @NonNull
  public final View commonPopupBg;

  @NonNull
  public final View commonPopupSlit1;

  @NonNull
  public final TextView commonPopupTv1;

  @NonNull
  public final TextView commonPopupTv2;

  private PopupLuckilyReelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonPopupArrowIcon, @NonNull View commonPopupBg,
      @NonNull View commonPopupSlit1, @NonNull TextView commonPopupTv1,
      @NonNull TextView commonPopupTv2) {
    this.rootView = rootView;
    this.commonPopupArrowIcon = commonPopupArrowIcon;
    this.commonPopupBg = commonPopupBg;
    this.commonPopupSlit1 = commonPopupSlit1;
    this.commonPopupTv1 = commonPopupTv1;
    this.commonPopupTv2 = commonPopupTv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLuckilyReelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater makes no layout parameters for the root, and the caller
    // must provide them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLuckilyReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout parameters, and attaching is done below. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.popup_luckily_reel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLuckilyReelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves it naming the missing view. For example, if
    // common_popup_tv1 is absent, the three earlier lookups ran and the message names
    // common_popup_tv1.
    missingId: {
      id = R.id.common_popup_arrow_icon;
      ImageView commonPopupArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonPopupArrowIcon == null) {
        break missingId;
      }

      id = R.id.common_popup_bg;
      View commonPopupBg = ViewBindings.findChildViewById(rootView, id);
      if (commonPopupBg == null) {
        break missingId;
      }

      id = R.id.common_popup_slit1;
      View commonPopupSlit1 = ViewBindings.findChildViewById(rootView, id);
      if (commonPopupSlit1 == null) {
        break missingId;
      }

      id = R.id.common_popup_tv1;
      TextView commonPopupTv1 = ViewBindings.findChildViewById(rootView, id);
      if (commonPopupTv1 == null) {
        break missingId;
      }

      id = R.id.common_popup_tv2;
      TextView commonPopupTv2 = ViewBindings.findChildViewById(rootView, id);
      if (commonPopupTv2 == null) {
        break missingId;
      }

      return new PopupLuckilyReelBinding((ConstraintLayout) rootView, commonPopupArrowIcon,
          commonPopupBg, commonPopupSlit1, commonPopupTv1, commonPopupTv2);
    }
    // getResourceName turns the id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
