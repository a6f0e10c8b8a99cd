/*
 * Wraps the include_vip_card_header layout, whose root is a ConstraintLayout containing five
 * LinearLayouts and three text views. inflate builds the layout detached, optionally adds it to a
 * parent, and passes the new root to bind. bind casts the root and resolves the eight children by
 * id, throwing on the first one absent.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;

public final class IncludeVipCardHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, taken by cast because the root's own id is not among its
   * descendants.
   */
  @NonNull
  public final ConstraintLayout clVipCard;

  /**
   * ll1 through ll5 are plain LinearLayouts. Each is looked up independently, so any one missing
   * is enough to make bind throw.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final KaraGradientTextView tvVipLabel;

  @NonNull
  public final TextView tvVipLabel1;

  private IncludeVipCardHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipCard, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout ll3, @NonNull LinearLayout ll4, @NonNull LinearLayout ll5,
      @NonNull TextView tvRule, @NonNull KaraGradientTextView tvVipLabel,
      @NonNull TextView tvVipLabel1) {
    this.rootView = rootView;
    this.clVipCard = clVipCard;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.tvRule = tvRule;
    this.tvVipLabel = tvVipLabel;
    this.tvVipLabel1 = tvVipLabel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVipCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached header with no parent layout params. The caller decides where to add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVipCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params, while false defers
    // attachment to the explicit addView that follows.
    View root = inflater.inflate(R.layout.include_vip_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVipCardHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // This cast runs first and cannot break out of the block. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before any child is checked.
      ConstraintLayout clVipCard = (ConstraintLayout) rootView;

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      // This id is spelled tvRule in camel case, unlike the snake-case ids around it. Renames in
      // the layout must keep that exact spelling.
      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_vip_label;
      // Typed as the project widget KaraGradientTextView. A plain TextView under this id throws
      // ClassCastException here, while tv_vip_label1 below accepts any TextView.
      KaraGradientTextView tvVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip_label1;
      TextView tvVipLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLabel1 == null) {
        break missingId;
      }

      return new IncludeVipCardHeaderBinding((ConstraintLayout) rootView, clVipCard, ll1, ll2, ll3,
          ll4, ll5, tvRule, tvVipLabel, tvVipLabel1);
    }
    // For example, if tv_vip_label1 is absent after the other seven were found, id equals
    // R.id.tv_vip_label1 and the message ends with its name, of the form package:id/tv_vip_label1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
