/*
 * Gives typed access to the twelve required child views of the vocal adjustment layout and to its
 * ConstraintLayout root. Callers either inflate, optionally attaching the result to a parent, or
 * bind a tree that already exists. Both routes end in bind, which checks the ids in a fixed order,
 * stops at the first one that is absent and throws a NullPointerException naming it. A successful
 * bind returns an instance whose view fields are final and are set only once, in the private
 * constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class LayoutVocalAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerAr;

  @NonNull
  public final ConstraintLayout containerVol;

  /**
   * Declared as EditText, so the view found under disc_ar must be an EditText or a subclass, or
   * bind fails with a cast error.
   */
  @NonNull
  public final EditText discAr;

  @NonNull
  public final EditText discVol;

  @NonNull
  public final AppCompatImageView headAr;

  @NonNull
  public final AppCompatImageView headVol;

  @NonNull
  public final AppCompatImageView ivRec;

  @NonNull
  public final KaraSwitch switchMode;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView titleAr;

  @NonNull
  public final TextView titleVol;

  @NonNull
  public final TextView volSel;

  private LayoutVocalAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerAr, @NonNull ConstraintLayout containerVol,
      @NonNull EditText discAr, @NonNull EditText discVol, @NonNull AppCompatImageView headAr,
      @NonNull AppCompatImageView headVol, @NonNull AppCompatImageView ivRec,
      @NonNull KaraSwitch switchMode, @NonNull EditText title, @NonNull TextView titleAr,
      @NonNull TextView titleVol, @NonNull TextView volSel) {
    this.rootView = rootView;
    this.containerAr = containerAr;
    this.containerVol = containerVol;
    this.discAr = discAr;
    this.discVol = discVol;
    this.headAr = headAr;
    this.headVol = headVol;
    this.ivRec = ivRec;
    this.switchMode = switchMode;
    this.title = title;
    this.titleAr = titleAr;
    this.titleVol = titleVol;
    this.volSel = volSel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVocalAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView only when asked to. A null parent together
   * with attachToParent set to true throws from addView, after inflation has already run.
   */
  @NonNull
  public static LayoutVocalAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vocal_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVocalAdjustBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // The checks run in declaration order from container_ar to vol_sel, so when several ids are
    // missing, the error names the earliest one.
    missingId: {
      id = R.id.container_ar;
      ConstraintLayout containerAr = ViewBindings.findChildViewById(rootView, id);
      if (containerAr == null) {
        break missingId;
      }

      id = R.id.container_vol;
      ConstraintLayout containerVol = ViewBindings.findChildViewById(rootView, id);
      if (containerVol == null) {
        break missingId;
      }

      id = R.id.disc_ar;
      // The lookup is generic, so the assignment to EditText casts the view. If the view under
      // disc_ar exists but is of another type, bind throws a ClassCastException, not the
      // missing-view error.
      EditText discAr = ViewBindings.findChildViewById(rootView, id);
      if (discAr == null) {
        break missingId;
      }

      id = R.id.disc_vol;
      EditText discVol = ViewBindings.findChildViewById(rootView, id);
      if (discVol == null) {
        break missingId;
      }

      id = R.id.head_ar;
      AppCompatImageView headAr = ViewBindings.findChildViewById(rootView, id);
      if (headAr == null) {
        break missingId;
      }

      id = R.id.head_vol;
      AppCompatImageView headVol = ViewBindings.findChildViewById(rootView, id);
      if (headVol == null) {
        break missingId;
      }

      id = R.id.iv_rec;
      AppCompatImageView ivRec = ViewBindings.findChildViewById(rootView, id);
      if (ivRec == null) {
        break missingId;
      }

      id = R.id.switch_mode;
      // A view under switch_mode must be a KaraSwitch. A different class fails the cast here
      // instead of returning null.
      KaraSwitch switchMode = ViewBindings.findChildViewById(rootView, id);
      if (switchMode == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_ar;
      TextView titleAr = ViewBindings.findChildViewById(rootView, id);
      if (titleAr == null) {
        break missingId;
      }

      id = R.id.title_vol;
      TextView titleVol = ViewBindings.findChildViewById(rootView, id);
      if (titleVol == null) {
        break missingId;
      }

      id = R.id.vol_sel;
      TextView volSel = ViewBindings.findChildViewById(rootView, id);
      if (volSel == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found, so a root of the wrong type is
      // reported after the lookups succeed.
      return new LayoutVocalAdjustBinding((ConstraintLayout) rootView, containerAr, containerVol,
          discAr, discVol, headAr, headVol, ivRec, switchMode, title, titleAr, titleVol, volSel);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
