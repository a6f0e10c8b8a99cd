/*
 * Inflates a dialog layout with a ConstraintLayout root and binds six required child views, one of
 * them the app's RoundCornerImageView, to final public fields. inflate runs LayoutInflater and
 * then bind. bind looks up each view in a fixed order, stops at the first one not found and
 * otherwise builds the instance through the private constructor. The returned object only holds
 * references, so reading its fields does no further lookup.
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

import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogAigcGiftPrivewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view type carrying this ID is accepted without a cast.
   */
  @NonNull
  public final View aigcBg;

  @NonNull
  public final ImageView aigcClose;

  @NonNull
  public final RoundCornerImageView aigcDescIv;

  @NonNull
  public final TextView aigcDescTv;

  @NonNull
  public final TextView aigcPositive;

  @NonNull
  public final TextView aigcTitle;

  private DialogAigcGiftPrivewBinding(@NonNull ConstraintLayout rootView, @NonNull View aigcBg,
      @NonNull ImageView aigcClose, @NonNull RoundCornerImageView aigcDescIv,
      @NonNull TextView aigcDescTv, @NonNull TextView aigcPositive, @NonNull TextView aigcTitle) {
    this.rootView = rootView;
    this.aigcBg = aigcBg;
    this.aigcClose = aigcClose;
    this.aigcDescIv = aigcDescIv;
    this.aigcDescTv = aigcDescTv;
    this.aigcPositive = aigcPositive;
    this.aigcTitle = aigcTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAigcGiftPrivewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAigcGiftPrivewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below, so the root handed to bind is the dialog's own layout,
    // not the parent.
    View root = inflater.inflate(2131558747, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAigcGiftPrivewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = 2131362201;
      View aigcBg = ViewBindings.findChildViewById(rootView, id);
      if (aigcBg == null) {
        break missingId;
      }

      id = 2131362202;
      ImageView aigcClose = ViewBindings.findChildViewById(rootView, id);
      if (aigcClose == null) {
        break missingId;
      }

      id = 2131362203;
      // findChildViewById is generic, so this assignment casts the found view; a view of another
      // type under this ID throws ClassCastException instead of reaching the null check.
      RoundCornerImageView aigcDescIv = ViewBindings.findChildViewById(rootView, id);
      if (aigcDescIv == null) {
        break missingId;
      }

      id = 2131362204;
      TextView aigcDescTv = ViewBindings.findChildViewById(rootView, id);
      if (aigcDescTv == null) {
        break missingId;
      }

      id = 2131362205;
      TextView aigcPositive = ViewBindings.findChildViewById(rootView, id);
      if (aigcPositive == null) {
        break missingId;
      }

      id = 2131362206;
      TextView aigcTitle = ViewBindings.findChildViewById(rootView, id);
      if (aigcTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, even after all six
      // lookups have passed.
      return new DialogAigcGiftPrivewBinding((ConstraintLayout) rootView, aigcBg, aigcClose,
          aigcDescIv, aigcDescTv, aigcPositive, aigcTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
