/*
 * Binds the ai_chorus_enter_view layout into a holder for its background, tip and title views and
 * three avatar widgets. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up six children in order and throws a NullPointerException naming the first id that is
 * absent. view_double1 and view_double2 are DoubleAvatarView, while view_double3 is a
 * ThirdAvatarView.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.view.DoubleAvatarView;
import com.telmezo.android.renvolix.section.singnew.view.ThirdAvatarView;

public final class AiChorusEnterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * enterViewBg and enterViewTip are plain View fields, so any view class under those ids binds
   * without a type failure.
   */
  @NonNull
  public final View enterViewBg;

  @NonNull
  public final View enterViewTip;

  @NonNull
  public final TextView enterViewTitle;

  @NonNull
  public final DoubleAvatarView viewDouble1;

  @NonNull
  public final DoubleAvatarView viewDouble2;

  @NonNull
  public final ThirdAvatarView viewDouble3;

  /**
   * Private, so instances only come from bind once all six lookups have succeeded and every field
   * is non-null.
   */
  private AiChorusEnterViewBinding(@NonNull ConstraintLayout rootView, @NonNull View enterViewBg,
      @NonNull View enterViewTip, @NonNull TextView enterViewTitle,
      @NonNull DoubleAvatarView viewDouble1, @NonNull DoubleAvatarView viewDouble2,
      @NonNull ThirdAvatarView viewDouble3) {
    this.rootView = rootView;
    this.enterViewBg = enterViewBg;
    this.enterViewTip = enterViewTip;
    this.enterViewTitle = enterViewTitle;
    this.viewDouble1 = viewDouble1;
    this.viewDouble2 = viewDouble2;
    this.viewDouble3 = viewDouble3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChorusEnterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChorusEnterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root; with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ai_chorus_enter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChorusEnterViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.enter_view_bg;
      View enterViewBg = ViewBindings.findChildViewById(rootView, id);
      if (enterViewBg == null) {
        break missingId;
      }

      id = R.id.enter_view_tip;
      View enterViewTip = ViewBindings.findChildViewById(rootView, id);
      if (enterViewTip == null) {
        break missingId;
      }

      id = R.id.enter_view_title;
      TextView enterViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterViewTitle == null) {
        break missingId;
      }

      id = R.id.view_double1;
      DoubleAvatarView viewDouble1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDouble1 == null) {
        break missingId;
      }

      // If view_double2 and view_double3 are both missing, view_double1 still resolves, the break
      // happens at this lookup, and only view_double2 is named in the exception.
      id = R.id.view_double2;
      DoubleAvatarView viewDouble2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDouble2 == null) {
        break missingId;
      }

      id = R.id.view_double3;
      // The result is cast to ThirdAvatarView on assignment, so a DoubleAvatarView under
      // view_double3 would raise ClassCastException, not the missing-view exception.
      ThirdAvatarView viewDouble3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDouble3 == null) {
        break missingId;
      }

      // The root cast comes only after every child is found, so a missing child is reported before
      // a wrong root type is noticed.
      return new AiChorusEnterViewBinding((ConstraintLayout) rootView, enterViewBg, enterViewTip,
          enterViewTitle, viewDouble1, viewDouble2, viewDouble3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
