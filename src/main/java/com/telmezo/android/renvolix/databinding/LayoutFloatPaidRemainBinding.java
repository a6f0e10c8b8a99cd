/*
 * Binds the layout_float_paid_remain layout: a ConstraintLayout root with ten children reached by
 * ID, two of them ConstraintLayout Group helpers. inflate creates the tree, attaches it if asked
 * and gives the root to bind. bind checks all ten IDs in a fixed order and either builds a holder
 * of final references or throws naming the first ID it could not find. getRoot hands back the same
 * root that bind received.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutFloatPaidRemainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bg and bg2 are typed as plain View, so any view class under these IDs is accepted.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final View bg2;

  @NonNull
  public final ImageView center;

  @NonNull
  public final ImageView center2;

  /**
   * A Group applies visibility and elevation to the views it references, so one call on it affects
   * all of them.
   */
  @NonNull
  public final Group countdownGroup;

  @NonNull
  public final Group signGroup;

  @NonNull
  public final ImageView top;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvTime;

  private LayoutFloatPaidRemainBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull View bg2, @NonNull ImageView center, @NonNull ImageView center2,
      @NonNull Group countdownGroup, @NonNull Group signGroup, @NonNull ImageView top,
      @NonNull TextView tv1, @NonNull TextView tvDays, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bg = bg;
    this.bg2 = bg2;
    this.center = center;
    this.center2 = center2;
    this.countdownGroup = countdownGroup;
    this.signGroup = signGroup;
    this.top = top;
    this.tv1 = tv1;
    this.tvDays = tvDays;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatPaidRemainBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatPaidRemainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment, when requested, is one explicit addView
    // before bind runs.
    View root = inflater.inflate(R.layout.layout_float_paid_remain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatPaidRemainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // The ten lookups run in field order, and when several IDs are absent the earliest is named,
    // for example countdown_group before tvTime.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.center;
      ImageView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.center2;
      ImageView center2 = ViewBindings.findChildViewById(rootView, id);
      if (center2 == null) {
        break missingId;
      }

      id = R.id.countdown_group;
      // Group is a View subclass placed in the layout, so findChildViewById can return it like any
      // other child.
      Group countdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (countdownGroup == null) {
        break missingId;
      }

      id = R.id.sign_group;
      Group signGroup = ViewBindings.findChildViewById(rootView, id);
      if (signGroup == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Every lookup returned non-null to get here, but the cast still requires a ConstraintLayout
      // root.
      return new LayoutFloatPaidRemainBinding((ConstraintLayout) rootView, bg, bg2, center, center2,
          countdownGroup, signGroup, top, tv1, tvDays, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
