/*
 * Gives typed access to the ConstraintLayout root of the include_sing_result_vibrato layout and to
 * eleven of its children: two text views and nine numbered logo images. Callers get an instance
 * from inflate, which creates the layout and forwards the root to bind, or from bind on an
 * existing root. bind requires all eleven children; the lookup stops at the first id with no
 * matching view and throws a NullPointerException carrying that id's resource name. The references
 * are final, so one binding serves a single inflated tree for its lifetime.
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

public final class IncludeSingResultVibratoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView horizontalText01;

  @NonNull
  public final TextView vibratoBoardTitle;

  @NonNull
  public final ImageView vibratoLogo01;

  @NonNull
  public final ImageView vibratoLogo02;

  @NonNull
  public final ImageView vibratoLogo03;

  @NonNull
  public final ImageView vibratoLogo04;

  @NonNull
  public final ImageView vibratoLogo05;

  @NonNull
  public final ImageView vibratoLogo06;

  @NonNull
  public final ImageView vibratoLogo07;

  @NonNull
  public final ImageView vibratoLogo08;

  @NonNull
  public final ImageView vibratoLogo09;

  private IncludeSingResultVibratoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView horizontalText01, @NonNull TextView vibratoBoardTitle,
      @NonNull ImageView vibratoLogo01, @NonNull ImageView vibratoLogo02,
      @NonNull ImageView vibratoLogo03, @NonNull ImageView vibratoLogo04,
      @NonNull ImageView vibratoLogo05, @NonNull ImageView vibratoLogo06,
      @NonNull ImageView vibratoLogo07, @NonNull ImageView vibratoLogo08,
      @NonNull ImageView vibratoLogo09) {
    this.rootView = rootView;
    this.horizontalText01 = horizontalText01;
    this.vibratoBoardTitle = vibratoBoardTitle;
    this.vibratoLogo01 = vibratoLogo01;
    this.vibratoLogo02 = vibratoLogo02;
    this.vibratoLogo03 = vibratoLogo03;
    this.vibratoLogo04 = vibratoLogo04;
    this.vibratoLogo05 = vibratoLogo05;
    this.vibratoLogo06 = vibratoLogo06;
    this.vibratoLogo07 = vibratoLogo07;
    this.vibratoLogo08 = vibratoLogo08;
    this.vibratoLogo09 = vibratoLogo09;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSingResultVibratoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSingResultVibratoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params, but the inflater is told not to
    // attach, so the view handed to bind is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.include_sing_result_vibrato, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSingResultVibratoBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // Lookups run top to bottom, first the two text views, then the logos, so the reported id is
    // the earliest missing one in that order; if vibratoBoardTitle and vibratoLogo03 are both
    // absent, the error names vibratoBoardTitle.
    missingId: {
      id = R.id.horizontalText01;
      TextView horizontalText01 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalText01 == null) {
        break missingId;
      }

      id = R.id.vibratoBoardTitle;
      TextView vibratoBoardTitle = ViewBindings.findChildViewById(rootView, id);
      if (vibratoBoardTitle == null) {
        break missingId;
      }

      // The nine logo lookups follow in numeric order from 01 to 09, and each is required; a
      // layout that lacks only vibratoLogo05 still fails, even though the other eight are found.
      id = R.id.vibratoLogo01;
      ImageView vibratoLogo01 = ViewBindings.findChildViewById(rootView, id);
      if (vibratoLogo01 == null) {
        break missingId;
      }

      id = R.id.vibratoLogo02;
      ImageView vibratoLogo02 = ViewBindings.findChildViewById(rootView, id);
      if (vibratoLogo02 == null) {
        break missingId;
      }

      id = R.id.vibratoLogo03;
      ImageView vibratoLogo03 = ViewBindings.findChildViewById(rootView, id);
      if (vibratoLogo03 == null) {
        break missingId;
      }

      id = R.id.vibratoLogo04;
      ImageView vibratoLogo04 = ViewBindings.findChildViewById(rootView, id);
      if (vibratoLogo04 == null) {
        break missingId;
      }

      id = R.id.vibratoLogo05;
      ImageView vibratoLogo05 = ViewBindings.findChildViewById(rootView, id);
      if (vibratoLogo05 == null) {
        break missingId;
      }

      id = R.id.vibratoLogo06;
      ImageView vibratoLogo06 = ViewBindings.findChildViewById(rootView, id);
      if (vibratoLogo06 == null) {
        break missingId;
      }

      id = R.id.vibratoLogo07;
      ImageView vibratoLogo07 = ViewBindings.findChildViewById(rootView, id);
      if (vibratoLogo07 == null) {
        break missingId;
      }

      id = R.id.vibratoLogo08;
      ImageView vibratoLogo08 = ViewBindings.findChildViewById(rootView, id);
      if (vibratoLogo08 == null) {
        break missingId;
      }

      id = R.id.vibratoLogo09;
      ImageView vibratoLogo09 = ViewBindings.findChildViewById(rootView, id);
      if (vibratoLogo09 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, and
      // only after all eleven children have been found.
      return new IncludeSingResultVibratoBinding((ConstraintLayout) rootView, horizontalText01,
          vibratoBoardTitle, vibratoLogo01, vibratoLogo02, vibratoLogo03, vibratoLogo04,
          vibratoLogo05, vibratoLogo06, vibratoLogo07, vibratoLogo08, vibratoLogo09);
    }
    // getResourceName maps the int id to a package:id/entry name, so the message shows the XML id,
    // such as vibratoLogo05, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
